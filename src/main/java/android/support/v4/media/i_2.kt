package android.support.v4.media

import android.content.ComponentName

import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzu

import java.util.Objects
import java.util.concurrent.Future

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.v_2

import util.Checks

import billing.AcknowledgeListener
import billing.BillingClientCore
import billing.BillingResponse
import billing.BillingResults
import billing.ProductDetailsListener
import billing.PurchaseHistoryListener
import billing.PurchasesReceiver
import billing.QueryPurchasesListener
import billing.SkuDetailsListener

/**
 * kind picks the branch in run and fixes what listener and payload must hold; a mismatch fails
 * with ClassCastException.
 */
class i_2(
    @JvmField val kind: Int,
    @JvmField val listener: Any?,
    @JvmField var payload: Any?
) : Runnable {
  override fun run() {
    when (kind) {
      // Kinds 1 to 5 log SERVICE_TIMEOUT first, then pass it to the listener with an empty list,
      // null or zzu.zzk().
      1 -> {
        val session = payload as BillingClientCore
        val listener = listener as ProductDetailsListener
        val result = BillingResults.SERVICE_TIMEOUT
        session.logger.m(kotlin.jvm.internal.g_2.n0(24, 7, result))
        listener.onProductDetailsResponse(result, ArrayList())
      }
      2 -> {
        val session = payload as BillingClientCore
        val listener = listener as PurchaseHistoryListener
        val result = BillingResults.SERVICE_TIMEOUT
        session.logger.m(kotlin.jvm.internal.g_2.n0(24, 11, result))
        listener.onPurchaseHistoryResponse(result, null)
      }
      0 -> {
        if (!n_2.b) {
          listener as j_2
          throw NullPointerException()
        }
        Objects.toString(payload as ComponentName)
        listener as j_2
        throw NullPointerException()
      }
      3 -> {
        val session = payload as BillingClientCore
        val context = listener as AcknowledgeListener
        val result = BillingResults.SERVICE_TIMEOUT
        session.logger.m(kotlin.jvm.internal.g_2.n0(24, 3, result))
        context.onAcknowledgePurchaseResponse(result)
      }
      4 -> {
        val session = payload as BillingClientCore
        val listener = listener as SkuDetailsListener
        val result = BillingResults.SERVICE_TIMEOUT
        session.logger.m(kotlin.jvm.internal.g_2.n0(24, 8, result))
        listener.onSkuDetailsResponse(result, null)
      }
      5 -> {
        val session = payload as BillingClientCore
        val listener = listener as QueryPurchasesListener
        val result = BillingResults.SERVICE_TIMEOUT
        session.logger.m(kotlin.jvm.internal.g_2.n0(24, 9, result))
        listener.onQueryPurchasesResponse(result, zzu.zzk())
      }

      6 -> {
        val task = payload as Future<*>?
        val runnable = listener as Runnable?
        if (!task!!.isDone() && !task!!.isCancelled()) {
          task!!.cancel(true)
          zzb.zzj("BillingClient", "Async task is taking too long, cancel it!")
          runnable?.run()
        }
      }

      7 -> {
        val session = payload as BillingClientCore
        val result = listener as BillingResponse
        if ((session.broadcastManager.receiver as PurchasesReceiver).purchasesListener != null) {
          (session.broadcastManager.receiver as PurchasesReceiver).purchasesListener.onPurchasesUpdated(result, null)
        } else {
          zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager")
        }
      }

      8 -> {
        (listener as kotlinx.coroutines.g_2).j(payload as v_2)
        return
      }
      9 -> {
        (payload as kotlinx.coroutines.g_2).j(listener as kotlinx.coroutines.android.d)
        return
      }

      10 -> {
        val queue = listener as kotlinx.coroutines.internal.j_2
        var processedCount = 0
        do {
          // A task that throws is reported, and the loop goes on with the next one.
          try {
            (payload as Runnable).run()
          } catch (throwable: Throwable) {
            Checks.handleCoroutineException(EmptyCoroutineContext, throwable)
          }
          // payload now holds the next task; a null from M means the queue is empty and run ends.
          payload = queue.M() ?: return
          // After 16 tasks, if the dispatcher needs a dispatch, the rest of the queue is
          // resubmitted with this same runnable and the thread is released; otherwise draining
          // continues here.
          if (++processedCount >= 16 && queue.c.isDispatchNeeded(queue)) {
            // Give the thread back after 16 tasks and continue in a new dispatch
            queue.c.dispatch(queue, this)
            return
          }
        } while (true)
      }
      else -> {
        val payload = payload as kotlin.coroutines.c<Any?>
        kotlin.jvm.internal.g_2.P(payload).resumeWith(
          kotlin.a_2.b(listener as Exception)
        )
      }
    }
  }

  /**
   * Takes payload, listener and kind in that order, the reverse of the primary constructor.
   */
  constructor(payload: Any?, listener: Any?, kind: Int) : this(kind, listener, payload)
}

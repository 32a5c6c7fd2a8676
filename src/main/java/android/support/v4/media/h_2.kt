package android.support.v4.media

import android.content.ComponentName
import android.os.IBinder

import java.util.Objects

import billing.BillingClientCore
import billing.BillingResults
import billing.ConsumeListener
import billing.ConsumeRequest

/**
 * Runnable that reports a service timeout for a consume request to its listener.
 */
class h_2(
        target: BillingClientCore,
        listener: ConsumeListener,
        data: ConsumeRequest,
    ) : Runnable {
        // The constructor only ever creates kind 1
        @JvmField val kind: Int = 1
        @JvmField val target: Any? = target
        @JvmField val listener: Any? = listener
        @JvmField val data: Any? = data

        override fun run() {
            when (kind) {
                0 -> {
                    if (!n_2.b) {
                        data as j_2
                        throw NullPointerException()
                    }
                    Objects.toString(target as ComponentName)
                    Objects.toString(listener as IBinder)
                    data as j_2
                    throw NullPointerException()
                }
                else -> {
                    // Every instance takes this branch because kind is fixed at 1, and the casts
                    // give back the types the constructor took.
                    val client = target as BillingClientCore
                    val consumeListener = listener as ConsumeListener
                    val request = data as ConsumeRequest
                    val result = BillingResults.SERVICE_TIMEOUT
                    // The timeout is logged before the listener is called, so a listener that
                    // throws still leaves the log entry.
                    client.logger.m(
                        kotlin.jvm.internal.g_2.n0(
                            24,
                            4,
                            result
                        )
                    )
                    consumeListener.onConsumeResponse(
                        result,
                        request.purchaseToken
                    )
                }
            }
        }
    }

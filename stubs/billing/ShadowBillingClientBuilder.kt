// STAND-IN plumbing, not part of the app. Under Robolectric (src/test/resources/robolectric.properties
// names this shadow) the Play Billing library's BillingClient.Builder.build() returns PlayStoreStandIn,
// the stand-in for the Play Store's billing service, with the app's own purchases listener. The app's
// code (BillingClientWrapper) is unchanged: it builds its client with BillingClient.newBuilder as in
// production.
package stubs.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter

/**
 * The library's build() throws when no purchases listener is set or pending purchases are not
 * enabled, while this build() makes a client even with a null listener.
 */
@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {

    @RealObject
    private lateinit var realBuilder: BillingClient.Builder

    @Implementation
    fun build(): BillingClient {
        // The builder keeps setListener's listener in its one PurchasesUpdatedListener field.
        val listener = BillingClient.Builder::class.java.declaredFields
            .first { it.type == PurchasesUpdatedListener::class.java }
            .apply { isAccessible = true }
            .get(realBuilder) as PurchasesUpdatedListener?
        return PlayStoreStandIn(listener)
    }

    companion object {
        /** Each test starts with a Play Store holding no purchases. */
        @Resetter
        @JvmStatic
        fun reset() = PlayStoreStandIn.reset()
    }
}

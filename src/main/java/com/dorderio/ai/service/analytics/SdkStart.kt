/*
 * Starts Firebase and the Facebook SDK on demand from a Context, and ensureStarted may be called
 * any number of times.
 */
package com.dorderio.ai.service.analytics

import android.content.Context
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp

/**
 * What the manifest's FirebaseInitProvider and FacebookInitProvider do before Application.onCreate, for
 * hosts that do not create manifest providers (Robolectric). Once the SDKs are up, both calls do nothing.
 */
object SdkStart {
    /**
     * Lets Java call SdkStart.ensureStarted(context) without INSTANCE.
     */
    @JvmStatic
    fun ensureStarted(context: Context) {
        FirebaseApp.initializeApp(context)
        if (!FacebookSdk.isInitialized()) {
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(context)
        }
    }
}

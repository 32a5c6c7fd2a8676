// Stand-in for the Qonversion SDK (5.x API), which is not served here: only the members the app calls.
// It sends nothing; as in the SDK, getSharedInstance before initialize fails.
package com.qonversion.android.sdk

import com.qonversion.android.sdk.dto.QUserProperty

class Qonversion private constructor(private val config: QonversionConfig) {
    fun identify(userId: String) {}

    fun logout() {}

    fun setProperty(key: QUserProperty, value: String) {}

    fun syncHistoricalData() {}

    companion object {
        private var instance: Qonversion? = null

        fun initialize(config: QonversionConfig): Qonversion = Qonversion(config).also { instance = it }

        fun getSharedInstance(): Qonversion =
            instance ?: throw IllegalStateException("Qonversion has not been initialized")
    }
}

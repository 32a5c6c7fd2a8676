// Stand-in for the Qonversion SDK's QonversionConfig (not served here): only the members the app calls.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor(
    private val context: Context,
    private val projectKey: String,
    private val launchMode: QLaunchMode,
    private val environment: QEnvironment,
) {
    class Builder(private val context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        private var environment = QEnvironment.Production

        fun setEnvironment(environment: QEnvironment) = apply { this.environment = environment }

        fun build() = QonversionConfig(context, projectKey, launchMode, environment)
    }
}

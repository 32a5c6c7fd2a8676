// Stand-in for the Qonversion SDK's QEnvironment (not served here).
package com.qonversion.android.sdk.dto

/**
 * The SDK also has Sandbox.
 */
enum class QEnvironment { Production }

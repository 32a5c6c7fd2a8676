// Stand-in for the Qonversion SDK's QLaunchMode (not served here).
package com.qonversion.android.sdk.dto

/**
 * The SDK also has SubscriptionManagement.
 */
enum class QLaunchMode { Analytics }

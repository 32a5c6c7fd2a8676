// Stand-in for the Qonversion SDK's QUserProperty (not served here): only the keys the app sets.
package com.qonversion.android.sdk.dto

enum class QUserProperty { CustomUserId, FirebaseAppInstanceId }

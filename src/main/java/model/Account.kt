package model

/**
 * The account as stored in the DataStore (see AccountDataCollector): the device id, the session
 * (user hash and token) when signed in, and the account flags. Immutable; every change of the
 * stored preferences emits a new one.
 */
data class Account(
    val id: String = "",
    val userHash: String? = null,
    val userToken: String? = null,
    val isSubscribed: Boolean = false,
    val justCreated: Boolean = false,
    val referralShown: Boolean = false,
    val justReceivedCredits: Long? = null,
    val initialEmail: String? = null,
) {
    /** The device id the backend knows this install by (stored under the userId key). */
    @JvmField
    val deviceId: String = id

    /** A subscription makes the account premium (no watermark, the longer prompt limit). */
    @JvmField
    val premium: Boolean = isSubscribed

    /** Set when the account was just registered (the new-account popup on home). */
    @JvmField
    val plan: Boolean = justCreated

    @JvmField
    val isAnonymousMode: Boolean = userHash.isNullOrEmpty() || userToken.isNullOrEmpty()

    val isPremium: Boolean get() = isSubscribed
    val hasProSubscription: Boolean get() = isSubscribed
    val newAccount: Boolean get() = justCreated
    val isNewAccount: Boolean get() = justCreated

    /** The email the person signed in with. */
    val email: String? get() = initialEmail

    /** The backend's id of the signed-in user (its user hash). */
    val userId: String? get() = userHash

    /** Who is signed in, as shown on the profile sheet; null when nobody is. */
    val name: String? get() = initialEmail ?: userHash

    /** The signed-in user's id, else the device id. */
    val accountId: String get() = userHash ?: id

    /** Basic-auth user name of the requests: the user hash. */
    val username: String? get() = userHash

    /** Basic-auth password of the requests: the session token. */
    val password: String? get() = userToken

    /** A session (user hash and token) is stored. */
    fun loggedIn(): Boolean = !isAnonymousMode

    fun hasAccount(): Boolean = loggedIn()
}

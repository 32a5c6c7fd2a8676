/*
 * Derives every session fact from two stored strings, userHash and userToken. The getters below
 * read them on each call, while premium and isAnonymousMode are computed once at construction.
 * Because copy() runs the constructor again, those derived fields always follow the copied values.
 */
package model

/**
 * The account as stored in the DataStore (see AccountDataCollector): the device id, the session
 * (user hash and token) when signed in, and the account flags. Immutable; every change of the
 * stored preferences emits a new one.
 */
data class Account(
    /** The device id the backend knows this install by (stored under the userId key). */
    @JvmField val deviceId: String = "",
    val userHash: String? = null,
    val userToken: String? = null,
    val isSubscribed: Boolean = false,
    /** Set when the account was just registered (the new-account popup on home). */
    val justCreated: Boolean = false,
    val referralShown: Boolean = false,
    val justReceivedCredits: Long? = null,
    /** The email the person signed in with. */
    val email: String? = null,
) {
    /** A subscription makes the account premium (no watermark, the longer prompt limit). */
    @JvmField
    val premium: Boolean = isSubscribed

    /**
     * The account is anonymous unless both strings are non-empty. For example, hash "abc" with a
     * null token is anonymous, so loggedIn() returns false.
     */
    @JvmField
    val isAnonymousMode: Boolean = userHash.isNullOrEmpty() || userToken.isNullOrEmpty()

    /**
     * Both getters repeat isSubscribed, as premium does, so a change to what premium means must
     * touch all three.
     */
    val isPremium: Boolean get() = isSubscribed
    val hasProSubscription: Boolean get() = isSubscribed

    /** The backend's id of the signed-in user (its user hash). */
    val userId: String? get() = userHash

    /** Who is signed in, as shown on the profile sheet; null when nobody is. */
    val name: String? get() = email ?: userHash

    /** The signed-in user's id, else the device id. */
    val accountId: String get() = userHash ?: deviceId

    /** Basic-auth user name of the requests: the user hash. */
    val username: String? get() = userHash

    /** Basic-auth password of the requests: the session token. */
    val password: String? get() = userToken

    /** A session (user hash and token) is stored. */
    fun loggedIn(): Boolean = !isAnonymousMode
}

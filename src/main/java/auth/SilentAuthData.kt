package auth

/**
 * What a silent re-login sends: the device id, the stored email and password hash, and whether
 * the person asked to be remembered.
 */
data class SilentAuthData(
    val deviceId: String,
    val email: String?,
    val password: String?,
    val rememberMe: Boolean,
)

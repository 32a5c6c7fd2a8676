package auth

/**
 * What a silent re-login sends: the device id, the stored email and password hash, and whether
 * the person asked to be remembered.
 */
data class SilentAuthData(
    val identifier: String,
    val email: String?,
    val password: String?,
    val rememberMe: Boolean,
) {
    val deviceId: String get() = identifier
    val username: String? get() = email
    val isEnabled: Boolean get() = rememberMe
}

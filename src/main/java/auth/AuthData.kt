package auth

/**
 * What a sign-in stores: the session from the backend and the secrets a silent re-login needs.
 */
data class AuthData(
    val userHash: String,
    val userToken: String,
    val email: String? = null,
    val password: String? = null,
    val facebookAuthToken: String? = null,
    val googleAuthToken: String? = null,
    val socialAuthId: String? = null,
    val rememberMe: Boolean,
)

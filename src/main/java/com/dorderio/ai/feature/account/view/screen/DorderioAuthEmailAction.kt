package com.dorderio.ai.feature.account.view.screen

/**
 * The email reaches whichever callback the flag selects exactly as received.
 */
class DorderioAuthEmailAction(
    private val onLogIn: (String) -> Unit,
    private val onRegistration: (String) -> Unit
) : (Boolean, String) -> Unit {
    // Existing users go to log in, new ones to registration
    override fun invoke(isDorderioUser: Boolean, email: String) {
        if (isDorderioUser) {
            onLogIn(email)
        } else {
            onRegistration(email)
        }
    }
}

// Stand-ins for the sign-in services that cannot answer on this machine (tests only; compiled with
// the test sources). Google Play services is not installed under Robolectric, so
// ShadowGoogleApiAvailability reports it available (the app then shows its Google button), and
// GoogleSignInHub builds the answer Play services' sign-in activity would return to the app's
// sign-in intent. FacebookLoginAnswer builds the answer of the Facebook login activity. A test
// hands these answers back through Robolectric (ShadowActivity.receiveResult), as its own call.
package stubs.signin

import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

object GoogleSignInHub {
    /** The hub's answer for a signed-in account (the SDK's own JSON-free factory, `zaa`). */
    fun signedIn(id: String, idToken: String, email: String, displayName: String?): Intent =
        Intent().putExtra(
            "googleSignInAccount",
            GoogleSignInAccount.zaa(
                id, idToken, email, displayName, null, null, null,
                Long.MAX_VALUE / 1000, id, emptySet<Scope>()
            )
        )

    /** The hub's answer when the person backs out. */
    fun cancelled(): Intent =
        Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
}

object FacebookLoginAnswer {
    private fun request(started: Intent): LoginClient.Request =
        started.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable("request")!!

    /** The login activity's answer to the started intent: a token for [userId]. */
    fun loggedIn(started: Intent, userId: String, token: String): Intent {
        val request = request(started)
        val accessToken = AccessToken(
            token, request.applicationId, userId, request.permissions, null, null, null,
            null, null, null
        )
        return Intent().putExtra(
            "com.facebook.LoginFragment:Result",
            LoginClient.Result.createTokenResult(request, accessToken)
        )
    }
}

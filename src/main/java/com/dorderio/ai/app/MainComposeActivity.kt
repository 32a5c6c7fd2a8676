/*
 * Shows the splash screen, draws edge to edge and hosts AIApp with the injected scope and
 * repository, while the billing wrapper follows the activity lifecycle.
 */
package com.dorderio.ai.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.service.billing.BillingClientWrapper
import guard.runtime.hooks.ActivityGuard
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

class MainComposeActivity : Hilt_MainComposeActivity() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var externalScope: CoroutineScope

    @Inject
    lateinit var billingClientWrapper: BillingClientWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityGuard.attach(this)

        // installSplashScreen must run before super.onCreate. The lateinit fields are read only
        // after super.onCreate, because reading them before they are set throws
        // UninitializedPropertyAccessException.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Passing false lets content draw behind the system bars, so composables must apply insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        lifecycle.addObserver(billingClientWrapper)

        setContent {
            AIApp(
                externalScope = externalScope,
                accountRepository = accountRepository
            )
        }
    }
}

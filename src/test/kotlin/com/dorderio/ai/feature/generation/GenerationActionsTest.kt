/*
 * Tests for the generation screen's actions, driven through GenerationViewModel and the screen's
 * action classes under Robolectric. generated registers a fresh account, opens the view model with
 * a prompt in its saved state, and waits until the first generation ends in an image or an alert.
 * The tests then invoke the action objects directly, with an activity as the context. They check
 * the view model's uiState, the shadowed started activities and toasts, and the count of
 * successful generate requests. One BackendStandIn serves the whole class, so every test registers
 * its own account to get its own credits.
 */
package com.dorderio.ai.feature.generation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.dorderio.ai.AppComponentImpl
import com.dorderio.ai.Dorderio
import com.dorderio.ai.feature.BackendStandIn
import com.dorderio.ai.feature.eventually
import com.dorderio.ai.feature.generation.model.ImageAction
import com.dorderio.ai.feature.generation.view.screen.GenerationScreenImageAction
import com.dorderio.ai.feature.generation.view.screen.GenerationScreenRegenerate
import com.dorderio.ai.feature.generation.view.screen.GenerationScreenStoreAction
import com.dorderio.ai.feature.generation.view.screen.GenerationScreenRemoveBackgroundClick
import com.dorderio.ai.feature.generation.view.screen.imageActionSelected
import com.dorderio.ai.feature.generation.vm.GenerationViewModel
import com.dorderio.ai.feature.generation.vm.copy
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The generation screen's actions through GenerationViewModel and the screen's action classes. */
@RunWith(RobolectricTestRunner::class)
class GenerationActionsTest {
    private val app = ApplicationProvider.getApplicationContext<Dorderio>()
    /**
     * Cast to the generated implementation so the tests can reach the repository providers
     * directly.
     */
    private val component = app.generatedComponent() as AppComponentImpl

    /** A fresh account (its own credits on the backend), then the screen's view model opened on prompt. */
    private fun generated(prompt: String, artStyleId: String? = null): GenerationViewModel {
        // Registering under the device's own id signs this device in with a new account. nanoTime
        // keeps the email unique on the shared backend.
        val accounts = component.accountRepository.get()
        runBlocking {
            val deviceId = accounts.preferences.first().deviceId
            accounts.register(deviceId, "Gen", "gen${System.nanoTime()}@example.com", "secret12", "en", "US", false, true)
        }
        // The view model reads prompt and, when given, art_style_id from the saved state as its
        // route arguments.
        val args = mutableMapOf<String, Any?>("prompt" to prompt)
        if (artStyleId != null) args["art_style_id"] = artStyleId
        val vm = GenerationViewModel(SavedStateHandle(args), app.resources, accounts, component.generationRepository.get())
        // Opening the view model starts a generation; this waits until it has ended either in a
        // bitmap or in an alert.
        eventually { vm.uiState.value.resultBitmap != null || vm.uiState.value.alert != null }
        return vm
    }

    /**
     * Counts only generate requests that returned 200, so failed attempts are left out.
     */
    private fun generateRequests() = backend.requests.count { it.startsWith("POST /ai/image/generate -> 200") }

    /** The screen's context: an activity, as LocalContext gives it. */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).create().get() }

    /**
     * A permission launcher built outside composition, so imageActionSelected can be called
     * without a screen.
     */
    private fun launcher() = ManagedActivityResultLauncher(
        ActivityResultLauncherHolder<String>(), mutableStateOf(ActivityResultContracts.RequestPermission())
    )

    @Test
    fun generatesOnOpenAndRegenerates() {
        // Taken before opening because the shared backend keeps requests from earlier tests.
        val before = generateRequests()
        val vm = generated("a red fox", "anime")
        assertNull(vm.uiState.value.alert)
        GenerationScreenRegenerate(vm)()
        // Regenerate clears the result at once, before the new image arrives.
        assertNull(vm.uiState.value.resultBitmap)
        eventually { vm.uiState.value.resultBitmap != null }
        // Two successful generations: one on open and one from Regenerate.
        assertEquals(before + 2, generateRequests())
    }

    @Test
    fun notEnoughCreditsShowsTheServersMessage() {
        val vm = generated("a lighthouse")
        // Regenerates at most six more times and stops once an alert shows; the account is
        // expected to run out of credits within these attempts.
        repeat(6) {
            if (vm.uiState.value.alert == null) {
                GenerationScreenRegenerate(vm)()
                eventually { vm.uiState.value.resultBitmap != null || vm.uiState.value.alert != null }
            }
        }
        assertEquals("Not enough credits", vm.uiState.value.alert?.message)
    }

    @Test
    fun freeDownloadGoesThroughTheSheetAndKeepsTheImage() {
        val vm = generated("a mountain lake")
        // For a free account, Download only opens the image-action sheet.
        imageActionSelected(app, vm, launcher()) {}(ImageAction.Download)
        assertEquals(ImageAction.Download, vm.uiState.value.imageActionSheetShown)
        val state = mutableStateOf(vm.uiState.value)
        // Runs the sheet's action against a snapshot of the state: the sheet closes, the image is
        // saved, and a toast is shown.
        GenerationScreenImageAction(vm, app, state)()
        assertNull(vm.uiState.value.imageActionSheetShown)
        assertEquals("Image downloaded successfully", ShadowToast.getTextOfLatestToast())
        // The shown bitmap must survive the download and must not be recycled.
        assertFalse(vm.uiState.value.resultBitmap!!.asAndroidBitmap().isRecycled)
    }

    @Test
    fun premiumShareOpensTheChooserWithACachedJpeg() {
        val vm = generated("a paper boat")
        // Marks the account subscribed by replacing the state, with no purchase made.
        vm.uiState.value = vm.uiState.value.copy(account = vm.uiState.value.account.copy(isSubscribed = true))
        // A subscribed Share skips the sheet and starts the system chooser.
        imageActionSelected(activity, vm, launcher()) {}(ImageAction.Share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.dorderio.ai.provider", uri.authority)
        // The shared file must exist, with content, under the cache's images folder named by the
        // URI's last segment.
        assertTrue(File(app.cacheDir, "images/" + uri.lastPathSegment).length() > 0)
    }

    @Test
    fun removeBackgroundAndWatermarkGoToTheStoreOrTheRemoverApp() {
        val vm = generated("a cat")
        var offers = 0
        // A free account's remove-background tap only calls the offer callback.
        GenerationScreenRemoveBackgroundClick(vm, activity) { offers++ }()
        assertEquals(1, offers)
        imageActionSelected(activity, vm, launcher()) {}(ImageAction.Share)
        // StoreAction closes the sheet first and calls the offer only after the main looper moves
        // on by 300 ms, which gives the second offer.
        GenerationScreenStoreAction(vm) { offers++ }()
        assertNull(vm.uiState.value.imageActionSheetShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(2, offers)
        vm.uiState.value = vm.uiState.value.copy(account = vm.uiState.value.account.copy(isSubscribed = true))
        GenerationScreenRemoveBackgroundClick(vm, activity) { offers++ }()
        // A subscriber gets no offer; with the remover app missing, a store page for it is opened
        // instead.
        assertEquals(2, offers)
        assertEquals("market://details?id=com.dorderio.backgroundremover", shadowOf(activity).nextStartedActivity?.dataString)

        val remover = ComponentName("com.dorderio.backgroundremover", "com.dorderio.backgroundremover.Main")
        // Installs a launchable remover app in the package manager, after which the same tap must
        // launch that app directly.
        shadowOf(app.packageManager).addActivityIfNotPresent(remover)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            remover, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        GenerationScreenRemoveBackgroundClick(vm, activity) { offers++ }()
        assertEquals(remover, shadowOf(activity).nextStartedActivity?.component)
    }

    companion object {
        /**
         * A class rule, so one backend serves every test in the class and persists between them.
         */
        @get:ClassRule
        @JvmStatic
        val standIn = BackendStandIn()
        val backend get() = standIn.backend
    }
}

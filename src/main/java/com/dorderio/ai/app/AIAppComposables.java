/*
 * Compose root of the app: it settles which AIAppState to use, then hosts the navigation graph
 * with "home" as the start route. A state built here is kept in the composition and rebuilt only
 * when the nav controller or the account repository changes. The function runs inside a restart
 * group, so Compose can rerun it on its own with the same arguments.
 */
package com.dorderio.ai.app;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import com.dorderio.ai.repository.account.AccountRepository;

import kotlinx.coroutines.CoroutineScope;

public abstract class AIAppComposables {

    /**
     * Entry point for an AI app.
     *
     * @param appState The state of the app; if not provided, it is created and remembered here.
     */
    public static final void AIApp(CoroutineScope externalScope, AccountRepository accountRepository,
            AIAppState appState, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-114958050);
        int dirty;
        AIAppState state;
        // Bit 4 of defaults marks appState as not passed. For example, defaults = 4 takes this
        // branch, and defaults = 0 uses the caller's state.
        if ((defaults & 4) != 0) {
            restartComposer.startReplaceableGroup(-364080630);
            NavHostController controller =
                    NavHostControllerKt.rememberNavController(new Navigator[0], restartComposer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-364080630, 72, -1,
                        "com.dorderio.ai.app.rememberChatAIAppState (AIAppState.kt:21)");
            }
            restartComposer.startReplaceableGroup(511388516);
            // A single | rather than || makes both changed() calls run every time, so the same
            // slots are read on each pass.
            boolean invalid = restartComposer.changed(controller) | restartComposer.changed(accountRepository);
            Object remembered = restartComposer.rememberedValue();
            // The state is created on first composition, when the slot is empty, and again
            // whenever either key differs.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new AIAppState(externalScope, accountRepository, controller);
                restartComposer.updateRememberedValue(remembered);
            }
            restartComposer.endReplaceableGroup();
            state = (AIAppState) remembered;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            restartComposer.endReplaceableGroup();
            // 0x380 is appState's three-bit slot in changed. It is cleared because the value came
            // from remember, not from the caller.
            dirty = changed & ~0x380;
        } else {
            state = appState;
            dirty = changed;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-114958050, dirty, -1, "com.dorderio.ai.app.AIApp (AIApp.kt:20)");
        }
        // The NavHost uses the state's own navController, and AIAppNavGraphLambda builds the graph
        // from the same state.
        NavHostKt.NavHost(state.navController, "home", null, null, null, null, null, null, null,
                null, new AIAppNavGraphLambda(state), restartComposer, 8, 0, 1020);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A non-null scope lets Compose rerun this function alone. AIAppRestart calls it again
        // with the original changed and defaults.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AIAppRestart(externalScope, accountRepository, state, changed, defaults));
        }
    }
}

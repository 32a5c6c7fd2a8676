/*
 * Two composables for profile prompts. NewAccountPopup shows a dialog whose content is built from
 * its dismiss callback. ProfileAlert fills the shared default alert dialog from the ProfileAction
 * in its alert data. Each opens a restart group and merges the caller's change bits with its own
 * argument checks. It skips its body when nothing changed, and on exit it hands the scope a
 * restart block that holds the same arguments.
 */
package com.dorderio.ai.feature.home.view.modal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import kotlin.jvm.functions.Function0;

import com.dorderio.ai.common.component.AlertDialogs;
import com.dorderio.ai.feature.home.model.ProfileAction;

import app.prompts.ProfileAlertData;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileDialogs {
    public static final void NewAccountPopup(Function0 onDismissRequest, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Composer restartComposer = composer.startRestartGroup(619168497);
        // Each parameter has a three-bit slot. When the caller left the first slot at 0, the
        // callback is checked here and the slot gets 4 if it changed or 2 if it did not.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when the slot reads 2, bit 1 is clear, and the composer is
        // skipping.
        if((dirty & 11) != 2 || !restartComposer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(619168497, dirty, -1, "com.dorderio.ai.feature.home.view.modal.NewAccountPopup (NewAccountPopup.kt:31)");
            }
            // The trailing 2 flags the second parameter as a default, so null properties means the
            // default. dirty & 14 forwards the dismiss callback's slot, and 384 marks the content
            // lambda's slot.
            AndroidDialog_androidKt.Dialog(onDismissRequest, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(restartComposer, 1690700346, true, ProfileDialogSlots.slot(new NewAccountPopupContent(onDismissRequest))), restartComposer, (dirty & 14) | 384, 2);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if(scope != null) {
            scope.updateScope(ProfileDialogSlots.slot(new NewAccountPopupRestart(onDismissRequest)));
        }
    }

    public static final void ProfileAlert(ProfileAlertData alert, Function0 onDismissRequest, Function0 onConfirmation, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(alert, "alert");
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Intrinsics.checkNotNullParameter(onConfirmation, "onConfirmation");
        Composer restartComposer = composer.startRestartGroup(-1052509284);
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(alert) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The dismiss and confirmation callbacks use the second and third slots, where 16 or 128
        // means unchanged and 32 or 256 means changed.
        if((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(onDismissRequest) ? 32 : 16;
        }
        if((changed & 896) == 0) {
            dirty |= restartComposer.changedInstance(onConfirmation) ? 256 : 128;
        }
        // 731 keeps bit 1 and the lowest and highest bit of each slot. The result equals 146 (2 +
        // 16 + 128) only when all three arguments read unchanged and bit 1 is clear.
        if((dirty & 731) != 146 || !restartComposer.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1052509284, dirty, -1, "com.dorderio.ai.feature.home.view.modal.ProfileAlert (ProfileActionAlert.kt:11)");
            }
            ProfileAction profileAction = alert.action;
            // alert is not forwarded, so the bits shift down one slot: dismiss becomes the first
            // slot and confirmation the second. 296 is 8 + 32 + 256, which flags parameters 3, 5
            // and 8 (the two nulls and the false) as defaults.
            AlertDialogs.defaultAlertDialog(onDismissRequest, onConfirmation, profileAction.getTitle(), null, profileAction.getText(), null, profileAction.getPositiveLabel(), profileAction.getNegativeLabel(), false, restartComposer, ((dirty >> 3) & 14) | ((dirty >> 3) & 112), 296);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if(scope != null) {
            scope.updateScope(ProfileDialogSlots.slot(new ProfileAlertRestart(alert, onDismissRequest, onConfirmation)));
        }
    }
}

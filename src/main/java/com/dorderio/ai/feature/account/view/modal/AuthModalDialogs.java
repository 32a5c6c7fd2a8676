/*
 * Composes the auth alert under Compose's restart-group protocol. It works out whether alert and
 * onDismiss changed, skips the body when neither did, and otherwise shows the default alert dialog
 * with the alert's title, message, confirm label and single-action flag. AuthModalDialogRestart
 * lets the group recompose on its own.
 */
package com.dorderio.ai.feature.account.view.modal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.resources.Strings;

import com.dorderio.ai.common.component.AlertDialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import alert.AlertState;

public abstract class AuthModalDialogs {
    public static final void AuthModalDialog(AlertState alert, Function0 onDismiss, Composer composer, int changed) {

        Composer restartComposer;
        // A null alert or onDismiss throws here, before any group is opened.
        Intrinsics.checkNotNullParameter(alert, "alert");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        restartComposer = composer.startRestartGroup(-1154646101);
        // dirty starts as the caller's flags and gains one answer for each unknown parameter. With
        // changed 0, a changed alert and the same onDismiss give 4|16=20, and 20&91 is 16, not 18,
        // so the body runs.
        int dirty = changed;
        // Bits 1-3 of changed describe alert; when they are zero, the composer is asked directly,
        // giving 4 for changed or 2 for unchanged.
        if ((changed & 14) == 0) {
            dirty |= restartComposer.changed(alert) ? 4 : 2;
        }
        // Bits 4-6 cover onDismiss the same way, giving 32 for changed or 16 for unchanged.
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 32 : 16;
        }
        // The body is skipped only when both parameters are known unchanged (masked value 18,
        // lowest bit clear) and the composer allows skipping.
        if ((dirty & 91) != 18 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1154646101, dirty, -1, "com.dorderio.ai.feature.account.view.modal.AuthModalDialog (AuthModalDialog.kt:11)");
            }
            AuthModalDialogConfirm onConfirm = new AuthModalDialogConfirm(onDismiss, alert);
            // A null id takes Strings.ok below. Under Compose's defaults convention, mask 148 =
            // 4+16+128 marks the third, fifth and eighth parameters (title, text, negativeLabel),
            // so the nulls and the 0 passed for them are left to the callee's defaults.
            Integer confirmButtonTextRes = alert.confirmButtonTextRes;
            // A missing confirmLabel falls back to Strings.ok; shifting dirty right by 3 moves
            // onDismiss's change bits into the slot of the callee's first parameter.
            AlertDialogs.defaultAlertDialog(
                onDismiss,
                onConfirm,
                null,
                alert.title,
                null,
                alert.message,
                confirmButtonTextRes != null ? confirmButtonTextRes.intValue() : Strings.ok,
                0,
                alert.singleAction,
                restartComposer,
                (dirty >> 3) & 14,
                148);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Registers a restart lambda with the same arguments so this group can recompose alone; it
        // is null when no restart is needed.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The caller's original changed flags are stored, not dirty, so the restart works out
            // the parameter bits afresh.
            AuthModalDialogRestart restart = new AuthModalDialogRestart(alert, onDismiss, changed);
            endRestartGroup.updateScope(restart);
        }
    }
}

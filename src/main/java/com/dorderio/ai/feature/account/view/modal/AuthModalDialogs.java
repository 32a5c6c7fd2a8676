package com.dorderio.ai.feature.account.view.modal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.resources.Strings;

import com.dorderio.ai.common.component.AlertDialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import alert.AlertState;

public abstract class AuthModalDialogKt {
    public static final void AuthModalDialog(AlertState alert, Function0 onDismiss, Composer $composer, int $changed) {

        Composer $composer2;
        Intrinsics.checkNotNullParameter(alert, "alert");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        $composer2 = $composer.startRestartGroup(-1154646101);
        int $dirty = $changed;
        // Bits 1-3 of $changed describe alert; when they are zero, the composer is asked directly,
        // giving 4 for changed or 2 for unchanged.
        if (($changed & 14) == 0) {
            int i2 = $composer2.changed(alert) ? 4 : 2;
            $dirty |= i2;
        }
        // Bits 4-6 cover onDismiss the same way, giving 32 for changed or 16 for unchanged.
        if (($changed & 112) == 0) {
            int i3 = $composer2.changedInstance(onDismiss) ? 32 : 16;
            $dirty |= i3;
        }
        // The body is skipped only when both parameters are known unchanged (masked value 18,
        // lowest bit clear) and the composer allows skipping.
        if (($dirty & 91) != 18 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1154646101, $dirty, -1, "com.dorderio.ai.feature.account.view.modal.AuthModalDialog (AuthModalDialog.kt:11)");
            }
            AuthModalDialogDismiss authModalDialogKt$AuthModalDialog$1 = new AuthModalDialogDismiss(onDismiss, alert);
            String str = alert.title;
            String str2 = alert.message;
            Integer num = alert.confirmButtonTextRes;
            // A missing confirmLabel falls back to Strings.ok; shifting $dirty right by 3 moves
            // onDismiss's change bits into the slot of the callee's first parameter.
            AlertDialogs.defaultAlertDialog(
                onDismiss,
                authModalDialogKt$AuthModalDialog$1,
                null,
                str,
                null,
                str2,
                num != null ? num.intValue() : Strings.ok,
                0,
                alert.singleAction,
                $composer2,
                ($dirty >> 3) & 14,
                148);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // Registers a restart lambda with the same arguments so this group can recompose alone; it
        // is null when no restart is needed.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            AuthModalDialogRestart authModalDialogKt$AuthModalDialog$2 = new AuthModalDialogRestart(alert, onDismiss, $changed);
            endRestartGroup.updateScope(authModalDialogKt$AuthModalDialog$2);
        }
    }
}

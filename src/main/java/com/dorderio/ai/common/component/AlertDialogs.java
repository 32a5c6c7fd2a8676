/*
 * Composable alert dialogs. BasicModalDialog turns an AlertState into a call to
 * defaultAlertDialog. defaultAlertDialog fills in the parameters not passed and renders the alert
 * dialog with confirm, dismiss, title and text slots. Both follow the Compose calling convention:
 * each parameter has a three-bit slot in changed and dirty, and the low bit of changed forces a
 * rerun. When every slot reads as unchanged and the composer is skipping, the body is skipped.
 * Each function registers a restart scope that calls it again.
 */
package com.dorderio.ai.common.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

import alert.AlertState;

import app.resources.Strings;
import kotlin.Unit;

import theme.AppColors2;

public abstract class AlertDialogs {

    public static final void BasicModalDialog(AlertState alert, Function0 onDismiss, Composer composer,
            int changed) {
        Composer restartComposer = composer.startRestartGroup(-443532132);
        int dirty;
        // Slot 0 (bits 0xe) is alert: 4 when it changed, 2 when not. A slot the caller already
        // filled is kept as given.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(alert) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slot 1 (bits 0x70) is onDismiss, compared by instance: 32 when changed, 16 when the
        // same.
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 32 : 16;
        }
        // The skip needs dirty & 0x5b == 18, meaning bits 2 and 16 are set and the force bit is
        // clear. If alert changed, its slot holds 4 instead of 2 and the test fails.
        if ((dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-443532132, dirty, -1,
                        "com.dorderio.ai.common.component.BasicModalDialog (BasicModalDialog.kt:10)");
            }
            BasicModalDialogConfirm onConfirmation =
                    new BasicModalDialogConfirm(onDismiss, alert);
            // A null confirmButtonTextRes falls back to Strings.ok.
            Integer confirmButtonTextRes = alert.confirmButtonTextRes;
            // The defaults mask 148 is 0x80, 0x10 and 0x4. The dismiss text therefore becomes
            // Strings.cancel, and titleRes and messageRes become null, whatever is passed in those
            // places. dirty >> 3 & 0xe moves onDismiss's slot (bits 4 to 6) into slot 0, where it
            // is passed as onDismissRequest; for example, 32 becomes 4, which means changed.
            defaultAlertDialog(onDismiss, onConfirmation, null, alert.title, null, alert.message,
                    confirmButtonTextRes != null ? confirmButtonTextRes.intValue() : Strings.ok, 0,
                    alert.singleAction, restartComposer, dirty >> 3 & 0xe, 148);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // changed | 1 sets the force bit, so the rerun is not skipped.
            scope.updateScope((c, i) -> { BasicModalDialog(alert, onDismiss, c, changed | 1); return Unit.INSTANCE; });
        }
    }

    /**
     * Each bit of defaults marks one parameter as not passed, from 1 for onDismissRequest up to
     * 0x100 for hideDismissButton. A defaulted slot gets fixed bits instead of a comparison with
     * the remembered value.
     */
    public static final void defaultAlertDialog(Function0 onDismissRequest, Function0 onConfirmation,
            Integer titleRes, String title, Integer messageRes, String message, int confirmButtonTextRes,
            int dismissButtonTextRes, boolean hideDismissButton, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-979214010);
        int dirty;
        // A defaulted slot gets 6 here and 0x30 for the next parameter. Each slot sits three bits
        // above the previous one, up to hideDismissButton at 0xe000000.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onConfirmation) ? 32 : 16;
        }
        int noTitleRes = defaults & 4;
        if (noTitleRes != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(titleRes) ? 256 : 128;
        }
        int noTitle = defaults & 8;
        if (noTitle != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(title) ? 2048 : 1024;
        }
        int noMessageRes = defaults & 0x10;
        Integer resolvedMessageRes;
        // resolvedMessageRes takes messageRes in all three branches; only the defaults branch
        // below can set it to null.
        if (noMessageRes != 0) {
            dirty |= 0x6000;
            resolvedMessageRes = messageRes;
        } else if ((0xe000 & changed) == 0) {
            resolvedMessageRes = messageRes;
            dirty |= restartComposer.changed(messageRes) ? 16384 : 8192;
        } else {
            resolvedMessageRes = messageRes;
        }
        int noMessage = defaults & 0x20;
        if (noMessage != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= restartComposer.changed(message) ? 131072 : 65536;
        }
        // The confirm and dismiss texts are compared only when passed; a defaulted one always gets
        // its same bit (524288 or 4194304).
        if ((0x380000 & changed) == 0) {
            int confirmBits;
            if ((defaults & 0x40) == 0 && restartComposer.changed(confirmButtonTextRes)) {
                confirmBits = 1048576;
            } else {
                confirmBits = 524288;
            }
            dirty |= confirmBits;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= (defaults & 0x80) == 0 && restartComposer.changed(dismissButtonTextRes) ? 8388608 : 4194304;
        }
        int noHideDismiss = defaults & 0x100;
        if (noHideDismiss != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.changed(hideDismissButton) ? 67108864 : 33554432;
        }
        Integer resolvedTitleRes;
        String resolvedTitle;
        String resolvedMessage;
        // 0xb6db6db keeps the force bit and two bits of each slot. 38347922 is the sum of the nine
        // same bits (2, 16, 128 and so on up to 33554432), so the body is skipped only when every
        // slot holds its same bit. For example, a titleRes change puts 256 there instead of 128,
        // and the test fails.
        if ((dirty & 0xb6db6db) == 38347922 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            // When skipped, the values stay as passed, and the restart scope below receives them
            // unchanged.
            resolvedTitleRes = titleRes;
            resolvedTitle = title;
            resolvedMessage = message;
        } else {
            restartComposer.startDefaults();
            // On a forced rerun whose defaults are still valid, the default expressions are not
            // evaluated again and the passed values are kept. Only the slots of a defaulted
            // confirm or dismiss text are cleared, as in the defaults branch.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                resolvedTitleRes = titleRes;
                resolvedTitle = title;
                resolvedMessage = message;
                // 0xfe3fffff clears the dismiss text's slot, bits 0x1c00000.
                dirty = (defaults & 0x80) != 0 ? dirty & 0xfe3fffff : dirty;
            } else {
                // Defaults are applied here. A missing title, titleRes, messageRes or message
                // becomes null, confirm text becomes Strings.ok, dismiss text becomes
                // Strings.cancel, and hideDismissButton becomes false.
                resolvedMessage = null;
                if (noTitleRes != 0) {
                    resolvedTitleRes = null;
                } else {
                    resolvedTitleRes = titleRes;
                }
                if (noTitle != 0) {
                    resolvedTitle = null;
                } else {
                    resolvedTitle = title;
                }
                if (noMessageRes != 0) {
                    resolvedMessageRes = null;
                }
                if (noMessage == 0) {
                    resolvedMessage = message;
                }
                if ((defaults & 0x40) != 0) {
                    confirmButtonTextRes = Strings.ok;
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dismissButtonTextRes = Strings.cancel;
                    dirty &= 0xfe3fffff;
                }
                if (noHideDismiss != 0) {
                    hideDismissButton = false;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-979214010, dirty, -1,
                        "com.dorderio.ai.common.component.DefaultAlertDialog (DefaultAlertDialog.kt:22)");
            }
            // The container color comes from AppColors2, not from a parameter.
            long containerColor = AppColors2.dialogContainer;
            restartComposer.startReplaceableGroup(1157296644);
            // The dismiss handler is remembered and rebuilt only when onDismissRequest changes, so
            // the dialog gets the same handler object across recompositions.
            boolean dismissChanged = restartComposer.changed(onDismissRequest);
            Object dismissHandler = restartComposer.rememberedValue();
            if (dismissChanged || dismissHandler == Composer.Companion.getEmpty()) {
                dismissHandler = new DefaultAlertDismissClick(onDismissRequest);
                restartComposer.updateRememberedValue(dismissHandler);
            }
            restartComposer.endReplaceableGroup();
            // Each slot lambda has its own fixed key. The confirm slot is built from the confirm
            // action and text, the dismiss slot from hideDismissButton, onDismissRequest and the
            // dismiss text, and the title and text slots each from a resource id and a string.
            AlertDialogJava.alertDialog((Function0) dismissHandler,
                    ComposableLambdaKt.composableLambda(restartComposer, -1931103746, true,
                    ComposableSlots.slot(new DefaultAlertConfirmButton(onConfirmation, confirmButtonTextRes))), null,
                    ComposableLambdaKt.composableLambda(restartComposer, 1674032060, true,
                    ComposableSlots.slot(new DefaultAlertDismissButton(hideDismissButton, onDismissRequest,
                    dismissButtonTextRes))), null,
                    ComposableLambdaKt.composableLambda(restartComposer, 984200570, true,
                    ComposableSlots.slot(new DefaultAlertTitle(resolvedTitleRes, resolvedTitle))),
                    ComposableLambdaKt.composableLambda(restartComposer, 639284825, true,
                    ComposableSlots.slot(new DefaultAlertText(resolvedMessageRes, resolvedMessage))), null,
                    containerColor, 0L, 0L, 0L, 0.0F, null,
                    restartComposer, 1772592, 0, 16020);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart is built from the resolved values, not the raw arguments.
            scope.updateScope(ComposableSlots.slot(new DefaultAlertDialogRestart(onDismissRequest, onConfirmation,
                    resolvedTitleRes, resolvedTitle, resolvedMessageRes, resolvedMessage, confirmButtonTextRes,
                    dismissButtonTextRes, hideDismissButton)));
        }
    }
}

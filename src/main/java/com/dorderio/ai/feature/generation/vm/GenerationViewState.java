/*
 * Immutable snapshot of the generation screen: the account, the extra-tip flag, the result bitmap,
 * which image action sheet is open, and any alert. A change builds a new instance, usually through
 * copy$default, which takes each field either from its argument or from the old state according to
 * a bit mask. Equality, hashing and toString all cover the same five fields in declaration order.
 * Only account must be non-null, and the no-argument constructor starts from a fresh Account with
 * every other field false or null.
 */
package com.dorderio.ai.feature.generation.vm;

import androidx.compose.ui.graphics.ImageBitmap;

import com.dorderio.ai.feature.generation.model.ImageAction;

import alert.AlertState;
import kotlin.jvm.internal.Intrinsics;
import model.Account;

public final class GenerationViewState {
    public final Account account;
    public final boolean showExtraTip;
    public final ImageBitmap resultBitmap;
    /**
     * Null when no sheet is showing; equals compares this field by identity rather than with
     * equals().
     */
    public final ImageAction imageActionSheetShown;
    public final AlertState alert;

    /**
     * Mask bits 1, 2, 4, 8 and 16 stand for account, showExtraTip, resultBitmap,
     * imageActionSheetShown and alert, and a set bit discards the argument and keeps the source's
     * value. For example, mask 30 keeps everything except account, so only the passed Account
     * replaces the old one.
     */
    public static GenerationViewState copy$default(GenerationViewState generationViewState, Account account, boolean showExtraTip, ImageBitmap imageBitmap, ImageAction imageAction, AlertState alertState, int mask) {
        if((mask & 1) != 0) {
            account = generationViewState.account;
        }
        if((mask & 2) != 0) {
            showExtraTip = generationViewState.showExtraTip;
        }
        if((mask & 4) != 0) {
            imageBitmap = generationViewState.resultBitmap;
        }
        if((mask & 8) != 0) {
            imageAction = generationViewState.imageActionSheetShown;
        }
        if((mask & 16) != 0) {
            alertState = generationViewState.alert;
        }
        // Dereferences the source, so a null source throws NullPointerException even when mask is
        // 0.
        generationViewState.getClass();
        Intrinsics.checkNotNullParameter(account, "account");
        return new GenerationViewState(account, showExtraTip, imageBitmap, imageAction, alertState);
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof GenerationViewState)) {
            return false;
        }
        GenerationViewState generationViewState = (GenerationViewState) obj;
        Account account = generationViewState.account;
        if(!Intrinsics.areEqual(this.account, account)) {
            return false;
        }
        if(this.showExtraTip != generationViewState.showExtraTip) {
            return false;
        }
        if(!Intrinsics.areEqual(this.resultBitmap, generationViewState.resultBitmap)) {
            return false;
        }
        if(this.imageActionSheetShown != generationViewState.imageActionSheetShown) {
            return false;
        }
        if(!Intrinsics.areEqual(this.alert, generationViewState.alert)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain over the fields in equals order: the flag adds 1 or 0, and
        // a null bitmap, action or alert adds 0.
        int accountHash = this.account.hashCode() * 31;
        boolean showExtraTip = this.showExtraTip;
        ImageBitmap imageBitmap = this.resultBitmap;
        int bitmapHash = (((accountHash + (showExtraTip ? 1 : 0)) * 31) + (imageBitmap == null ? 0 : imageBitmap.hashCode())) * 31;
        ImageAction imageAction = this.imageActionSheetShown;
        int actionHash = (bitmapHash + (imageAction == null ? 0 : imageAction.hashCode())) * 31;
        AlertState alertState = this.alert;
        return actionHash + (alertState != null ? alertState.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "GenerationViewState(account=" + this.account + ", showExtraTip=" + this.showExtraTip + ", resultBitmap=" + this.resultBitmap + ", imageActionSheetShown=" + this.imageActionSheetShown + ", alert=" + this.alert + ")";
    }

    public GenerationViewState() {
        this(new Account(), false, null, null, null);
    }

    public GenerationViewState(Account account, boolean showExtraTip, ImageBitmap imageBitmap, ImageAction imageAction, AlertState alertState) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.account = account;
        this.showExtraTip = showExtraTip;
        this.resultBitmap = imageBitmap;
        this.imageActionSheetShown = imageAction;
        this.alert = alertState;
    }
}

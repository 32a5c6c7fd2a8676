/*
 * Immutable snapshot of the home screen: the account, the prompt text, the chosen art style, the
 * splash and new-account popup flags, and any alert. New states come from copy$default, which
 * takes each field from its argument or from the old state according to mask bits. Equality,
 * hashing and toString use all six fields in the same order. account and textInput must be
 * non-null, while artStyle and alert may be null. getTextLimit derives a character cap from the
 * account's premium flag.
 */
package com.dorderio.ai.feature.home.vm;

import alert.AlertState;
import app.prompts.ArtStyle;
import kotlin.jvm.internal.Intrinsics;
import model.Account;

public final class HomeViewState {
    public final Account account;
    public final String textInput;
    public final ArtStyle artStyle;
    public final boolean showSplash;
    public final boolean showNewAccountPopup;
    public final AlertState alert;

    /**
     * Bits 1, 2, 4, 16 and 32 keep account, textInput, artStyle, showNewAccountPopup and alert
     * from the source, and bit 8 governs showSplash. Mask 55, which is every bit except 8,
     * therefore copies the whole state with the splash turned off.
     */
    public static HomeViewState copy$default(HomeViewState homeViewState, Account account, String textInput, ArtStyle artStyle, boolean showNewAccountPopup, AlertState alertState, int mask) {
        if((mask & 1) != 0) {
            account = homeViewState.account;
        }
        if((mask & 2) != 0) {
            textInput = homeViewState.textInput;
        }
        if((mask & 4) != 0) {
            artStyle = homeViewState.artStyle;
        }
        // showSplash is not a copy argument: it is reset to false unless bit 8 keeps it
        boolean showSplash = false;
        if((mask & 8) != 0) {
            showSplash = homeViewState.showSplash;
        }
        if((mask & 16) != 0) {
            showNewAccountPopup = homeViewState.showNewAccountPopup;
        }
        if((mask & 32) != 0) {
            alertState = homeViewState.alert;
        }
        // Dereferences the source, so a null source throws NullPointerException even when mask is
        // 0. The two checks below then reject a null account or textInput.
        homeViewState.getClass();
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(textInput, "textInput");
        return new HomeViewState(account, textInput, artStyle, showSplash, showNewAccountPopup, alertState);
    }

    /**
     * Premium accounts get 980 and all others get 100. The flag is read on each call, so the limit
     * follows whatever account the state holds.
     */
    public final int getTextLimit() {
        return this.account.premium ? 980 : 100;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier chain in equals order: a null artStyle or alert adds 0, and
        // each flag adds 1 or 0.
        int textHash = (this.account.hashCode() * 31 + this.textInput.hashCode()) * 31;
        ArtStyle artStyle = this.artStyle;
        int styleHash = (textHash + (artStyle == null ? 0 : artStyle.hashCode())) * 31;
        int splashHash = (styleHash + (this.showSplash ? 1 : 0)) * 31;
        int popupHash = (splashHash + (this.showNewAccountPopup ? 1 : 0)) * 31;
        AlertState alertState = this.alert;
        return popupHash + (alertState != null ? alertState.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof HomeViewState)) {
            return false;
        }
        HomeViewState homeViewState = (HomeViewState) obj;
        Account account = homeViewState.account;
        if(!Intrinsics.areEqual(this.account, account)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.textInput, homeViewState.textInput)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.artStyle, homeViewState.artStyle)) {
            return false;
        }
        if(this.showSplash != homeViewState.showSplash) {
            return false;
        }
        if(this.showNewAccountPopup != homeViewState.showNewAccountPopup) {
            return false;
        }
        if(!Intrinsics.areEqual(this.alert, homeViewState.alert)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "HomeViewState(account=" + this.account + ", textInput=" + this.textInput + ", artStyle=" + this.artStyle + ", showSplash=" + this.showSplash + ", showNewAccountPopup=" + this.showNewAccountPopup + ", alert=" + this.alert + ")";
    }

    public HomeViewState(Account account, String textInput, ArtStyle artStyle, boolean showSplash, boolean showNewAccountPopup, AlertState alertState) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(textInput, "textInput");
        this.account = account;
        this.textInput = textInput;
        this.artStyle = artStyle;
        this.showSplash = showSplash;
        this.showNewAccountPopup = showNewAccountPopup;
        this.alert = alertState;
    }
}

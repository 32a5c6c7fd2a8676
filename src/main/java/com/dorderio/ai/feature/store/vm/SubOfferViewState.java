/*
 * Holds the subscription offer screen's state in final fields and supports equality, hashing, text
 * output and masked copying. Screen code reads the fields directly. A new state comes from copy,
 * which merges chosen fields from an existing state with replacement values. Because equals
 * compares every field, including the product list and the alert, two states with the same content
 * count as equal.
 */
package com.dorderio.ai.feature.store.vm;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import alert.AlertState;
import com.android.billingclient.api.ProductDetails;

/**
 * View state for subscription offer screen.
 */
public final class SubOfferViewState {
    public final boolean userHasAccount;
    public final List<ProductDetails> subscriptionProducts;
    public final String selectedProductId;
    public final boolean showLoader;
    public final boolean dismiss;
    public final AlertState alert;

    public SubOfferViewState(boolean userHasAccount, List<ProductDetails> subscriptionProducts, String selectedProductId, boolean showLoader, boolean dismiss, AlertState alert) {
        // The product list and selected id must be non-null, and a null here makes the constructor
        // throw; userHasAccount, showLoader and dismiss are primitives, and alert may be null.
        Intrinsics.checkNotNullParameter(subscriptionProducts, "subscriptionProducts");
        Intrinsics.checkNotNullParameter(selectedProductId, "selectedProductId");
        this.userHasAccount = userHasAccount;
        this.subscriptionProducts = subscriptionProducts;
        this.selectedProductId = selectedProductId;
        this.showLoader = showLoader;
        this.dismiss = dismiss;
        this.alert = alert;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given one.
    public static SubOfferViewState copy(SubOfferViewState subOfferViewState, boolean userHasAccount, List<ProductDetails> subscriptionProducts, String selectedProductId, boolean showLoader, boolean dismiss, AlertState alert, int mask) {
        // For example, mask 59 (1+2+8+16+32) keeps every field except selectedProductId, so only
        // the passed id replaces the old one, while mask 0 builds the state entirely from the
        // arguments.
        if ((mask & 1) != 0) {
            userHasAccount = subOfferViewState.userHasAccount;
        }
        if ((mask & 2) != 0) {
            subscriptionProducts = subOfferViewState.subscriptionProducts;
        }
        if ((mask & 4) != 0) {
            selectedProductId = subOfferViewState.selectedProductId;
        }
        if ((mask & 8) != 0) {
            showLoader = subOfferViewState.showLoader;
        }
        if ((mask & 16) != 0) {
            dismiss = subOfferViewState.dismiss;
        }
        if ((mask & 32) != 0) {
            alert = subOfferViewState.alert;
        }
        // The checks run after merging, so a caller may pass null for a list or id whose mask bit
        // is set, since that argument is replaced before it is checked.
        Intrinsics.checkNotNullParameter(subscriptionProducts, "subscriptionProducts");
        Intrinsics.checkNotNullParameter(selectedProductId, "selectedProductId");
        return new SubOfferViewState(userHasAccount, subscriptionProducts, selectedProductId, showLoader, dismiss, alert);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiplier of 31, booleans counting as 1 or 0 and a null
        // alert as 0; it uses the same fields as equals, so equal states get equal hashes.
        int result = (this.userHasAccount ? 1 : 0) * 31;
        result = (this.subscriptionProducts.hashCode() + result) * 31;
        result = (result + this.selectedProductId.hashCode()) * 31;
        result = (result + (this.showLoader ? 1 : 0)) * 31;
        result = (result + (this.dismiss ? 1 : 0)) * 31;
        return result + (this.alert == null ? 0 : this.alert.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubOfferViewState)) {
            return false;
        }
        SubOfferViewState other = (SubOfferViewState) obj;
        // The product lists compare with List equality, element by element in order, and areEqual
        // lets two null alerts match.
        if (this.userHasAccount != other.userHasAccount || !Intrinsics.areEqual(this.subscriptionProducts, other.subscriptionProducts) || !Intrinsics.areEqual(this.selectedProductId, other.selectedProductId) || this.showLoader != other.showLoader || this.dismiss != other.dismiss || !Intrinsics.areEqual(this.alert, other.alert)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, with the product list printed through its own
        // toString.
        return "SubOfferViewState(userHasAccount=" + this.userHasAccount + ", subscriptionProducts=" + this.subscriptionProducts + ", selectedProductId=" + this.selectedProductId + ", showLoader=" + this.showLoader + ", dismiss=" + this.dismiss + ", alert=" + this.alert + ')';
    }
}

/*
 * Holds the auth screen state: a device id, the current form input, a loader flag and an optional
 * alert. The whole state is replaced on each change through copy$default. equals and hashCode
 * cover all four fields and treat a null alert as a valid value.
 */
package com.dorderio.ai.feature.account.vm;

import kotlin.jvm.internal.Intrinsics;

import alert.AlertState;

public final class AuthViewState {
    /**
     * Stores its arguments as given, with no null checks of its own.
     */
    public AuthViewState(String deviceId, AuthInputState authInput, boolean showLoader, AlertState alert) {
        this.deviceId = deviceId;
        this.authInput = authInput;
        this.showLoader = showLoader;
        this.alert = alert;
    }

    /**
     * Mask bits 1, 2, 4 and 8 keep deviceId, authInput, showLoader and alert from source. Example:
     * mask 0x0B (1+2+8) replaces only showLoader.
     */
    public static AuthViewState copy$default(AuthViewState source, String deviceId, AuthInputState authInput, boolean showLoader, AlertState alert, int mask) {
        if ((mask & 1) != 0) {
            deviceId = source.deviceId;
        }
        if ((mask & 2) != 0) {
            authInput = source.authInput;
        }
        boolean resolvedShowLoader = (mask & 4) != 0 ? source.showLoader : showLoader;
        AlertState resolvedAlert = (mask & 8) != 0 ? source.alert : alert;
        // Only deviceId and authInput are checked after merging; alert may be null and is passed
        // through.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(authInput, "authInput");
        return new AuthViewState(deviceId, authInput, resolvedShowLoader, resolvedAlert);
    }

    @Override
    public String toString() {
        return "AuthViewState(deviceId=" + this.deviceId + ", authInput=" + this.authInput + ", showLoader=" + this.showLoader + ", alert=" + this.alert + ")";
    }

    @Override
    public int hashCode() {
        int result = this.deviceId.hashCode();
        int i = 31;
        result = (result * i) + this.authInput.hashCode();
        result = (result * i) + (this.showLoader ? 1 : 0);
        // A null alert contributes 0, so it hashes the same as an alert whose hashCode is 0.
        if (this.alert == null) {
            result = i * result;
        } else {
            result = (i * result) + this.alert.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthViewState)) {
            return false;
        }
        AuthViewState state = (AuthViewState) other;
        if (!Intrinsics.areEqual(this.deviceId, state.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authInput, state.authInput)) {
            return false;
        }
        if (this.showLoader != state.showLoader) {
            return false;
        }
        // areEqual counts two null alerts as equal.
        if (!Intrinsics.areEqual(this.alert, state.alert)) {
            return false;
        }
        return true;
    }

    public final String deviceId;
    public final AuthInputState authInput;
    public final boolean showLoader;
    public final AlertState alert;
}

package com.dorderio.ai.feature.account.vm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable input state for the auth form; all six strings are non-null, and each input has a
 * paired error string.
 */
public final class AuthInputState {
    /**
     * Bit n of the mask (1, 2, 4 … 128) keeps field n from anon and ignores the argument. For
     * example, mask 0xFE replaces only email. Null checks run after merging, so a null argument is
     * fine for a kept field.
     */
    public static AuthInputState copy$default(AuthInputState anon, String str, String str2, String str3, String str4, String str5, String str6, boolean z, boolean z2, int i) {
        if ((i & 1) != 0) {
            str = anon.email;
        }
        if ((i & 2) != 0) {
            str2 = anon.emailError;
        }
        if ((i & 4) != 0) {
            str3 = anon.name;
        }
        if ((i & 8) != 0) {
            str4 = anon.nameError;
        }
        if ((i & 16) != 0) {
            str5 = anon.password;
        }
        if ((i & 32) != 0) {
            str6 = anon.passwordError;
        }
        if ((i & 64) != 0) {
            z = anon.rememberMe;
        }
        if ((i & 128) != 0) {
            z2 = anon.contactMe;
        }
        Intrinsics.checkNotNullParameter(str, "email");
        Intrinsics.checkNotNullParameter(str2, "emailError");
        Intrinsics.checkNotNullParameter(str3, "name");
        Intrinsics.checkNotNullParameter(str4, "nameError");
        Intrinsics.checkNotNullParameter(str5, "password");
        Intrinsics.checkNotNullParameter(str6, "passwordError");
        return new AuthInputState(str, str2, str3, str4, str5, str6, z, z2);
    }

    @Override
    public String toString() {
        return "AuthInputState(email=" + this.email + ", emailError=" + this.emailError + ", name=" + this.name + ", nameError=" + this.nameError + ", password=" + this.password + ", passwordError=" + this.passwordError + ", rememberMe=" + this.rememberMe + ", contactMe=" + this.contactMe + ")";
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 fold over exactly the fields equals compares, in the same order, with
        // booleans adding 1 or 0; keep the two methods in step.
        int result = this.email.hashCode();
        int i = 31;
        result = (result * i) + this.emailError.hashCode();
        result = (result * i) + this.name.hashCode();
        result = (result * i) + this.nameError.hashCode();
        result = (result * i) + this.password.hashCode();
        result = (result * i) + this.passwordError.hashCode();
        result = (result * i) + (this.rememberMe ? 1 : 0);
        result = (result * i) + (this.contactMe ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Value equality over every field, including both booleans; two states built from the same
        // inputs are interchangeable.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthInputState)) {
            return false;
        }
        AuthInputState state = (AuthInputState) other;
        if (!Intrinsics.areEqual(this.email, state.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, state.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, state.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameError, state.nameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, state.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordError, state.passwordError)) {
            return false;
        }
        if (this.rememberMe != state.rememberMe) {
            return false;
        }
        if (this.contactMe != state.contactMe) {
            return false;
        }
        return true;
    }

    public final String email;
    public final String emailError;
    public final String name;
    public final String nameError;
    public final String password;
    public final String passwordError;
    public final boolean rememberMe;
    public final boolean contactMe;

    public AuthInputState(String str, String str2, String str3, String str4, String str5, String str6, boolean z, boolean z2) {
        // Each string is checked before any field is assigned, so a null throws and no instance is
        // created.
        Intrinsics.checkNotNullParameter(str, "email");
        Intrinsics.checkNotNullParameter(str2, "emailError");
        Intrinsics.checkNotNullParameter(str3, "name");
        Intrinsics.checkNotNullParameter(str4, "nameError");
        Intrinsics.checkNotNullParameter(str5, "password");
        Intrinsics.checkNotNullParameter(str6, "passwordError");
        this.email = str;
        this.emailError = str2;
        this.name = str3;
        this.nameError = str4;
        this.password = str5;
        this.passwordError = str6;
        this.rememberMe = z;
        this.contactMe = z2;
    }

    // Each bit of the mask applies the default for one field, in declaration order.
    public AuthInputState(String str, int i) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : null, (i & 4) != 0 ? "" : null, (i & 8) != 0 ? "" : null,
                (i & 16) != 0 ? "" : null, (i & 32) != 0 ? "" : null, (i & 64) != 0, (i & 128) != 0);
    }
}

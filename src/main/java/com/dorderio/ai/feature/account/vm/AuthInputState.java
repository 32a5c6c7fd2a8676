/*
 * Holds an auth form as one immutable value: email, name and password, each paired with its error
 * text, plus two checkbox flags. A new state is made for each edit. copy$default builds it by
 * swapping only the fields chosen by a bit mask, and the masked constructor builds it by filling
 * in defaults. equals and hashCode cover all eight fields, so two states with the same text and
 * flags compare equal. Every string field is checked non-null on construction.
 */
package com.dorderio.ai.feature.account.vm;

import kotlin.jvm.internal.Intrinsics;

public final class AuthInputState {
    /**
     * Bit n of the mask (1, 2, 4 … 128) keeps field n from source and ignores the argument. For
     * example, mask 0xFE replaces only email. Null checks run after merging, so a null argument is
     * fine for a kept field.
     */
    public static AuthInputState copy$default(AuthInputState source, String email, String emailError, String name, String nameError, String password, String passwordError, boolean rememberMe, boolean contactMe, int mask) {
        if ((mask & 1) != 0) {
            email = source.email;
        }
        if ((mask & 2) != 0) {
            emailError = source.emailError;
        }
        if ((mask & 4) != 0) {
            name = source.name;
        }
        if ((mask & 8) != 0) {
            nameError = source.nameError;
        }
        if ((mask & 16) != 0) {
            password = source.password;
        }
        if ((mask & 32) != 0) {
            passwordError = source.passwordError;
        }
        if ((mask & 64) != 0) {
            rememberMe = source.rememberMe;
        }
        if ((mask & 128) != 0) {
            contactMe = source.contactMe;
        }
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(emailError, "emailError");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nameError, "nameError");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordError, "passwordError");
        // The constructor checks the same six strings again, so on this path each one is checked
        // twice.
        return new AuthInputState(email, emailError, name, nameError, password, passwordError, rememberMe, contactMe);
    }

    @Override
    public String toString() {
        return "AuthInputState(email=" + this.email + ", emailError=" + this.emailError + ", name=" + this.name + ", nameError=" + this.nameError + ", password=" + this.password + ", passwordError=" + this.passwordError + ", rememberMe=" + this.rememberMe + ", contactMe=" + this.contactMe + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step and wrapping on
        // int overflow. A boolean adds 1 if true and 0 if false, so two states that differ only in
        // contactMe have hashes exactly 1 apart.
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
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(other instanceof AuthInputState)) {
            return false;
        }
        AuthInputState state = (AuthInputState) other;
        // Fields are compared by string content in declaration order, and the first difference
        // returns false.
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

    /**
     * These are never null once built, since every construction path ends in the checked
     * constructor.
     */
    public final String email;
    public final String emailError;
    public final String name;
    public final String nameError;
    public final String password;
    public final String passwordError;
    public final boolean rememberMe;
    public final boolean contactMe;

    /**
     * Rejects any null string by throwing, with the parameter name in the message, before any
     * field is assigned.
     */
    public AuthInputState(String email, String emailError, String name, String nameError, String password, String passwordError, boolean rememberMe, boolean contactMe) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(emailError, "emailError");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nameError, "nameError");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(passwordError, "passwordError");
        this.email = email;
        this.emailError = emailError;
        this.name = name;
        this.nameError = nameError;
        this.password = password;
        this.passwordError = passwordError;
        this.rememberMe = rememberMe;
        this.contactMe = contactMe;
    }

    // Each bit of the mask applies the default for one field, in declaration order.
    public AuthInputState(String email, int mask) {
        // Bits 2 to 32 must be set, because a clear one passes null, which the checked constructor
        // rejects; a clear bit 1 keeps the given email. Bits 64 and 128 set rememberMe and
        // contactMe to true. Example: mask 0xFE keeps email, sets the five other strings to empty
        // and sets both flags true; mask 0x3E keeps email and leaves both flags false.
        this((mask & 1) != 0 ? "" : email, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? "" : null,
                (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? "" : null, (mask & 64) != 0, (mask & 128) != 0);
    }
}

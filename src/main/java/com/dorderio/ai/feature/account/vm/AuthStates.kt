/*
 * Gives Kotlin callers named-argument construction and copy for the Java classes AuthViewState and
 * AuthInputState. Each copy function rebuilds the object through its full positional constructor,
 * with every parameter defaulting to the receiver's current value, so callers change only the
 * fields they name.
 */
package com.dorderio.ai.feature.account.vm

import alert.AlertState

// AuthViewState and AuthInputState are Java classes; the view model builds and copies them with
// named arguments, as these functions allow.

fun AuthViewState(deviceId: String) = AuthViewState(deviceId, AuthInputState(), false, null)

/**
 * Every field is passed positionally, so a change to the Java constructor's parameters must be
 * mirrored here.
 */
fun AuthViewState.copy(
    deviceId: String = this.deviceId,
    authInput: AuthInputState = this.authInput,
    showLoader: Boolean = this.showLoader,
    alert: AlertState? = this.alert
) = AuthViewState(deviceId, authInput, showLoader, alert)

/** Fields left out take the defaults of the masked constructor: empty strings, both flags set. */
fun AuthInputState(email: String = "") = AuthInputState(email, 0xFE)

/**
 * Example: input.copy(password = "x") keeps the email, name, errors and both flags, and replaces
 * only the password.
 */
fun AuthInputState.copy(
    email: String = this.email,
    emailError: String = this.emailError,
    name: String = this.name,
    nameError: String = this.nameError,
    password: String = this.password,
    passwordError: String = this.passwordError,
    rememberMe: Boolean = this.rememberMe,
    contactMe: Boolean = this.contactMe
) = AuthInputState(email, emailError, name, nameError, password, passwordError, rememberMe, contactMe)

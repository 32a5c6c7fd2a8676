/*
 * Gives each of five composable classes (the default alert's confirm and dismiss buttons, its
 * title, its text and its restart) a slot overload. Each overload returns a plain composable
 * lambda that calls the object. Java callers pick the overload by the argument's static type.
 */
@file:JvmName("ComposableSlots")

package com.dorderio.ai.common.component

import androidx.compose.runtime.Composable

// A class that implements `@Composable () -> Unit` compiles without the erased invoke(Object, Object)
// bridge, so called through the function type it fails with AbstractMethodError. These wrap each one
// in a real composable lambda that calls it as its own type.

fun slot(content: DefaultAlertConfirmButton): @Composable () -> Unit = { content() }

fun slot(content: DefaultAlertDismissButton): @Composable () -> Unit = { content() }

fun slot(content: DefaultAlertTitle): @Composable () -> Unit = { content() }

fun slot(content: DefaultAlertText): @Composable () -> Unit = { content() }

fun slot(content: DefaultAlertDialogRestart): @Composable () -> Unit = { content() }

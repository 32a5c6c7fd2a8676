/*
 * Wraps each dialog class in a plain composable lambda whose body only invokes the wrapped object,
 * so ProfileDialogs receives a genuine lambda value.
 */
@file:JvmName("ProfileDialogSlots")

package com.dorderio.ai.feature.home.view.modal

import androidx.compose.runtime.Composable

// A class that implements `@Composable () -> Unit` compiles without the erased invoke(Object, Object)
// bridge, so ProfileDialogs.java hands each one over wrapped in a real composable lambda.

internal fun slot(content: NewAccountPopupContent): @Composable () -> Unit = { content() }

internal fun slot(content: NewAccountPopupRestart): @Composable () -> Unit = { content() }

internal fun slot(content: ProfileAlertRestart): @Composable () -> Unit = { content() }

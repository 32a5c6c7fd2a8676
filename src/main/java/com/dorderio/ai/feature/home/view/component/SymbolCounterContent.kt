package com.dorderio.ai.feature.home.view.component

import androidx.compose.runtime.Composable

// Recomposes the symbol counter with the arguments it was first called with.
internal class SymbolCounterContent(
    private val hasProSubscription: Boolean,
    private val inputCount: Int,
    private val symbolLimit: Int,
) : @Composable () -> Unit {

    /**
     * inputCount is passed before hasProSubscription, unlike the constructor; keep SymbolCounter's
     * own order.
     */
    @Composable
    override fun invoke() = SymbolCounter(inputCount, hasProSubscription, symbolLimit)
}

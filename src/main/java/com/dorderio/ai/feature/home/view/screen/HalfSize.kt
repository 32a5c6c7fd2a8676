/*
 * Halves an integer with truncating division, so 7 gives 3 and -7 gives -3.
 */
package com.dorderio.ai.feature.home.view.screen

internal object HalfSize : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value / 2
    }
}

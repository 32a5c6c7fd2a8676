package com.dorderio.ai.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Applies the same String typing as StringArgument, kept as a separate object.
 */
internal object StringArgumentRestore : (NavArgumentBuilder) -> Unit {
    /**
     * Sets the type of the argument to String.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}

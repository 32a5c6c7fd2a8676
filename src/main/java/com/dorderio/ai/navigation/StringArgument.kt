package com.dorderio.ai.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Shared argument builder that declares a navigation argument as a String.
 */
internal object StringArgument : (NavArgumentBuilder) -> Unit {
    /**
     * Sets the type of the argument to String.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}

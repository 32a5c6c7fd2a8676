/*
 * Wraps a downstream Credits collector so that a Preferences flow can be collected into it, and
 * each upstream emission produces exactly one Credits emission.
 */
package com.dorderio.ai.repository.account.ds

import androidx.datastore.preferences.core.Preferences
import credits.Credits
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each stored preferences value to its Credits (missing keys read as 0 or false), as
 * PreferencesDataSource.creditsFlow does.
 */
class CreditsFlowCollector(private val downstream: FlowCollector<Credits>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The keys are the bare-named getters declared in this package.
        downstream.emit(Credits(value[credits] ?: 0, value[maxCredits] ?: 0, value[isLowCredits] ?: false))
    }
}

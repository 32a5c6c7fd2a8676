/*
 * Maps each Preferences snapshot from upstream into an Account and emits it to downstream; missing
 * flags default to false, while missing strings stay null.
 */
package com.dorderio.ai.repository.account.ds

import model.Account
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AccountDataCollector(
    val downstream: FlowCollector<Account>,
    val dataSource: PreferencesDataSource
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
       downstream.emit(
           Account(
               deviceId = value[userId] ?: dataSource.createNewDeviceId(),
               userHash = value[loginUserHash],
               userToken = value[loginUserToken],
               isSubscribed = value[isSubscribed] ?: false,
               justCreated = value[accountJustCreated] ?: false,
               referralShown = value[referralShown] ?: false,
               justReceivedCredits = value[justReceivedCredits],
               email = value[loginEmail]
           )
       )
    }
}

package com.dorderio.ai.repository.account.ds

import com.dorderio.ai.service.api.RemoteDataSource
import com.dorderio.ai.service.api.account.AccountService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Remote data source for account operations.
 * Every method returns whatever call yields for its wrapped service call.
 */
class AccountRemoteDataSource(
    dispatcher: CoroutineDispatcher,
    private val service: AccountService
) : RemoteDataSource(dispatcher) {

    suspend fun deleteAccount() = call { service.deleteUser() }

    /**
     * Unlike fetchAnonProfile, no identifier is passed.
     */
    suspend fun fetchProfile() = call { service.fetchProfile() }

    suspend fun fetchAnonProfile(id: String) = call { service.fetchAnonProfile(id) }
}

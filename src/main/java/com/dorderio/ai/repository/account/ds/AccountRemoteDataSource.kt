package com.dorderio.ai.repository.account.ds

import com.dorderio.ai.service.api.RemoteDataSource
import com.dorderio.ai.service.api.account.AccountService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Remote data source for account operations.
 * Every method returns whatever safeApiCall yields for its wrapped service call.
 */
class AccountRemoteDataSource(
    dispatcher: CoroutineDispatcher,
    private val service: AccountService
) : RemoteDataSource(dispatcher) {

    suspend fun deleteUser() = safeApiCall { service.deleteUser() }

    /**
     * Unlike fetchAnonProfile, no identifier is passed.
     */
    suspend fun fetchProfile() = safeApiCall { service.fetchProfile() }

    suspend fun fetchAnonProfile(id: String) = safeApiCall { service.fetchAnonProfile(id) }

    /** HomeViewModel's name for deleteUser. */
    suspend fun deleteAccount() = deleteUser()
}

package com.dorderio.ai.repository.account.ds

import com.dorderio.ai.service.api.account.AccountService

/**
 * Every method returns whatever safeApiCall yields for its wrapped service call.
 */
class AccountRemoteDataSource(private val service: AccountService) {

    suspend fun deleteUser() = safeApiCall { service.deleteUser() }

    suspend fun fetchProfile() = safeApiCall { service.fetchProfile() }

    suspend fun fetchAnonProfile(id: String) = safeApiCall { service.fetchAnonProfile(id) }
}

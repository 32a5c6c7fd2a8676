/*
 * Keeps the home screen's state in one MutableStateFlow, fed from the account repository's
 * preferences from the moment the view model is built. Sign-out and account deletion go through
 * the repository. A failed deletion puts an AlertState into the state, and a network exception
 * adds a retry that runs the deletion again. Dismissing the new-account popup clears its stored
 * flag.
 */
package com.dorderio.ai.feature.home.vm

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.resources.Strings

import com.dorderio.ai.app.StateCollector
import com.dorderio.ai.feature.home.model.ProfileAction
import com.dorderio.ai.repository.account.AccountRepository
import com.dorderio.ai.repository.store.StoreRepository
import com.dorderio.ai.service.api.CallError
import com.dorderio.ai.service.api.CallException
import com.dorderio.ai.service.api.CallSuccess

import model.Account

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import alert.AlertState

class HomeViewModel(
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    storeRepository: StoreRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _state = MutableStateFlow(
        HomeViewState(Account(), "", null, true, false, null)
    )
    /**
     * state, uiState and viewState all return the same flow, so a write through one is seen by all
     * three.
     */
    val state: MutableStateFlow<HomeViewState> get() = _state
    val uiState: MutableStateFlow<HomeViewState> get() = _state
    @JvmField val viewState: MutableStateFlow<HomeViewState> = _state
    /** The strings of the alerts the action classes raise. */
    val strings: Resources get() = resources

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, so each preferences emission reaches the
            // state.
            accountRepository.preferences.collect(StateCollector(this@HomeViewModel, 3))
        }
    }

    fun hideNewAccountPopup(onWelcomeOffer: () -> Unit) {

        viewModelScope.launch {
            // The flag write runs in a coroutine, so the subscription check below does not wait
            // for it.
            accountRepository.localDataSource.setNewAccount(false)
        }

        // The popup stood in for the welcome offer, which follows it for unsubscribed accounts.
        if (!state.value.account.isSubscribed)
            onWelcomeOffer()
    }

    fun onProfileAction(action: ProfileAction) {

        // Only sign-out and deletion act; any other action is ignored.
        when (action) {
            ProfileAction.SignOut -> {
                viewModelScope.launch {
                    accountRepository.logout()
                }
            }
            ProfileAction.DeleteAccount -> {
                deleteAccount()
            }
            else -> Unit
        }
    }

    private fun deleteAccount() {
        // The remote call runs on the injected dispatcher, not the scope's default one.
        viewModelScope.launch(dispatcher) {
            // Success ends in the same logout as sign-out. Failures keep the user signed in and
            // show an alert.
            when (val result = accountRepository.accountRemoteDataSource.deleteAccount()) {
                is CallSuccess -> accountRepository.logout()
                is CallError -> {
                    // A server message wins, and the generic network text is the fallback.
                    val message = result.message ?: resources.getString(Strings.dialog_network_issue_message)

                    _state.value =
                        state.value.copy(
                            alert = AlertState(
                                title = resources.getString(Strings.error),
                                message = message,
                            )
                        )
                }
                is CallException -> {
                    _state.value =
                        state.value.copy(
                            alert = AlertState(
                                title = resources.getString(Strings.hmmm),
                                message = resources.getString(Strings.dialog_network_issue_message),
                                confirmButtonTextRes = Strings.retry,
                                onConfirm = { deleteAccount() }
                            )
                        )
                }
            }
        }
    }
}

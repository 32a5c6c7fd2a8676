/*
 * Flow collector that pushes each emitted value into one owner: the app state, a view model's
 * MutableStateFlow, or a store repository. The int type, fixed at construction, decides both how
 * the value is cast and where it goes. emit sets Auth and SubOffer states directly and hands every
 * Account to onAccount, which switches on type again. A value or target of the wrong class for the
 * type fails with ClassCastException.
 */
package com.dorderio.ai.app;

import com.dorderio.ai.feature.account.vm.AuthViewModel;
import com.dorderio.ai.feature.account.vm.AuthViewState;
import com.dorderio.ai.feature.generation.vm.GenerationViewModel;
import com.dorderio.ai.feature.generation.vm.GenerationViewState;
import com.dorderio.ai.feature.home.vm.HomeViewModel;
import com.dorderio.ai.feature.home.vm.HomeViewState;
import com.dorderio.ai.feature.store.vm.SubOfferViewModel;
import com.dorderio.ai.feature.store.vm.SubOfferViewState;
import com.dorderio.ai.repository.store.StoreRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import model.Account;

import kotlin.Unit;

/**
 * Forwards each collected value to the target object; {@code type} selects which kind of target it is.
 */
public final class StateCollector implements FlowCollector {
    /**
     * 0 app state, 1 auth, 2 generation, 3 home, 4 sub-offer; any other value means a
     * StoreRepository target.
     */
    public final int type;
    public final Object target;

    public StateCollector(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Reached only from emit, for types other than 1 and 4. Its default branch therefore serves
     * the StoreRepository types; for example, type 5 sets isAnonymousMode from the account.
     */
    public final Object onAccount(Account account, Continuation continuation) {
        Unit result = Unit.INSTANCE;
        switch (type) {
            case 0:
                {
                    AIAppState appState = (AIAppState) target;
                    // React only when the device id actually changes
                    if (!Intrinsics.areEqual(appState.deviceId, account.deviceId)) {
                        AIAppState.onAccountChanged(appState, account.getAccountId(), account.isAnonymousMode);
                    }
                    // deviceId is stored after the comparison, so the change handler runs once per
                    // new id. For example, if the stored id is A and an account with id B arrives,
                    // the handler runs and B is stored, and a second account with B is passed
                    // over.
                    appState.deviceId = account.deviceId;
                    return result;
                }
            case 2:
                {
                    MutableStateFlow viewState = ((GenerationViewModel) target).viewState;
                    // The view state is replaced with a copy of its current value built with the
                    // new account, so collectors of viewState get a new value.
                    viewState.setValue(GenerationViewState.copy$default((GenerationViewState) viewState.getValue(),
                            account, false, null, null, null, 30));
                    return result;
                }
            case 3:
                {
                    MutableStateFlow viewState = ((HomeViewModel) target).viewState;
                    // Same as the generation case, but the account's justCreated flag is also
                    // passed to the copy.
                    viewState.setValue(HomeViewState.copy$default((HomeViewState) viewState.getValue(),
                            account, null, null, account.getJustCreated(), null, 46));
                    return result;
                }
            default:
                ((StoreRepository) target).isAnonymousMode = account.isAnonymousMode;
                return result;
        }
    }

    /**
     * type picks both the target class and the value class. 1 takes AuthViewState, 4 takes
     * SubOfferViewState, and every other type takes Account. Each branch returns Unit.INSTANCE
     * directly.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit result = Unit.INSTANCE;
        switch (type) {
            case 0:
                {
                    // Types 0, 2, 3 and the default all take an Account and share onAccount; its
                    // return value is dropped.
                    onAccount((Account) value, continuation);
                    return result;
                }
            case 1:
                {
                    AuthViewState state = (AuthViewState) value;
                    ((AuthViewModel) target).viewState.setValue(state);
                    return result;
                }
            case 2:
                {
                    onAccount((Account) value, continuation);
                    return result;
                }
            case 3:
                {
                    onAccount((Account) value, continuation);
                    return result;
                }
            case 4:
                {
                    // As with auth, the new sub-offer state simply replaces the old one.
                    SubOfferViewState state = (SubOfferViewState) value;
                    ((SubOfferViewModel) target).viewState.setValue(state);
                    return result;
                }
            default:
                {
                    onAccount((Account) value, continuation);
                    return result;
                }
        }
    }
}

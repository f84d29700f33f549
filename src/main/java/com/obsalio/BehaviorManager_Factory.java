/*
 * Supplies BehaviorManager instances for dependency injection from a StateManager provider and a
 * RequestSender provider. Every get() call goes through provideInstance, which resolves both
 * providers again and constructs a new BehaviorManager, so nothing is kept between calls.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorManager_Factory implements Factory<BehaviorManager> {

    private final Provider<StateManager> stateManagerProvider;

    private final Provider<RequestSender> requestSenderProvider;

    public BehaviorManager_Factory(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {

        this.stateManagerProvider = stateManagerProvider;
        this.requestSenderProvider = requestSenderProvider;
    }

    public static BehaviorManager_Factory create(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {

        return new BehaviorManager_Factory(stateManagerProvider, requestSenderProvider);
    }

    /**
     * Both arguments are typed Object and cast here, so a wrong type shows up only at run time as
     * ClassCastException.
     */
    public static BehaviorManager newBehaviorManager(Object stateManager, Object requestSender) {

        return new BehaviorManager((StateManager) stateManager, (RequestSender) requestSender);
    }

    public static BehaviorManager provideInstance(Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {

        return new BehaviorManager(stateManagerProvider.get(), requestSenderProvider.get());
    }

    @Override
    public BehaviorManager get() {

        return provideInstance(stateManagerProvider, requestSenderProvider);
    }
}

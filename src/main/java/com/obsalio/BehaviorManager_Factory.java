package com.obsalio;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds BehaviorManager instances from a StateManager source and a RequestSender source.
 */
public final class BehaviorManager_Factory implements c_2<BehaviorManager> {

    private final a_2<StateManager> stateManagerProvider;

    private final a_2<RequestSender> requestSenderProvider;

    public BehaviorManager_Factory(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {

        this.stateManagerProvider = stateManagerProvider;
        this.requestSenderProvider = requestSenderProvider;
    }

    public static BehaviorManager_Factory create(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {

        return new BehaviorManager_Factory(stateManagerProvider, requestSenderProvider);
    }

    /**
     * Casts are unchecked; arguments of other types throw ClassCastException here.
     */
    public static BehaviorManager newBehaviorManager(Object stateManager, Object requestSender) {

        return new BehaviorManager((StateManager) stateManager, (RequestSender) requestSender);
    }

    public static BehaviorManager provideInstance(a_2<StateManager> stateManagerProvider, a_2<RequestSender> requestSenderProvider) {

        return new BehaviorManager(stateManagerProvider.get(), requestSenderProvider.get());
    }

    /**
     * Creates a new BehaviorManager each call; both sources are asked again every time.
     */
    @Override
    public BehaviorManager get() {

        return provideInstance(stateManagerProvider, requestSenderProvider);
    }
}

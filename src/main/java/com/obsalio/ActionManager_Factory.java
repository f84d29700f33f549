/*
 * Supplies ActionManager instances for dependency injection: it keeps one provider for the
 * StateManager and one for the EventSender. Each get() call asks both providers for a value and
 * builds a new ActionManager from them, and nothing is cached here.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionManager_Factory implements Factory<ActionManager> {
    private final Provider<StateManager> stateManagerProvider;

    private final Provider<EventSender> eventSenderProvider;

    public ActionManager_Factory(Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {

        this.stateManagerProvider = stateManagerProvider;
        this.eventSenderProvider = eventSenderProvider;
    }

    public static ActionManager_Factory create(Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {

        return new ActionManager_Factory(stateManagerProvider, eventSenderProvider);
    }

    /**
     * Takes Object parameters and casts them, so passing anything other than a StateManager and an
     * EventSender fails with ClassCastException.
     */
    public static ActionManager newActionManager(Object stateManager, Object eventSender) {

        return new ActionManager((StateManager) stateManager, (EventSender) eventSender);
    }

    public static ActionManager provideInstance(Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {

        return new ActionManager(stateManagerProvider.get(), eventSenderProvider.get());
    }

    @Override
    public ActionManager get() {

        return provideInstance(stateManagerProvider, eventSenderProvider);
    }
}

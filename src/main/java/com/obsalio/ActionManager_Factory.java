package com.obsalio;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds ActionManager instances from a StateManager source and an EventSender source.
 */
public final class ActionManager_Factory implements c_2<ActionManager> {
    private final a_2<StateManager> stateManagerProvider;

    private final a_2<EventSender> eventSenderProvider;

    public ActionManager_Factory(a_2<StateManager> stateManagerProvider, a_2<EventSender> eventSenderProvider) {

        this.stateManagerProvider = stateManagerProvider;
        this.eventSenderProvider = eventSenderProvider;
    }

    public static ActionManager_Factory create(a_2<StateManager> stateManagerProvider, a_2<EventSender> eventSenderProvider) {

        return new ActionManager_Factory(stateManagerProvider, eventSenderProvider);
    }

    /**
     * Casts are unchecked; wrong argument types throw ClassCastException at call time.
     */
    public static ActionManager newActionManager(Object stateManager, Object eventSender) {

        return new ActionManager((StateManager) stateManager, (EventSender) eventSender);
    }

    public static ActionManager provideInstance(a_2<StateManager> stateManagerProvider, a_2<EventSender> eventSenderProvider) {

        return new ActionManager(stateManagerProvider.get(), eventSenderProvider.get());
    }

    /**
     * Returns a new ActionManager on every call, re-reading both sources each time.
     */
    @Override
    public ActionManager get() {

        return provideInstance(stateManagerProvider, eventSenderProvider);
    }
}

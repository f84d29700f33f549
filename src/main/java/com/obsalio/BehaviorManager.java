/*
 * Only logs the stored config version and asks for the config again. Nothing here waits for the
 * answer or reads it.
 */
package com.obsalio;

/**
 * Runs the periodic behaviour sync: the app config is asked for again, and Obsalio applies the
 * answer.
 */
class BehaviorManager {

    private final StateManager stateManager;
    private final RequestSender requestSender;

    BehaviorManager(StateManager stateManager, RequestSender requestSender) {
        this.stateManager = stateManager;
        this.requestSender = requestSender;
    }

    void applyBehaviorChanges() {
        Obsalio.logger().d("Behavior sync for app config version %d.", stateManager.getAppConfigVersion());
        requestSender.sendRequestAppConfig();
    }
}

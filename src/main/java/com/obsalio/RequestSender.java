/*
 * Turns SDK actions into RequestSpecs for NetworkRequester. Every builder starts from a body
 * filled by addCommonMembers, which reads the stored token, push ids and location from
 * StateManager at send time, then adds its own data and picks the path, response class and kept
 * flag. Events, registration, push state changes and user updates are kept with no response class;
 * config and inbox are not kept and name the class their answer is parsed into, so they get the
 * higher priority.
 */
package com.obsalio;

import com.google.gson.JsonObject;

/**
 * Builds the SDK's requests. Each body carries the token, the last push's ids and the last known
 * location next to its own members (a user's or a filter's members stand at the top level).
 * Events, the user, registration and push state changes are kept until sent.
 */
class RequestSender implements EventSender {

    private final StateManager stateManager;
    private final NetworkRequester networkRequester;

    RequestSender(StateManager stateManager, NetworkRequester networkRequester) {
        this.stateManager = stateManager;
        this.networkRequester = networkRequester;
    }

    @Override
    public void sendRequestEvent(Event event) {
        // Gson turns the event into a tree first, so both overloads share one body layout with the
        // event under "event".
        sendRequestEvent(GsonUtil.gson().toJsonTree(event).getAsJsonObject());
    }

    @Override
    public void sendRequestEvent(JsonObject event) {
        JsonObject body = newBody();
        body.add("event", event);
        networkRequester.sendRequest(new RequestSpec("event", body, null, true));
    }

    void sendRequestAppConfig() {
        networkRequester.sendRequest(new RequestSpec("config", newBody(), AppConfig.class, false));
    }

    void sendRequestPushRegister(String token) {
        JsonObject body = newBody();
        // JsonObject replaces an existing member, so this token overwrites the stored one
        // addCommonMembers put in; the request carries the new token even before it is stored.
        body.addProperty("token", token);
        networkRequester.sendRequest(new RequestSpec("register", body, null, true));
    }

    void sendRequestPushEnable(int pushState) {
        sendRequestPushState("push/enable", pushState);
    }

    void sendRequestPushDisable(int pushState) {
        sendRequestPushState("push/disable", pushState);
    }

    void sendRequestUser(ObsalioUser user) {
        // Common members are added after the user's, so a user field named token, pushId,
        // pushInstanceId or location is overwritten.
        JsonObject body = addCommonMembers(GsonUtil.gson().toJsonTree(user).getAsJsonObject());
        networkRequester.sendRequest(new RequestSpec("user", body, null, true));
    }

    void sendRequestInbox(ObsalioInboxFilter filter, NetworkCallback callback) {
        JsonObject body = addCommonMembers(GsonUtil.gson().toJsonTree(filter).getAsJsonObject());
        networkRequester.sendRequest(new RequestSpec("inbox", body, ObsalioInbox.class, false), callback);
    }

    private void sendRequestPushState(String path, int pushState) {
        JsonObject body = newBody();
        body.addProperty("source", pushState);
        networkRequester.sendRequest(new RequestSpec(path, body, null, true));
    }

    private JsonObject newBody() {
        return addCommonMembers(new JsonObject());
    }

    private JsonObject addCommonMembers(JsonObject body) {
        body.addProperty("token", stateManager.getGcmToken());
        body.addProperty("pushId", stateManager.getPushId());
        body.addProperty("pushInstanceId", stateManager.getPushInstanceId());
        body.addProperty("location", stateManager.getLastGeoLocation());
        return body;
    }
}

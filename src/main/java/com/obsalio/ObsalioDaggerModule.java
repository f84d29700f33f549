/*
 * Binds the interface types that other code asks for to concrete classes by returning the argument
 * unchanged. It also supplies the Context given at construction and two Gson instances from
 * GsonUtil, one general and one for storage. Factory classes such as
 * ObsalioDaggerModule_ProvideGsonFactory call these methods and reject a null result.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

class ObsalioDaggerModule {

    /**
     * Returned as is by provideContext; if it were null, the context factory would throw
     * NullPointerException.
     */
    private Context context;

    ObsalioDaggerModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }

    /**
     * Pass-through binding: InAppMessageManager is exposed under the InAppMessageProvider type,
     * and the methods below follow the same pattern.
     */
    InAppMessageProvider provideInAppMessageProvider(InAppMessageManager inAppMessageManager) {
        return inAppMessageManager;
    }

    Gson provideGson() {
        return GsonUtil.gson();
    }

    /**
     * A separate Gson instance used for storage, kept apart from provideGson.
     */
    Gson provideGsonForStorage() {
        return GsonUtil.gsonForStorage();
    }

    Storage provideStorage(SharedPreferencesStorage sharedPreferencesStorage) {
        return sharedPreferencesStorage;
    }

    NetworkRequester provideNetworkManager(NetworkManager networkManager) {
        return networkManager;
    }

    /**
     * Obsalio itself is the listener for network responses.
     */
    NetworkManager.OnNetworkResponseListener provideNetworkResponseListener(Obsalio obsalio) {
        return obsalio;
    }

    NetworkAdapter provideVolleyNetworkAdapter(VolleyNetworkAdapter volleyNetworkAdapter) {
        return volleyNetworkAdapter;
    }

    PersistenceAdapter providePersistenceAdapter(SQLitePersistenceAdapter sqLitePersistenceAdapter) {
        return sqLitePersistenceAdapter;
    }

    NotificationHelper providesNotificationHelper(ObsalioNotificationHelper obsalioNotificationHelper) {
        return obsalioNotificationHelper;
    }

    ImageFetcher providesImageFetcher(PushImageFetcher pushImageFetcher) {
        return pushImageFetcher;
    }

    /**
     * RequestSender is exposed as the EventSender type.
     */
    EventSender provideRequestSender(RequestSender requestSender) {
        return requestSender;
    }

    ActionPerformer provideActionPerformer(ActionManager actionManager) {
        return actionManager;
    }

    CarouselBuilder provideCarouselBuilder(CarouselPushManager carouselPushManager) {
        return carouselPushManager;
    }
}

/*
 * Wires the SDK's object graph by hand. Each constructor step builds a Provider for one type from
 * the providers made before it. DoubleCheck wrapping makes a type a lazy singleton: it is built on
 * the first get() and reused after that. Providers written as lambdas over module methods (storage
 * Gson, EventSender, ImageFetcher, NotificationHelper, InAppMessageProvider) are not wrapped, so
 * the module method runs on every get(), though the object behind it is a singleton. The inject
 * methods set fields on receivers, services and activities that Android constructs itself. The
 * getters hand out the same shared instances.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The ObsalioDaggerComponent built from ObsalioDaggerModule and the factories beside it, in the
 * form Dagger generates. Every object is made once and shared.
 */
final class DaggerObsalioDaggerComponent implements ObsalioDaggerComponent {

    private final Provider<Context> contextProvider;
    private final Provider<StateManager> stateManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<RequestSender> requestSenderProvider;
    private final Provider<ActionManager> actionManagerProvider;
    private final Provider<PushImageFetcher> pushImageFetcherProvider;
    private final Provider<InAppMessageManager> inAppMessageManagerProvider;
    private final Provider<ObsalioNotificationHelper> notificationHelperProvider;
    private final Provider<CarouselPushManager> carouselPushManagerProvider;
    private final Provider<PushManager> pushManagerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<BehaviorManager> behaviorManagerProvider;
    private final Provider<Obsalio> obsalioProvider;

    DaggerObsalioDaggerComponent(final ObsalioDaggerModule module) {
        contextProvider = ObsalioDaggerModule_ProvideContextFactory.create(module);
        Provider<Gson> gsonProvider = ObsalioDaggerModule_ProvideGsonFactory.create(module);
        // A method reference, so provideGsonForStorage runs on each get(); StateManager and the
        // SQLite adapter both draw from it.
        Provider<Gson> gsonForStorageProvider = module::provideGsonForStorage;

        // The storage singleton is reached only through module.provideStorage inside
        // StateManager's factory.
        final Provider<SharedPreferencesStorage> storageProvider = DoubleCheck.provider(SharedPreferencesStorage_Factory.create(contextProvider));
        stateManagerProvider = DoubleCheck.provider(StateManager_Factory.create(contextProvider,
                () -> module.provideStorage(storageProvider.get()), gsonForStorageProvider));

        final Provider<SQLitePersistenceAdapter> persistenceAdapterProvider =
                DoubleCheck.provider(SQLitePersistenceAdapter_Factory.create(contextProvider, gsonForStorageProvider));
        final Provider<VolleyNetworkAdapter> networkAdapterProvider = DoubleCheck.provider(VolleyNetworkAdapter_Factory.create(contextProvider));
        // This must be assigned before the network listener lambda below reads the final field, or
        // the constructor would not compile. Because the lambda defers get(), Obsalio is built
        // only when NetworkManager is.
        obsalioProvider = DoubleCheck.provider(Obsalio::new);
        // The first get() builds NetworkManager, whose constructor resends the saved requests.
        // Asking for this provider therefore starts network traffic.
        networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(
                () -> module.providePersistenceAdapter(persistenceAdapterProvider.get()),
                () -> module.provideVolleyNetworkAdapter(networkAdapterProvider.get()),
                stateManagerProvider, gsonProvider,
                () -> module.provideNetworkResponseListener(obsalioProvider.get())));
        requestSenderProvider = DoubleCheck.provider(RequestSender_Factory.create(stateManagerProvider,
                () -> module.provideNetworkManager(networkManagerProvider.get())));
        // EventSender is the RequestSender singleton seen through the module, and ActionManager
        // and LocationManager share it.
        Provider<EventSender> eventSenderProvider = () -> module.provideRequestSender(requestSenderProvider.get());

        actionManagerProvider = DoubleCheck.provider(ActionManager_Factory.create(stateManagerProvider, eventSenderProvider));
        // The module decides which ActionPerformer to return from the ActionManager singleton.
        // InAppMessageManager and PushManager both receive it.
        Provider<ActionPerformer> actionPerformerProvider =
                ObsalioDaggerModule_ProvideActionPerformerFactory.create(module, actionManagerProvider);
        pushImageFetcherProvider = DoubleCheck.provider(PushImageFetcher_Factory.create(contextProvider));
        // Pushes and in-app messages share the PushImageFetcher singleton through this provider.
        Provider<ImageFetcher> imageFetcherProvider = () -> module.providesImageFetcher(pushImageFetcherProvider.get());
        inAppMessageManagerProvider = DoubleCheck.provider(InAppMessageManager_Factory.create(actionPerformerProvider,
                requestSenderProvider, stateManagerProvider, imageFetcherProvider, gsonProvider));
        notificationHelperProvider = DoubleCheck.provider(ObsalioNotificationHelper_Factory.create(contextProvider,
                stateManagerProvider, gsonProvider));
        // The NotificationHelper interface is backed by the same ObsalioNotificationHelper
        // singleton that the push receiver is given directly.
        Provider<NotificationHelper> helperProvider = () -> module.providesNotificationHelper(notificationHelperProvider.get());
        carouselPushManagerProvider = DoubleCheck.provider(CarouselPushManager_Factory.create(contextProvider, helperProvider));
        // PushManager gets in-app messages through the module's InAppMessageProvider over the
        // InAppMessageManager singleton, and carousels through the module's CarouselBuilder
        // factory.
        pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(stateManagerProvider, actionPerformerProvider,
                requestSenderProvider, () -> module.provideInAppMessageProvider(inAppMessageManagerProvider.get()),
                ObsalioDaggerModule_ProvideCarouselBuilderFactory.create(module, carouselPushManagerProvider),
                imageFetcherProvider, helperProvider));
        locationManagerProvider = DoubleCheck.provider(LocationManager_Factory.create(contextProvider, stateManagerProvider,
                eventSenderProvider));
        behaviorManagerProvider = DoubleCheck.provider(BehaviorManager_Factory.create(stateManagerProvider, requestSenderProvider));
    }

    @Override
    public void inject(ObsalioReceiverLocationProvider obsalioReceiverLocationProvider) {
        // Receivers and services with package-visible fields are assigned directly; other classes
        // go through their MembersInjector.
        obsalioReceiverLocationProvider.locationManager = locationManagerProvider.get();
    }

    @Override
    public void inject(ObsalioActivityWebView obsalioActivityWebView) {
        // A new MembersInjector is made on every call, but the objects it injects are the shared
        // singletons.
        ObsalioActivityWebView_MembersInjector.create(stateManagerProvider, requestSenderProvider).injectMembers(obsalioActivityWebView);
    }

    @Override
    public void inject(ObsalioActivityWebViewFullScreen obsalioActivityWebViewFullScreen) {
        ObsalioActivityWebViewFullScreen_MembersInjector.create(stateManagerProvider, requestSenderProvider)
                .injectMembers(obsalioActivityWebViewFullScreen);
    }

    @Override
    public void inject(ObsalioActivityWebViewPopup obsalioActivityWebViewPopup) {
        ObsalioActivityWebViewPopup_MembersInjector.create(stateManagerProvider, requestSenderProvider)
                .injectMembers(obsalioActivityWebViewPopup);
    }

    @Override
    public void inject(ObsalioPushBroadcastReceiver obsalioPushBroadcastReceiver) {
        // The receiver's carouselBuilder is the CarouselPushManager singleton itself, not the
        // module's CarouselBuilder provider that PushManager uses.
        obsalioPushBroadcastReceiver.pushManager = pushManagerProvider.get();
        obsalioPushBroadcastReceiver.notificationHelper = notificationHelperProvider.get();
        obsalioPushBroadcastReceiver.carouselBuilder = carouselPushManagerProvider.get();
    }

    /**
     * The receiver has nothing to inject.
     */
    @Override
    public void inject(ObsalioInAppMessageBroadcastReceiver obsalioInAppMessageBroadcastReceiver) {
    }

    @Override
    public void inject(ObsalioBehaviorBroadcastReceiver obsalioBehaviorBroadcastReceiver) {
        ObsalioBehaviorBroadcastReceiver_MembersInjector.create(behaviorManagerProvider).injectMembers(obsalioBehaviorBroadcastReceiver);
    }

    @Override
    public void inject(ObsalioGeofenceService obsalioGeofenceService) {
        ObsalioGeofenceService_MembersInjector.create(locationManagerProvider).injectMembers(obsalioGeofenceService);
    }

    @Override
    public void inject(ObsalioGcmRegistrationService obsalioGcmRegistrationService) {
        // Both GCM registration services receive the same two singletons.
        obsalioGcmRegistrationService.pushManager = pushManagerProvider.get();
        obsalioGcmRegistrationService.stateManager = stateManagerProvider.get();
    }

    @Override
    public void inject(ObsalioGcmRegistrationJobService obsalioGcmRegistrationJobService) {
        obsalioGcmRegistrationJobService.pushManager = pushManagerProvider.get();
        obsalioGcmRegistrationJobService.stateManager = stateManagerProvider.get();
    }

    @Override
    public void inject(ObsalioGcmListenerService obsalioGcmListenerService) {
        obsalioGcmListenerService.pushManager = pushManagerProvider.get();
    }

    @Override
    public void inject(ObsalioReceiverLocationMode obsalioReceiverLocationMode) {
        obsalioReceiverLocationMode.locationManager = locationManagerProvider.get();
    }

    @Override
    public Context context() {
        return contextProvider.get();
    }

    @Override
    public StateManager stateManager() {
        return stateManagerProvider.get();
    }

    @Override
    public NetworkManager networkManager() {
        // Calling this first, before any other path has built NetworkManager, triggers the resend
        // of saved requests.
        return networkManagerProvider.get();
    }

    @Override
    public PushManager pushManager() {
        return pushManagerProvider.get();
    }

    @Override
    public InAppMessageManager inAppMessageManager() {
        return inAppMessageManagerProvider.get();
    }

    @Override
    public BehaviorManager behaviorManager() {
        return behaviorManagerProvider.get();
    }

    @Override
    public LocationManager locationManager() {
        return locationManagerProvider.get();
    }

    @Override
    public Obsalio obsalio() {
        // The same Obsalio instance that the network response listener was built from.
        return obsalioProvider.get();
    }

    @Override
    public ActionManager actionManager() {
        return actionManagerProvider.get();
    }

    @Override
    public RequestSender requestSender() {
        return requestSenderProvider.get();
    }
}

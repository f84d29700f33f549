/*
 * Supplies CarouselPushManager instances for dependency injection from a Context provider and a
 * NotificationHelper provider. get() delegates to provideInstance, which reads both providers on
 * every call and constructs a fresh manager. A new manager starts with an empty builder map, so
 * builders registered on one instance are not seen by another.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselPushManager_Factory implements Factory<CarouselPushManager> {
    private final Provider<Context> contextProvider;

    private final Provider<NotificationHelper> notificationHelperProvider;

    public CarouselPushManager_Factory(Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider) {

        this.contextProvider = contextProvider;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    public static CarouselPushManager_Factory create(Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider) {

        return new CarouselPushManager_Factory(contextProvider, notificationHelperProvider);
    }

    /**
     * Only the helper is typed Object and cast, so a wrong helper type fails with
     * ClassCastException at run time.
     */
    public static CarouselPushManager newCarouselPushManager(Context context, Object notificationHelper) {

        return new CarouselPushManager(context, (NotificationHelper) notificationHelper);
    }

    public static CarouselPushManager provideInstance(Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider) {

        return new CarouselPushManager(contextProvider.get(), notificationHelperProvider.get());
    }

    @Override
    public CarouselPushManager get() {

        return provideInstance(contextProvider, notificationHelperProvider);
    }
}

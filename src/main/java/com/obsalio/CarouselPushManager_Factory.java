package com.obsalio;

import android.content.Context;

import d.a.c_2;

import e.a.a_2;

/**
 * Builds CarouselPushManager instances from a Context source and a NotificationHelper source.
 */
public final class CarouselPushManager_Factory implements c_2<CarouselPushManager> {
    private final a_2<Context> contextProvider;

    private final a_2<NotificationHelper> notificationHelperProvider;

    public CarouselPushManager_Factory(a_2<Context> contextProvider, a_2<NotificationHelper> notificationHelperProvider) {

        this.contextProvider = contextProvider;
        this.notificationHelperProvider = notificationHelperProvider;
    }

    public static CarouselPushManager_Factory create(a_2<Context> contextProvider, a_2<NotificationHelper> notificationHelperProvider) {

        return new CarouselPushManager_Factory(contextProvider, notificationHelperProvider);
    }

    /**
     * Only the helper argument is cast; a non-NotificationHelper value throws ClassCastException.
     */
    public static CarouselPushManager newCarouselPushManager(Context context, Object notificationHelper) {

        return new CarouselPushManager(context, (NotificationHelper) notificationHelper);
    }

    public static CarouselPushManager provideInstance(a_2<Context> contextProvider, a_2<NotificationHelper> notificationHelperProvider) {

        return new CarouselPushManager(contextProvider.get(), notificationHelperProvider.get());
    }

    /**
     * Each call returns a new manager with its own builder map; nothing is cached.
     */
    @Override
    public CarouselPushManager get() {

        return provideInstance(contextProvider, notificationHelperProvider);
    }
}

/*
 * Two entry points: one rebuilds a notification from the bundle alone, and the other fills a
 * builder the caller has already made.
 */
package com.obsalio;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Draws the slider, carousel and product discovery notifications from a push bundle.
 */
interface CarouselBuilder {

    /**
     * Redraws the notification the bundle names, e.g. after a NEXT or PREV tap.
     */
    void build(Bundle data);

    void build(Bundle data, NotificationCompat.Builder builder);
}

/*
 * Wraps Glide bitmap loading in two forms: a blocking one that returns the bitmap and a callback
 * one that returns at once. Both go through Glide.with(context).
 */
package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads push pictures through Glide, so they share its memory and disk caches.
 */
class GlideUtil {

    /**
     * Blocks until the picture is loaded, so it must not run on the main thread. Returns null
     * when it cannot be loaded.
     */
    static Bitmap loadImageBitmap(Context context, String url) {
        return loadImageBitmap(context, url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * Width and height are the target size, and SIZE_ORIGINAL keeps the source size. Any failure,
     * including an interrupted wait, becomes null, so callers check for null instead of catching.
     */
    static Bitmap loadImageBitmap(Context context, String url, int width, int height) {
        try {
            return Glide.with(context).asBitmap().load(url).submit(width, height).get();
        } catch (Exception e) {
            Obsalio.logger().d("Image cannot be downloaded: " + url);
            return null;
        }
    }

    /**
     * Returns at once; the listener hears of the result on the main thread.
     */
    static void downloadImageWithListener(Context context, String url, RequestListener<Bitmap> listener, int width, int height) {
        // The target returned by submit is not kept, so results reach only the listener.
        Glide.with(context).asBitmap().load(url).listener(listener).submit(width, height);
    }
}

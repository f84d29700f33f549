/*
 * The component backs it with the PushImageFetcher singleton. The list methods report once for the
 * whole list through an AllCompletedListener, while the single-picture methods report through a
 * Glide RequestListener. Callers give their own size only to fetch and fetchInAppMessagePicture;
 * the other methods choose the size for their style.
 */
package com.obsalio;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;

import java.util.List;

/**
 * Downloads the pictures of pushes and in-app messages at the sizes each style needs.
 */
interface ImageFetcher {

    void clearCache(String remotePath);

    void fetch(String url, RequestListener<Bitmap> listener, int desiredWidth, int desiredHeight);

    void fetchBigPicture(String url, RequestListener<Bitmap> bitmapCallback);

    void fetchSliderPictures(List<ObsalioCarouselObject> pictures, PushImageFetcher.AllCompletedListener listener);

    void fetchCarouselPictures(List<ObsalioCarouselObject> pictures, PushImageFetcher.AllCompletedListener listener);

    void fetchProductDiscoveryPictures(List<ObsalioCarouselObject> pictures, PushImageFetcher.AllCompletedListener listener);

    void fetchLargeIcon(String url, RequestListener<Bitmap> bitmapCallback);

    void fetchInAppMessagePicture(String url, RequestListener<Bitmap> requestListener, int desiredWidth, int desiredHeight);
}

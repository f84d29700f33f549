/*
 * Loads push-notification images through Glide at fixed target sizes, handing each single download
 * to GlideUtil.downloadImageWithListener. Single-image methods pass the caller's listener straight
 * through with a width and height. List methods walk an ObsalioCarouselObject list through
 * fetchFull, starting each download from the previous one's callback. They drop items whose
 * download fails from the caller's list and signal AllCompletedListener once the end is reached.
 * clearCache empties Glide's memory cache at once and its disk cache on a background task.
 */
package com.obsalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

class PushImageFetcher implements ImageFetcher {
  /**
   * These sizes are passed unchanged as the desired width and height; the large icon uses the same
   * value for both sides.
   */
  static final int LARGE_ICON_SIZE = 40;
  static final int BIG_PICTURE_WIDTH = 344;
  static final int BIG_PICTURE_HEIGHT = 192;
  static final int CAROUSEL_PICTURE_WIDTH = 206;
  static final int CAROUSEL_PICTURE_HEIGHT = 192;
  static final int PRODUCT_DISCOVERY_PICTURE_WIDTH = 172;
  static final int PRODUCT_DISCOVERY_PICTURE_HEIGHT = 256;

  private final Context context;

  PushImageFetcher(Context context) {
    this.context = context;
  }

  /**
   * This method synchronously clears inMemory cache and asynchronously removes cache from disk
   */
  @Override
  public void clearCache(String remotePath) {
    // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why the
    // disk clear runs inside an AsyncTask while this call does not.
    Glide.get(context).clearMemory();
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        Glide.get(context).clearDiskCache();
        return null;
      }
    }.execute();
  }

  @Override
  public void fetch(String url, RequestListener<Bitmap> listener, int desiredWidth, int desiredHeight) {
    GlideUtil.downloadImageWithListener(context, url, listener, desiredWidth, desiredHeight);
  }

  @Override
  public void fetchBigPicture(String url, RequestListener<Bitmap> bitmapCallback) {
    fetch(url, bitmapCallback, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT);
  }

  @Override
  public void fetchSliderPictures(List<ObsalioCarouselObject> pictures, AllCompletedListener listener) {
    // Slider images reuse the big-picture size rather than the carousel size.
    fetchFull(context, pictures, listener, BIG_PICTURE_WIDTH, BIG_PICTURE_HEIGHT, 0);
  }

  @Override
  public void fetchCarouselPictures(List<ObsalioCarouselObject> pictures, AllCompletedListener listener) {
    fetchFull(context, pictures, listener, CAROUSEL_PICTURE_WIDTH, CAROUSEL_PICTURE_HEIGHT, 0);
  }

  @Override
  public void fetchProductDiscoveryPictures(List<ObsalioCarouselObject> pictures, AllCompletedListener listener) {
    fetchFull(context, pictures, listener, PRODUCT_DISCOVERY_PICTURE_WIDTH, PRODUCT_DISCOVERY_PICTURE_HEIGHT, 0);
  }

  @Override
  public void fetchLargeIcon(String url, RequestListener<Bitmap> bitmapCallback) {
    fetch(url, bitmapCallback, LARGE_ICON_SIZE, LARGE_ICON_SIZE);
  }

  @Override
  public void fetchInAppMessagePicture(String url, RequestListener<Bitmap> requestListener, int desiredWidth, int desiredHeight) {
    fetch(url, requestListener, desiredWidth, desiredHeight);
  }

  private int getPixelValueOfDpi(int dpi) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi,
        context.getResources().getDisplayMetrics());
  }

  private void fetchFull(final Context context,
                         final List<ObsalioCarouselObject> carouselObjects, final AllCompletedListener listener, final int width, final int height, final int position) {

    // Recursion stops when position reaches the current list size, so an empty list calls
    // onCompleted immediately. For example, with [a, b, c] where b fails: a loads, then b fails
    // and is removed, leaving [a, c]; position 1 is retried and loads c; position 2 equals the
    // size, so onCompleted fires with the list left as [a, c].
    if (position < carouselObjects.size()) {
      final int nextPos = position + 1;
      GlideUtil.downloadImageWithListener(context, carouselObjects.get(position).getPicturePath(), new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
          // The list is changed in place, so callers see failed items gone and must pass a
          // modifiable list. Removal shifts the next item into this index, which is why the retry
          // reuses position instead of nextPos.
          carouselObjects.remove(position);
          fetchFull(context, carouselObjects, listener, width, height, position);
          // Returning false lets Glide continue its normal handling and notify the target of the
          // failure.
          return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
          // The next download starts only after this one succeeds, so images load one at a time in
          // list order.
          fetchFull(context, carouselObjects, listener, width, height, nextPos);
          return false;
        }
      }, width, height);
    } else {
      listener.onCompleted();
    }

  }

  /**
   * Provides an interface which is called after Carousel features fetch operation is finished.
   *
   * @see fetchSliderPictures,fetchCarouselPictures,fetchProductDiscoveryPictures
   */
  interface AllCompletedListener {
    void onCompleted();
  }
}

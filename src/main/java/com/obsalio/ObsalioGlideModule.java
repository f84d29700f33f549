/*
 * Configures Glide with a 10 MiB internal disk cache and routes its network image loads through an
 * OkHttp client that reports download progress. Callers register a UIonProgressListener for a URL
 * string with expect. An interceptor then wraps each response body so every read reports the
 * running byte count to a DispatchingProgressListener. That listener looks up the URL in shared
 * static maps, limits updates to the listener's granularity, and posts onProgress to the main
 * thread. The URL is dropped from the maps when the download completes or when forget is called.
 */
package com.obsalio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

@GlideModule
public class ObsalioGlideModule extends AppGlideModule {

    /**
     * 10 * 1024 * 1024 bytes, that is 10 MiB, passed to InternalCacheDiskCacheFactory so the cache
     * lives in the app's internal cache directory.
     */
    private static final long DISC_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Register before loading the URL; the key must equal the HttpUrl.toString() form of the
     * requested URL, since update looks listeners up by that exact string.
     */
    public static void expect(String url, UIonProgressListener listener) {
        DispatchingProgressListener.expect(url, listener);
    }

    /**
     * Removes both the listener and the last dispatched progress bucket; update also calls this
     * itself once a download completes.
     */
    public static void forget(String url) {
        DispatchingProgressListener.forget(url);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISC_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the body is wrapped here; progress is reported later, as Glide reads the returned
        // stream.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                DispatchingProgressListener listener = new DispatchingProgressListener();
                Response.Builder builder = response.newBuilder();
                builder.body(new OkHttpProgressResponseBody(request.url(), response.body(), listener));
                return builder.build();
            }
        });
        // replace makes every GlideUrl-to-InputStream load use this client, so each network image
        // passes through the interceptor above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    private static class DispatchingProgressListener implements ResponseProgressListener {
        /**
         * Both maps are static, shared by every listener instance and OkHttp thread, hence the
         * synchronized wrappers; PROGRESSES holds the last dispatched bucket per URL key.
         */
        private static final Map<String, UIonProgressListener> LISTENERS = Collections.synchronizedMap(new WeakHashMap<String, UIonProgressListener>());
        private static final Map<String, Long> PROGRESSES = Collections.synchronizedMap(new WeakHashMap<String, Long>());

        private final Handler handler;

        DispatchingProgressListener() {
            // onProgress is posted to the main looper so a listener can update views directly.
            this.handler = new Handler(Looper.getMainLooper());
        }

        static void expect(String url, UIonProgressListener listener) {
            LISTENERS.put(url, listener);
        }

        static void forget(String url) {
            LISTENERS.remove(url);
            PROGRESSES.remove(url);
        }

        @Override
        public void update(HttpUrl url, final long bytesRead, final long contentLength) {
            final String key = url.toString();
            final UIonProgressListener listener = LISTENERS.get(key);
            if (listener == null) {
                return;
            }

            // Once bytesRead reaches contentLength the URL is forgotten, but the listener was
            // captured above, so this final update is still dispatched because needsDispatch
            // returns true when current equals total.
            if (contentLength <= bytesRead) {
                forget(key);
            }
            if (needsDispatch(key, bytesRead, contentLength, listener.getGranualityPercentage())) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(bytesRead, contentLength);
                    }
                });
            }
        }

        /**
         * Splits progress into buckets of size granularity: with granularity 10 and total 1000,
         * current 250 gives 25% and bucket 2, current 290 gives bucket 2 again (no dispatch), and
         * current 300 gives bucket 3 (dispatch). Zero granularity, zero progress and completion
         * always dispatch.
         */
        private boolean needsDispatch(String key, long current, long total, float granularity) {
            if (granularity == 0 || current == 0 || total == current) {
                return true;
            }
            float percent = 100f * current / total;
            long currentProgress = (long) (percent / granularity);
            Long lastProgress = PROGRESSES.get(key);
            if (lastProgress == null || currentProgress != lastProgress) {
                PROGRESSES.put(key, currentProgress);
                return true;
            }
            return false;
        }
    }

    private interface ResponseProgressListener {
        void update(HttpUrl url, long bytesRead, long contentSize);
    }

    private static class OkHttpProgressResponseBody extends ResponseBody {

        private final ResponseProgressListener progressListener;

        private final HttpUrl url;

        private final ResponseBody responseBody;

        private BufferedSource bufferedSource;

        OkHttpProgressResponseBody(HttpUrl url, ResponseBody responseBody, ResponseProgressListener progressListener) {
            this.url = url;
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {

                // Running count for this wrapped source only; it starts again at zero for any new
                // wrapper.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    long fullLength = responseBody.contentLength();
                    // -1 marks end of stream; setting the count to the full length makes the last
                    // update report current equal to total.
                    if (bytesRead == -1) {
                        totalBytesRead = fullLength;
                    } else {
                        totalBytesRead += bytesRead;
                    }
                    progressListener.update(url, totalBytesRead, fullLength);
                    return bytesRead;
                }
            };
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so all reads share one counter instead of restarting at
            // zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }
    }

    /**
     * Implemented by callers of expect; onProgress runs on the main thread.
     */
    public interface UIonProgressListener {

        void onProgress(long bytesRead, long expectedLength);

        /**
         * Control how often the listener needs an update. 0% and 100% will always be dispatched.
         *
         * @return in percentage (0.2 = call {@link #onProgress} around every 0.2 percent of progress)
         */
        float getGranualityPercentage();
    }
}

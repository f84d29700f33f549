/*
 * Builds its whole view tree in code, without a layout resource: a row with a picture, a weighted
 * text column and a close mark. The caller constructs the view, calls inflate(), and adds it using
 * generateLayoutParams(). The view never removes or hides itself; it only reports to the listener.
 * Sizes are given in dp and converted through the activity's display metrics.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;

/**
 * A banner at the top of the current activity showing an in-app message: its picture ("image",
 * a URL), "title" and "text" from the message's JSON. A tap opens it, the close mark dismisses it;
 * the listener is told of both and of the banner being ready to show.
 */
class InAppMessageView extends LinearLayout {

    /**
     * The picture view and the fetch request both use this size, so the bitmap is requested at the
     * size it is shown.
     */
    private static final int PICTURE_SIZE_DP = 64;
    /**
     * This one padding is used for the row's edges, the sides of the text column and the close
     * mark.
     */
    private static final int PADDING_DP = 12;

    private final InAppMessage inAppMessage;
    private final ImageFetcher imageFetcher;
    private final OnVisibilityChangedListener listener;
    private final Activity activity;

    InAppMessageView(Context context, InAppMessage inAppMessage, ImageFetcher imageFetcher,
                     OnVisibilityChangedListener listener, Activity activity) {
        super(context);
        this.inAppMessage = inAppMessage;
        this.imageFetcher = imageFetcher;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Builds the banner. With a picture, onShown comes once the picture has loaded, or without it
     * when it fails; otherwise at once.
     */
    void inflate() {
        final JsonObject message = inAppMessage.getMessage();
        final int padding = dpToPixel(PADDING_DP);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(padding, padding, padding, padding);

        final ImageView pictureView = new ImageView(getContext());
        // The picture starts GONE so that no empty gap shows when there is no picture or the load
        // fails. Only onResourceReady makes it visible.
        pictureView.setVisibility(GONE);
        addView(pictureView, new LayoutParams(dpToPixel(PICTURE_SIZE_DP), dpToPixel(PICTURE_SIZE_DP)));

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        TextView titleView = new TextView(getContext());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(getString(message, "title"));
        texts.addView(titleView);
        TextView textView = new TextView(getContext());
        textView.setText(getString(message, "text"));
        texts.addView(textView);
        // Zero width with weight 1 lets the text column take all the width left after the picture
        // and the close mark. Long text then wraps instead of pushing the close mark off the row.
        addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView closeView = new TextView(getContext());
        closeView.setText("\u2715");
        // There is no right padding, because the row's own padding already spaces the mark from
        // the edge.
        closeView.setPadding(padding, padding, 0, padding);
        // The close mark handles its own tap, so tapping it reports a dismiss and never an open.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss(InAppMessageView.this, inAppMessage);
            }
        });
        addView(closeView);

        // A tap anywhere else on the row, including the text and the picture, reports an open.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpen(InAppMessageView.this, inAppMessage);
            }
        });

        String picturePath = getString(message, "image");
        // With an absent or empty "image", onShown runs inside inflate() before inflate() returns,
        // so the listener must cope with being called during inflate.
        if (TextUtils.isEmpty(picturePath)) {
            listener.onShown(this, inAppMessage);
            return;
        }
        // Each branch calls onShown exactly once. Returning false lets Glide go on with its own
        // target handling.
        imageFetcher.fetchInAppMessagePicture(picturePath, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed load still shows the banner, without a picture, because the picture
                // view stays GONE.
                listener.onShown(InAppMessageView.this, inAppMessage);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                pictureView.setImageBitmap(resource);
                pictureView.setVisibility(VISIBLE);
                listener.onShown(InAppMessageView.this, inAppMessage);
                return false;
            }
        }, dpToPixel(PICTURE_SIZE_DP), dpToPixel(PICTURE_SIZE_DP));
    }

    /**
     * Full width at the top of the activity's content view.
     */
    ViewGroup.LayoutParams generateLayoutParams() {
        // The layout params are FrameLayout params, so Gravity.TOP takes effect only when the
        // parent is a FrameLayout.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    private int dpToPixel(int dp) {
        // Uses the activity's resources. For example, at density 2.0, 64 dp becomes 128 px and 12
        // dp becomes 24 px. The cast drops fractions: 12 dp at density 1.33 gives 15.96, which
        // becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * Returns null when the message is null or the key is missing, and a TextView shows null as
     * empty text.
     */
    private static String getString(JsonObject message, String key) {
        return message != null && message.has(key) ? message.get(key).getAsString() : null;
    }

    /**
     * Told when the banner is ready to be shown, when it is tapped and when it is closed.
     */
    interface OnVisibilityChangedListener {

        void onShown(InAppMessageView inAppMessageView, InAppMessage inAppMessage);

        void onOpen(InAppMessageView inAppMessageView, InAppMessage inAppMessage);

        void onDismiss(InAppMessageView inAppMessageView, InAppMessage inAppMessage);
    }
}

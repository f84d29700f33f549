/*
 * Opens the web view screen with the window in full-screen mode; newIntent targets this class, and
 * only the window flag differs from the parent.
 */
package com.obsalio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Full-screen variant of the web view screen, for web content whose action asks for full screen
 * ("fsc"): the same behaviour as ObsalioActivityWebView with the status bar hidden.
 */
public final class ObsalioActivityWebViewFullScreen extends ObsalioActivityWebView {

    public static Intent newIntent(Context context) {
        return new Intent(context, ObsalioActivityWebViewFullScreen.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is on the window before the parent lays out its
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}

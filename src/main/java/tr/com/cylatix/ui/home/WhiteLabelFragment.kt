/*
 * Carries a page name and URL in its arguments. When its views are bound, it puts the name in the
 * title and loads the URL in the WebView with JavaScript on.
 */
package tr.com.cylatix.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

/**
 * Shows a menu item's page inside the app, in the web screen's layout, titled with the item's name.
 */
class WhiteLabelFragment : BaseFragment() {
    companion object {
        /**
         * These keys are written by newInstance and read back in bindViews, so changing one side
         * alone loses the value.
         */
        private const val KEY_NAME = "key.name"
        private const val KEY_URL = "key.url"
        fun newInstance(name: String, url: String): WhiteLabelFragment {
            return WhiteLabelFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_NAME, name)
                    putString(KEY_URL, url)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_web

    /**
     * Silences the lint warning for the JavaScript setting turned on below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun bindViews(view: View) {
        // Missing arguments give a null title, which leaves the text view empty.
        view.findViewById<CKTextView>(ViewIds.title).text = arguments?.getString(KEY_NAME)
        view.findViewById<WebView>(ViewIds.webview).apply {
            // Links open in this view rather than in a browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            // orEmpty turns a missing URL into an empty string, so loadUrl never receives null.
            loadUrl(arguments?.getString(KEY_URL).orEmpty())
        }
        view.findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener { navigateBack() }
    }
}

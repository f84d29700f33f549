/*
 * Loads a URL from its arguments into a WebView with JavaScript enabled. It shows a progress
 * dialog until PageLoadClient reports that the page finished or failed. The header text is filled
 * with the loaded page's own title, and the close icon navigates back.
 */
package tr.com.cylatix.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class WebFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindViews(view: View) {
        arguments?.apply {
            // A missing or empty URL skips loading entirely, but the close button is still wired
            // below.
            getString(KEY_URL)?.takeIf { it.isNotEmpty() }?.let {
                view.findViewById<WebView>(ViewIds.webview).apply {
                    webViewClient = PageLoadClient()

                    with(settings) {
                        javaScriptEnabled = true
                    }

                    // Addresses without a scheme are opened over https
                    val url = if (it.contains("http")) it else "https://$it"
                    // Shown before loading starts. Only the PageLoadClient callbacks dismiss it.
                    showProgressDialog()
                    loadUrl(url)
                }
            }
        }


        with(view.findViewById<CKImageView>(ViewIds.iv_close)) {
            setOnClickListener { navigateBack() }
        }
    }

    @Suppress("DEPRECATION")
    private inner class PageLoadClient : WebViewClient() {
        /**
         * When the page reports a non-null title, it becomes the header text. The stored title
         * argument is not read here.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            view?.apply {
                title?.let {
                    requireView().findViewById<CKTextView>(ViewIds.title).apply {
                        text = it
                    }
                }
            }

            // Runs whether or not a title was found.
            dismissProgressDialog()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            dismissProgressDialog()
        }

        /**
         * Fires for HTTP error responses, such as a 404, and also clears the dialog.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            dismissProgressDialog()
        }
    }


    companion object {
        private var KEY_TITLE = "key.title"
        private var KEY_URL = "key.url"
        /**
         * Both values go into the fragment's arguments, but bindViews reads only the URL.
         */
        fun newInstance(title: String?, url: String?): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_URL, url)
                }
            }
        }
    }

}

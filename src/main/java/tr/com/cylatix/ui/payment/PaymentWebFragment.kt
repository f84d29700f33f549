/*
 * Loads a payment page in a WebView and watches each navigation to find out how the payment ended.
 * newInstance stores the URL in the arguments, and bindViews loads it with JavaScript enabled and
 * installs PaymentWebViewClient; the close icon gets a PaymentWebCloseClickListener. When a
 * started URL contains SUCCESS or FAILED, loading stops and PaymentSuccessActivity starts with the
 * outcome and any decoded error message. The hosting activity then finishes. Any other URL loads
 * normally, and its page title is copied into the title view.
 */
package tr.com.cylatix.ui.payment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.navigator.transaction.AnimationType
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R
import java.net.URLDecoder

class PaymentWebFragment : BaseFragment() {

    init {
        animationType = AnimationType.IN_UP
    }

    override fun bindViews(view: View) {
        requireView().findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(PaymentWebCloseClickListener(this))
        requireView().findViewById<WebView>(ViewIds.webview).apply {
            webViewClient = PaymentWebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(arguments?.getString(KEY_PAYMENT_URL))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment
    }

    private inner class PaymentWebViewClient: WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.also {
                // These are case-sensitive substring checks on the whole URL, and SUCCESS is
                // tested first, so a URL containing both counts as success.
                if (it.contains("SUCCESS")) {
                    view?.stopLoading()
                    val intent = PaymentSuccessActivity.newIntent(
                        activity!!.baseContext,
                        true
                    )
                    startActivity(intent)
                } else if (it.contains("FAILED")) {
                    view?.stopLoading()

                    // The message is the text after the first errormessage=, up to any second one.
                    // For example, ...FAILED?errormessage=Card_declined%21 splits into two parts,
                    // underscores become spaces, and decoding gives "Card declined!". Without
                    // errormessage= the message is null.
                    val errorMsg = url.split("errormessage=")
                    val decodedErrorMsg = if (errorMsg.size > 1) URLDecoder.decode(
                        errorMsg[1].replace("_", " "), "UTF-8"
                    )
                    else null

                    val intent = PaymentSuccessActivity.newIntent(
                        activity!!.baseContext,
                        false,
                        decodedErrorMsg
                    )
                    startActivity(intent)
                } else {
                    // Returning here skips activity?.finish(), so ordinary pages keep the payment
                    // flow open.
                    return
                }

                activity?.finish()
            }
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (this@PaymentWebFragment.view?.findViewById<CKTextView>(ViewIds.tv_title) != null) {
                this@PaymentWebFragment.view?.findViewById<CKTextView>(ViewIds.tv_title)?.text = view?.title
            }
        }
    }

    companion object {
        private val KEY_PAYMENT_URL = "key.payment_url"

        fun newInstance(paymentUrl: String?): PaymentWebFragment {
            val fragment = PaymentWebFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PAYMENT_URL, paymentUrl)
            fragment.arguments = bundle

            return fragment
        }
    }
}

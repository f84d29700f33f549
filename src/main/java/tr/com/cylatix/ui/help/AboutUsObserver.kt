/*
 * Fills the about-us screen from each AboutUsResponse and closes the progress dialog that
 * AboutUsFragment opened.
 */
package tr.com.cylatix.ui.help

import android.graphics.Paint
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.AboutUsResponse
import tr.com.cylatix.view.CKTextView

internal class AboutUsObserver(val fragment: AboutUsFragment) : androidx.lifecycle.Observer<AboutUsResponse> {
    override fun onChanged(response: AboutUsResponse) {
        // Needs at least one valueMap entry; only the first, in iteration order, is shown, with
        // the key as title and the value as description.
        val (key, value) = response.valueMap.entries.iterator().next()
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_title).text = key
        fragment.requireView().findViewById<CKTextView>(ViewIds.tv_description).text = value

        // Only a non-empty linkList sets up the link row, and only its first element is used.
        if (response.linkList?.isNotEmpty() == true) {
            val link = response.linkList?.get(0)
            fragment.requireView().findViewById<CKTextView>(ViewIds.tv_link).text = link?.text
            fragment.requireView().findViewById<CKTextView>(ViewIds.tv_link).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            fragment.requireView().findViewById<CKTextView>(ViewIds.tv_link).setOnClickListener(AboutUsLinkClickListener(link, this, response))
        }

        fragment.dismissProgressDialog()
    }
}

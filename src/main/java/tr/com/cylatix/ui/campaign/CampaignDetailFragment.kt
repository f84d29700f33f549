/*
 * Shows one campaign's details. The item arrives as a Parcelable argument through newInstance.
 * bindViews fills the title, image, description and an FAQ section, and reveals the apply button
 * for an active campaign. Each FAQ entry becomes an inflated row whose HTML key toggles its HTML
 * description. Links in each description are rewritten so that taps reach UrlClickSpan instead of
 * the default URL handling.
 */
package tr.com.cylatix.ui.campaign

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.CampaignItem
import tr.com.cylatix.data.model.response.FAQItem
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.extension.loadImage
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class CampaignDetailFragment : BaseFragment() {

    private lateinit var campaignItem: CampaignItem
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    companion object {

        private var KEY_CAMPAIGN_ITEM = "key.campaign.item"

        /**
         * Puts the item into the arguments under the same key that bindViews reads back, so this
         * is how the fragment gets its data.
         */
        fun newInstance(campaignItem: CampaignItem): CampaignDetailFragment {
            val args = Bundle()
            args.putParcelable(KEY_CAMPAIGN_ITEM, campaignItem)
            val detailFragment = CampaignDetailFragment()
            detailFragment.arguments = args
            return detailFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_campaign_detail
    }

    override fun bindViews(view: View) {

        requireView().findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(CampaignFragmentCloseListener(this))

        // If arguments are null, campaignItem is never assigned and the title line below throws an
        // uninitialized-property error; a Bundle lacking the key fails here on the non-null
        // assertion.
        arguments?.let {
            campaignItem = it.getParcelable(KEY_CAMPAIGN_ITEM)!!
        }
        requireView().findViewById<CKTextView>(ViewIds.tv_campaign_title).text = campaignItem.title
        requireView().findViewById<CKImageView>(ViewIds.iv_campaign_image).loadImage(campaignItem.imageUrl)
        requireView().findViewById<CKTextView>(ViewIds.tv_campaign_description).text = campaignItem.description
        requireView().findViewById<CKTextView>(ViewIds.tv_campaign_faq_key).text = campaignItem.faqInfoMap?.title
        campaignItem.faqInfoMap?.let {
            addFaqRows(it)
        }
        // active is nullable, so comparing with true treats null like false, and then the button's
        // visibility is left untouched.
        if (campaignItem.active == true) {
            requireView().findViewById<CKButton>(ViewIds.btn_apply).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun addFaqRows(item: FAQItem) {
        item.valueMap.forEach {
            val row = inflater.inflate(R.layout.item_detail_row, null, false) as LinearLayout
            row.setPadding(0, 0, 0, 0)
            val iconArrow = row.findViewById<ImageView>(R.id.iv_detail_arrow)
            val textKey = row.findViewById<TextView>(R.id.tv_detail_key)
            val textDescription = row.findViewById<TextView>(R.id.tv_detail_description)
            textKey.text = Html.fromHtml(it.key)
            setHtmlText(textDescription, it.value)

            // Only entries with non-blank description text get the arrow and the toggle; blank
            // ones show a plain key with no click handling.
            if (it.value.isNullOrBlank().not()) {
                iconArrow.visibility = View.VISIBLE
                iconArrow.setBackgroundResource(R.drawable.ic_next_grey)
                textKey.setOnClickListener(DetailToggleListener(textDescription, iconArrow))
            }

            requireView().findViewById<LinearLayout>(ViewIds.ll_campaign_faq).addView(row)
        }
    }

    /**
     * Replaces the [URLSpan] with a [UrlClickSpan] covering the same range
     *
     * @param spannableStringBuilder The [SpannableStringBuilder]
     * @param urlSpan The [URLSpan]
     */
    private fun linkifyUrlSpan(spannableStringBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        // Start, end and flags are read before removal so that the replacement covers exactly the
        // same range with the same behavior, e.g. a link over characters 4 to 9 stays on 4 to 9.
        val spanStart = spannableStringBuilder.getSpanStart(urlSpan)
        val spanEnd = spannableStringBuilder.getSpanEnd(urlSpan)
        val spanFlags = spannableStringBuilder.getSpanFlags(urlSpan)

        val clickableSpan = UrlClickSpan(urlSpan)
        spannableStringBuilder.setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
        // Removing the original leaves UrlClickSpan as the only clickable span over that range.
        spannableStringBuilder.removeSpan(urlSpan)
    }

    private fun setHtmlText(textView: TextView, stringToManipulate: String) {
        val spanned = Html.fromHtml(stringToManipulate)
        val spannableStringBuilder = SpannableStringBuilder(spanned)
        val textLength = spanned.length
        spannableStringBuilder.getSpans(0, textLength, URLSpan::class.java).forEach {
            linkifyUrlSpan(spannableStringBuilder, it)
        }

        textView.text = spannableStringBuilder
        // LinkMovementMethod routes taps inside the text to a ClickableSpan's onClick; without it
        // the spans render but ignore taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

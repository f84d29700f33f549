/*
 * Builds the FAQ screen from a server response. bindViews starts the load and registers an
 * observer, and addFaqItems then inflates one collapsible header per FAQItem with one row per
 * key/value pair. Descriptions are parsed as HTML, and each URLSpan in them is swapped for a
 * FAQLinkSpan so that link clicks are handled through this fragment.
 */
package tr.com.cylatix.ui.faq

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import tr.com.cylatix.ViewIds.iv_back
import tr.com.cylatix.ViewIds.ll_container
import tr.com.cylatix.data.model.response.FAQItem
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class FAQFragment : BaseFragment() {

    private val viewModel: FAQViewModel by lazy { getViewModel(FAQViewModel::class.java) }

    companion object {
        fun newInstance(): FAQFragment = FAQFragment()
        @JvmStatic fun addFaqItems(fragment: FAQFragment, faqItems: MutableList<FAQItem>) = fragment.addFaqItems(faqItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_faq

    override fun bindViews(view: View) {

        requireView().findViewById<CKImageView>(iv_back).setOnClickListener(FaqBackClickListener(this))

        showProgressDialog()
        viewModel.loadFaq()
        // The fragment itself is the lifecycle owner here, not viewLifecycleOwner, so this
        // observer stays registered for as long as the fragment lives.
        viewModel.getFaq().observe(this, FaqResponseObserver(this))
    }

    /**
     * Start, end and flags are read before anything changes, because once the old span is removed
     * its positions can no longer be looked up; the FAQLinkSpan then covers exactly the same
     * range.
     */
    private fun replaceLinkSpan(spannableStringBuilder: SpannableStringBuilder, span: URLSpan) {

        val start = spannableStringBuilder.getSpanStart(span)
        val end = spannableStringBuilder.getSpanEnd(span)
        val flags = spannableStringBuilder.getSpanFlags(span)

        spannableStringBuilder.setSpan(FAQLinkSpan(this, span), start, end, flags)

        spannableStringBuilder.removeSpan(span)
    }

    /**
     * Copies the parsed HTML into a mutable builder so its spans can be swapped.
     * LinkMovementMethod is needed, or the clickable spans would never receive taps.
     */
    private fun setHtmlText(textView: TextView, htmlString: String) {

        val htmlSpanned = Html.fromHtml(htmlString)
        val spannableStringBuilder = SpannableStringBuilder(htmlSpanned)

        val urlSpans = spannableStringBuilder.getSpans(0, htmlSpanned.length, URLSpan::class.java)

        for (urlSpan in urlSpans) {
            replaceLinkSpan(spannableStringBuilder, urlSpan)
        }

        textView.text = spannableStringBuilder
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    internal fun addFaqItems(faqItems: MutableList<FAQItem>) {
        val inflater = LayoutInflater.from(activity)
        for (faqItem in faqItems) {
            // Inflated with a null parent, so the XML root's layout params are not applied;
            // addView later gives it the container's default params.
            val headerView = inflater.inflate(R.layout.view_detail_header, null, false) as LinearLayout
            val headerContainer = headerView.findViewById<RelativeLayout>(R.id.rl_detail_header)
            headerView.findViewById<View>(R.id.iv_detail_icon).visibility = View.GONE
            val detailContainer = headerView.findViewById<LinearLayout>(R.id.ll_detail_container)
            val plusIcon = headerView.findViewById<ImageView>(R.id.iv_detail_plus)
            // A null title leaves whatever text the layout defines.
            faqItem.title?.let {
                headerView.findViewById<TextView>(R.id.iv_detail_title).text = Html.fromHtml(it)
            }
            headerContainer.setOnClickListener(DetailToggleListener(detailContainer, plusIcon))

            // Rows follow valueMap's iteration order; an empty map gives a header with nothing to
            // expand.
            for ((key, value) in faqItem.valueMap) {
                val rowView = inflater.inflate(R.layout.item_detail_row, null, false) as LinearLayout
                val detailArrowIv = rowView.findViewById<ImageView>(R.id.iv_detail_arrow)
                val detailRowTitleTv = rowView.findViewById<TextView>(R.id.tv_detail_key)
                val detailRowDescriptionTv = rowView.findViewById<TextView>(R.id.tv_detail_description)

                detailRowTitleTv.text = Html.fromHtml(key)
                setHtmlText(detailRowDescriptionTv, value)

                // Only rows with a non-blank description get the arrow and a click handler; blank
                // ones stay static.
                if (value.isNotBlank()) {
                    detailArrowIv.visibility = View.VISIBLE
                    detailArrowIv.setBackgroundResource(R.drawable.ic_next_grey)
                    detailRowTitleTv.setOnClickListener(FaqToggleClickListener(detailRowDescriptionTv, detailArrowIv))
                }

                detailContainer.addView(rowView)
            }
            // Headers are appended, so a second call adds the same items again after the existing
            // ones.
            requireView().findViewById<LinearLayout>(ll_container).addView(headerView)
        }
    }
}

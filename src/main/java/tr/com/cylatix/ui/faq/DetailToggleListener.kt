/*
 * Toggles an FAQ card between collapsed and expanded on each click, keeping the plus/minus icon in
 * step with whether the detail container is visible.
 */
package tr.com.cylatix.ui.faq

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import tr.com.ckcamlibel.R

/**
 * Bilgi kartından detayları açan/kapatan listener
 */
internal class DetailToggleListener(private val detailContainer: LinearLayout,
                                    private val plusIcon: ImageView) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the click
        // expands it.
        if (detailContainer.visibility == View.VISIBLE) {
            detailContainer.visibility = View.GONE
            plusIcon.setBackgroundResource(R.drawable.ic_plus)
        } else {
            detailContainer.visibility = View.VISIBLE
            plusIcon.setBackgroundResource(R.drawable.ic_minus)
        }
    }
}

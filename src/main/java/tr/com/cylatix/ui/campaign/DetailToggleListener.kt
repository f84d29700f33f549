/*
 * Expands or collapses an FAQ description on click, switching the arrow between ic_next_grey and
 * ic_down_grey.
 */
package tr.com.cylatix.ui.campaign

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tr.com.ckcamlibel.R

class DetailToggleListener(private val detailView: TextView,
                           private val arrowView: ImageView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only GONE counts as collapsed, so a description that is VISIBLE or INVISIBLE is set to
        // GONE on the first tap.
        if (detailView.visibility == View.GONE) {
            detailView.visibility = View.VISIBLE
            arrowView.setBackgroundResource(R.drawable.ic_down_grey)
        } else {
            detailView.visibility = View.GONE
            arrowView.setBackgroundResource(R.drawable.ic_next_grey)
        }
    }
}

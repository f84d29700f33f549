/*
 * Collapses or expands one bill detail section when its header is tapped, swapping the icon
 * between plus (collapsed) and minus (expanded) to match the container's new visibility.
 */
package tr.com.cylatix.ui.subscription

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import tr.com.ckcamlibel.R

internal class DetailToggleListener(private val container: LinearLayout, private val icon: ImageView) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
            icon.setBackgroundResource(R.drawable.ic_plus)
        } else {
            container.visibility = View.VISIBLE
            icon.setBackgroundResource(R.drawable.ic_minus)
        }
    }
}

/*
 * Gives every card 4 dp on each side, so two neighbours end up 8 dp apart. The outer side of the
 * first and the last card is widened to 16 dp.
 */
package tr.com.cylatix.util.decoration

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.core.display.DisplayUtils

/**
 * Spaces the horizontal bill cards: 16 dp before the first and after the last card, 8 dp between
 * neighbours.
 */
class InvoiceItemDecoration(private val activity: Activity?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val edge = DisplayUtils.dpToPx(16)
        val half = DisplayUtils.dpToPx(4)
        outRect.left = if (position == 0) edge else half
        // With a single item, both position checks hold and the card gets 16 dp on both sides. A
        // view being removed can report NO_POSITION, -1, which matches neither edge.
        outRect.right = if (position == state.itemCount - 1) edge else half
    }
}

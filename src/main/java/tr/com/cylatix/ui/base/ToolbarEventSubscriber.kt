/*
 * Applies each ToolbarState it receives to its owning ToolbarActivity: sets the title and close
 * callback, then shows the back icon with a BackStackClickListener or hides it.
 */
package tr.com.cylatix.ui.base

import android.view.View
import io.reactivex.functions.Consumer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKImageView

class ToolbarEventSubscriber(@JvmField val owner: ToolbarActivity) : Consumer<ToolbarState> {
    override fun accept(payload: ToolbarState) {
        ToolbarActivity.handleToolbarEvent(this.owner, payload)
        ToolbarActivity.setCloseButtonClick(this.owner, payload.close)

        if (payload.showBackButton) {
            this.owner.findViewById<CKImageView>(ViewIds.iv_back).run {
                visibility = View.VISIBLE

                setOnClickListener(BackStackClickListener(this@ToolbarEventSubscriber))
            }
        } else {
            // GONE rather than INVISIBLE, so the icon takes no layout space.
            this.owner.findViewById<CKImageView>(ViewIds.iv_back).visibility = View.GONE
        }
    }
}

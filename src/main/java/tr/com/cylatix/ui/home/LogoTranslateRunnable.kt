/*
 * Moves iv_logo so it draws 24 dp from its parent's left edge. For example, a left of 300 px with
 * 72 px for 24 dp gives a translationX of -228. Because it reads left, it must run after layout.
 */
package tr.com.cylatix.ui.home

import tr.com.cylatix.ViewIds
import tr.com.cylatix.core.display.DisplayUtils
import tr.com.cylatix.view.CKImageView

internal class LogoTranslateRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        fragment.requireView().findViewById<CKImageView>(ViewIds.iv_logo).translationX = -fragment.requireView().findViewById<CKImageView>(ViewIds.iv_logo).left.toFloat() + DisplayUtils.dpToPx(24)
    }
}

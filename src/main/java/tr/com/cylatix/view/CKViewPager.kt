/*
 * View pager whose swiping can be turned off at runtime. Both touch callbacks are gated by one
 * flag that starts enabled, so setSwipe(false) makes the pager ignore user drags.
 */
package tr.com.cylatix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CKViewPager : ViewPager {
    private var swipeEnabled: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        this.swipeEnabled = true
    }

    /**
     * Short-circuit order matters: when disabled, the parent's intercept logic is never run, so
     * touches fall through to child pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return this.swipeEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return this.swipeEnabled && super.onTouchEvent(event)
    }

    /**
     * Affects only user drags.
     */
    fun setSwipe(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}

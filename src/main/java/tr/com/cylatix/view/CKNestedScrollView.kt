/*
 * A NestedScrollView that hides the soft keyboard when a single scroll step moves more than 25
 * pixels vertically while one of its children holds focus.
 */
package tr.com.cylatix.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager

/**
 * app specific components
 */
class CKNestedScrollView : androidx.core.widget.NestedScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Either direction counts, while smaller steps such as 30 to 50 leave the keyboard open.
        if (t - oldt > 25 || oldt - t > 25) {
            val currentFocus = focusedChild
            if (currentFocus != null) {
                // The focused child's window token identifies the window whose keyboard is closed.
                val mgr = currentFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                mgr?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
        super.onScrollChanged(l, t, oldl, oldt)
    }
}

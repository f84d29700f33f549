/*
 * Helpers reading the screen width from a context's display metrics and converting dp with the
 * system density.
 */
package tr.com.cylatix.core.display

import android.content.Context
import android.content.res.Resources

/**
 * Screen size and dp conversion from the display metrics.
 */
object DisplayUtils {

    /** Screen width in pixels. */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Screen width in pixels, as a float for view positions. */
    fun getScreenWidth(context: Context): Float = screenWidth(context).toFloat()

    /**
     * Fractions are truncated: at density 1.5, 5 dp gives 7 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

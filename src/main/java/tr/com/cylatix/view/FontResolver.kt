/*
 * Chooses a Cairo font asset from a style number and loads it from the app's assets. Implementers
 * call resolveTypefaceFromAttributes with a view's attributes, and it passes the chosen number to
 * resolveTypeface. That method maps 0 to 3 and three custom values to font files.
 */
package tr.com.cylatix.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import tr.com.ckcamlibel.R

interface FontResolver {
    val ANDROID_SCHEMA: String
        get() = "http://schemas.android.com/apk/res/android"

    // Falls back to the android:textStyle attribute when the custom style is 0
    fun resolveTypefaceFromAttributes(context: Context?, attrs: AttributeSet?): Typeface {
        // Reads index 0 of the CKTextView styleable. With a null context both the array and the
        // value are null.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.CKTextView)
        val integer = array?.getInt(0, 0)

        // A null value goes through unchanged, and resolveTypeface then picks the regular font.
        return resolveTypeface(context, if (integer != null && integer == 0)
            attrs?.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", 0)
        else
            integer
        )
    }

    /**
     * Standard values come first, then the custom ones. For example, android:textStyle="bold"
     * gives 1, which maps to Cairo-Bold. Any unmatched value, including null, loads Cairo-Regular.
     */
    fun resolveTypeface(context: Context?, integer: Int?): Typeface =
        Typeface.createFromAsset(context?.assets, when {
            integer != null && integer == 1 -> "fonts/Cairo-Bold.ttf"
            integer != null && integer == 0 -> "fonts/Cairo-Regular.ttf"
            integer != null && integer == 2 -> "fonts/Cairo-Italic.ttf"
            integer != null && integer == 3 -> "fonts/Cairo-BoldItalic.ttf"
            integer != null && integer == semiBoldStyle() -> "fonts/Cairo-SemiBold.ttf"
            integer != null && integer == semiBoldItalicStyle() -> "fonts/Cairo-SemiBoldItalic.ttf"
            integer != null && integer == blackStyle() -> "fonts/Cairo-Black.ttf"
            else -> "fonts/Cairo-Regular.ttf"
        })

    // Custom style values beyond the standard Typeface styles
    private fun blackStyle(): Int = 95

    private fun semiBoldStyle(): Int = 93

    private fun semiBoldItalicStyle(): Int = 94
}

/*
 * An AppCompatEditText with font padding turned off and, when inflated with attributes, a typeface
 * taken from resolveTypefaceFromAttributes; two helpers return its text as a plain or trimmed
 * string.
 */
package tr.com.cylatix.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * app specific components
 */
open class CKEditText : AppCompatEditText, FontResolver {

    constructor(context: Context) : super(context) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        includeFontPadding = false
        // Only the constructors that get attributes set a typeface; the single-argument one keeps
        // the default.
        typeface = resolveTypefaceFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        includeFontPadding = false
        typeface = resolveTypefaceFromAttributes(context, attrs)
    }

    fun getTextAsString(): String {
        return text.toString()
    }

    fun getTextTrimmed(): String {
        return text.toString().trim()
    }
}

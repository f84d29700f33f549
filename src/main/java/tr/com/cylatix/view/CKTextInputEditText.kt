/*
 * The base text field for CKDatePicker, CKPhoneEditText and CKPicker: a TextInputEditText that
 * takes its typeface from resolveTypefaceFromAttributes when built with attributes and offers text
 * getters that subclasses can override.
 */
package tr.com.cylatix.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * app specific components
 */
open class CKTextInputEditText : TextInputEditText, FontResolver {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        typeface = resolveTypefaceFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        typeface = resolveTypefaceFromAttributes(context, attrs)
    }

    open fun getTextAsString(): String {
        return text.toString()
    }

    /**
     * Only surrounding whitespace is removed; the text inside stays unchanged.
     */
    open fun getTextTrimmed(): String {
        return text.toString().trim()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Font padding is switched off on every draw rather than in the constructors, so any value
        // set in XML or in code is overridden after the first draw.
        includeFontPadding = false
    }
}

/*
 * A phone entry field built on CKTextInputEditText that registers a PhoneTextWatcher and a mask
 * watcher with the pattern 0(###) ### #### in each constructor. It returns its value as bare
 * digits without the leading 0. When it gains focus, it inserts a 0 at the start unless the text
 * already contains "0(".
 */
package tr.com.cylatix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import tr.com.cylatix.util.decoration.MaskTextWatcher

/**
 * app specific components
 */
open class CKPhoneEditText : CKTextInputEditText, FontResolver {

    constructor(context: Context) : super(context) {
        addTextChangedListener(PhoneTextWatcher(this))
        // Text watchers run in the order they were added, so each edit reaches PhoneTextWatcher
        // before the mask.
        addTextChangedListener(MaskTextWatcher("0(###) ### ####"))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addTextChangedListener(PhoneTextWatcher(this))
        addTextChangedListener(MaskTextWatcher("0(###) ### ####"))
        typeface = resolveTypefaceFromAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        addTextChangedListener(PhoneTextWatcher(this))
        addTextChangedListener(MaskTextWatcher("0(###) ### ####"))
        typeface = resolveTypefaceFromAttributes(context, attrs)
    }

    override fun getTextAsString(): String {
        // Strips every non-digit, then one leading 0, so "0(123) 456 7890" gives "1234567890".
        return text.toString().replace("[^0-9]".toRegex(), "").removePrefix("0")
    }

    override fun getTextTrimmed(): String {
        return text.toString().replace("[^0-9]".toRegex(), "").trim().removePrefix("0")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        includeFontPadding = false
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // The check looks for "0(" anywhere in the text, so a field that still lacks it gets
        // another 0 each time it gains focus.
        if (focused && !editableText.toString().contains("0(")) {
            editableText.insert(0, "0")
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }
}

/*
 * Implements UpdateAppearance, so it changes only how the text is drawn and never its layout, and
 * updateDrawState runs on every draw of the span's range. With a null context the paint keeps the
 * colour it already had, while underline and bold still apply. linkText is exposed as a property
 * and does not affect drawing.
 */
package tr.com.cylatix.util.decoration

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.core.content.ContextCompat
import tr.com.ckcamlibel.R

/**
 * Makes linkText look like a link: primary colour, underlined, bold. The tap itself is handled by
 * a clickable span set over the same range.
 */
class AgreementLinkSpan(private val context: Context?, val linkText: String?) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint) {
        context?.let { textPaint.color = ContextCompat.getColor(it, R.color.c_primary) }
        textPaint.isUnderlineText = true
        textPaint.isFakeBoldText = true
    }
}

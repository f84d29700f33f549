/*
 * Mirrors typed text into six digit boxes, hiding each box's icon while that box holds a
 * character.
 */
package tr.com.cylatix.ui.signup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class DigitTextWatcher(private val digitViews: List<TextView>, private val digitIcons: List<ImageView>) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Needs at least six views and icons. For "123", boxes 0–2 show 1, 2, 3 and boxes 3–5
        // clear and show their icons. Characters past the sixth are ignored.
        for (i in 0..5) {
            if (charSequence!!.length > i) {
                digitViews[i].text = charSequence[i].toString()
                digitIcons[i].visibility = View.GONE
            } else {
                digitViews[i].text = ""
                digitIcons[i].visibility = View.VISIBLE
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {}

}

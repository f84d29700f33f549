/*
 * Inserts a 0 at the front of the editable after any change that leaves text not starting with 0,
 * then moves the cursor to the end. The insert fires afterTextChanged again, but the text now
 * starts with 0, so that second pass stops. Empty text is left alone.
 */
package tr.com.cylatix.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the leading 0 of a phone number: text that no longer starts with 0 gets it back in front.
 */
class PhoneTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && editable[0] != '0') {
            editable.insert(0, "0")
            editText.setSelection(editable.length)
        }
    }
}

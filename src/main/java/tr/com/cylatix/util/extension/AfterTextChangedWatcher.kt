/*
 * Reads the text from the edit text itself rather than from the editable passed in, and converts
 * it to a String for the callback. The before-change and on-change hooks do nothing, so the
 * callback runs only once a change is complete.
 */
package tr.com.cylatix.util.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Passes the edit text's whole text to the callback after every change.
 */
internal class AfterTextChangedWatcher(
    private val editText: EditText,
    private val afterTextChanged: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        afterTextChanged(editText.text.toString())
    }
}

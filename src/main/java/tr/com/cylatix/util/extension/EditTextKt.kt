/*
 * Registers an AfterTextChangedWatcher built from this EditText and the given callback.
 */
package tr.com.cylatix.util.extension

import android.widget.EditText

fun EditText.addAfterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(AfterTextChangedWatcher(this, afterTextChanged))
}

/*
 * Inserts separator characters from a mask, supplied by the caller, into an editable field, with
 * '#' marking positions for typed characters. beforeTextChanged flags deletions and inserts of
 * more than two characters. afterTextChanged spaces pasted text in one pass, then appends or
 * inserts at most one separator next to the text's end.
 */
package tr.com.cylatix.util.decoration

import android.text.Editable
import android.text.TextWatcher

class MaskTextWatcher(private val mask : String) : TextWatcher {
    // indicator for the processing state
    private var isRunning = false
    private var isDeleting = false
    private var isCopied = false

    override fun beforeTextChanged(charSequence: CharSequence,
                                   start: Int, count: Int, after: Int) {
        isDeleting = count > after
        if (after > 2)
        {
            isCopied = true
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int,
                               before: Int, count: Int) {
    }


    override fun afterTextChanged(editable: Editable) {
        if (isRunning || isDeleting) {
            return
        }
        isRunning = true
        if (isCopied && !editable.contains(' '))
        {
            applyMask(editable)
        }

        val length = editable.length
        // Example with mask "##/##/####": "12" gets '/' appended. "12/34" already contains '/', so
        // nothing is appended. Typing on to "12/345" takes the insert branch, which puts '/' at
        // index 5 and gives "12/34/5".
        if (length < mask.length) {
            // Insert mask against user input by editing spaces
            if(mask[length]!= '#') {
                if (!editable.contains(mask[length]))
                    editable.append(mask[length])
            } else if (length > 0) {
                val maskChar = mask[length-1]
                if(maskChar != '#') {
                    editable.insert(length - 1, mask, length - 1, length)
                }
            }
        }

        isRunning = false
    }

    private fun applyMask(editable: Editable)
    {
        // Starting at 2 means the first mask index checked is 2, so separators at indexes 0 and 1
        // are never inserted by this loop.
        var i = 2
        while (i <= editable.length) {
            i++
            if (i < mask.length && i > 0&& mask[i-1] != '#') {
                editable.insert(i - 1, mask, i - 1, i)
            }
        }
        isCopied = false
    }
}

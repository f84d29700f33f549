/*
 * Spaces the text in an editable field using a fixed 30-character mask, where each '#' stands for
 * a typed character. beforeTextChanged flags deletions and inserts of more than two characters at
 * once. afterTextChanged reads those flags, trims overlong text and inserts the mask's spaces, all
 * at once for pasted text or one at a time while typing.
 */
package tr.com.cylatix.util.decoration

import android.text.Editable
import android.text.TextWatcher

class IbanTextWatcher : TextWatcher {
    // indicator for the processing state
    private var isRunning = false
    private var isDeleting = false
    private var isCopiedIban = false
    private val mask: String = "## #### #### #### #### #### ##"
    override fun beforeTextChanged(charSequence: CharSequence,
                                   start: Int, count: Int, after: Int) {
        // Replacing more characters than are inserted counts as deleting, so afterTextChanged
        // leaves the text alone and a space can be erased.
        isDeleting = count > after
        if (after > 2)
        {
            isCopiedIban = true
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
        val length = editable.length
        if (length > mask.length) {
            editable.delete(mask.length, length)
        }
        if (isCopiedIban && !editable.contains(' '))
        {
            applyMaskBeginning(editable)
            isCopiedIban = false
        }

        // Insert mask against user input by editing spaces
        if (length < mask.length && length > 0) {
            // Example: typing a third character into "12" gives length 3, and mask[2] is a space,
            // so the space is inserted before the new character, giving "12 3".
            val maskChar = mask[length-1]
            if(maskChar != '#') {
                editable.insert(length - 1, mask, length - 1, length)
            }
        }


        isRunning = false
    }

    private fun applyMaskBeginning(editable: Editable)
    {
        var i = 0
        while (i <= editable.length) {
            i++
            if (i < mask.length && i > 0&& mask[i-1] != '#') {
                editable.insert(i - 1, mask, i - 1, i)
            }
        }
    }
}

/*
 * Extends Stack with insertion at the bottom and with moving an existing item to the top.
 */
package tr.com.cylatix.util.extension

import java.util.Stack

fun <T> Stack<T>.insertToBottom(item: T) {
    insertElementAt(item, 0)
}

fun <T> Stack<T>.moveToTop(item: T) {
    if (contains(item)) {
        remove(item)
        push(item)
    }
}

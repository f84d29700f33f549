/*
 * Keeps only the digits and parses them, so "a1-b2" gives 12; a string with no digits throws
 * NumberFormatException.
 */
package tr.com.cylatix.util.extension

fun String.extractNumber() = "\\D+".toRegex().replace(this, "").toInt()

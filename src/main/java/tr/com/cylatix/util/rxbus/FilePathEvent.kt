/*
 * Carries one non-null file path string as a read-only event payload.
 */
package tr.com.cylatix.util.rxbus

class FilePathEvent(
    val filePath: String
)

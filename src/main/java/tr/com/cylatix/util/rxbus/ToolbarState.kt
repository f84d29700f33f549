/*
 * Mutable toolbar settings that default to an empty title, no back button and a do-nothing close
 * action.
 */
package tr.com.cylatix.util.rxbus

class ToolbarState(
    var title: String = "",
    var showBackButton: Boolean = false,
    var close: () -> Unit = {}
)

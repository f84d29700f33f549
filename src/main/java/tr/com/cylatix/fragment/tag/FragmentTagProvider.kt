/*
 * Builds a fragment tag by joining its class name and hash code with a fixed divider.
 */
package tr.com.cylatix.fragment.tag

import androidx.fragment.app.Fragment

class FragmentTagProvider : FragmentTagResolver {

    companion object {
        private const val TAG_DIVIDER = "-_-"
    }

    override fun tagFor(fragment: Fragment): String =
        "${fragment.javaClass.name}$TAG_DIVIDER${fragment.hashCode()}"
}

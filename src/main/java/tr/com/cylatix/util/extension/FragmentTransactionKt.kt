/*
 * Wraps FragmentManager operations so that each call begins one transaction and commits it at
 * once. The tag-based helpers look the fragment up first and skip the transaction when no fragment
 * matches, returning null, or returning nothing for hide and show.
 */
package tr.com.cylatix.util.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Returns null and does nothing when no fragment has the tag; otherwise returns the Int from commit().
 */
fun FragmentManager.commitAttach(fragmentTag: String): Int? {
    val fragment = findFragmentByTag(fragmentTag)
    return fragment?.let {
        beginTransaction().run {
            attach(it)
            commit()
        }
    }
}

/**
 * Always commits, because the fragment is passed in directly; the tag is what lets the tag-based
 * helpers find it later.
 */
fun FragmentManager.commitAdd(containerId: Int, fragment: Fragment, fragmentTag: String): Int {
    return beginTransaction().run {
        add(containerId, fragment, fragmentTag)
        commit()
    }
}

fun FragmentManager.commitDetach(fragmentTag: String): Int? {
    val fragment = findFragmentByTag(fragmentTag)
    return fragment?.let {
        val transaction = beginTransaction()
        transaction.detach(it)
        transaction.commit()
    }
}

/**
 * Returns nothing, so callers cannot tell whether a fragment was found.
 */
fun FragmentManager.commitHide(fragmentTag: String) {
    findFragmentByTag(fragmentTag)?.let {
        beginTransaction().run {
            hide(it)
            commit()
        }
    }
}

fun FragmentManager.commitRemove(fragmentTag: String): Int? {
    val fragment = findFragmentByTag(fragmentTag)
    return fragment?.let {
        beginTransaction().run {
            remove(it)
            commit()
        }
    }
}

fun FragmentManager.commitShow(fragmentTag: String) {
    findFragmentByTag(fragmentTag)?.let {
        beginTransaction().run {
            show(it)
            commit()
        }
    }
}

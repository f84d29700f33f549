/*
 * Maps a Fragment to a String tag chosen by each implementation.
 */
package tr.com.cylatix.fragment.tag;

import androidx.fragment.app.Fragment;

public interface FragmentTagResolver {
    String tagFor(Fragment fragment);
}

/*
 * Click handler that closes the activity hosting the given help fragment, whichever view it is
 * attached to.
 */
package tr.com.cylatix.ui.help;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
    final HelpFragment fragment;

    HelpBackClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.finishActivity();
    }
}

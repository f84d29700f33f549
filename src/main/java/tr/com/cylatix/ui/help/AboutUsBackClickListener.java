/*
 * Keeps a reference to one AboutUsFragment and holds no other state, so every click has the same
 * effect.
 */
package tr.com.cylatix.ui.help;

import android.view.View;

/**
 * Click handler that closes the host activity of an AboutUsFragment. The view ignores which view
 * was clicked.
 */
final class AboutUsBackClickListener implements View.OnClickListener {
    final AboutUsFragment fragment;

    AboutUsBackClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The whole activity is finished, not just this fragment.
        fragment.finishActivity();
    }
}

/*
 * Click handler that finishes the host activity of a campaign detail fragment.
 */
package tr.com.cylatix.ui.campaign;

import android.app.Activity;
import android.view.View;

final class CampaignFragmentCloseListener implements View.OnClickListener {
    final CampaignDetailFragment fragment;

    CampaignFragmentCloseListener(CampaignDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the click is then ignored.
        if (activity != null) {
            activity.finish();
        }
    }
}

/*
 * Click handler that finishes the activity hosting the campaign list screen.
 */
package tr.com.cylatix.ui.campaign;

import android.app.Activity;
import android.view.View;

final class CampaignScreenCloseListener implements View.OnClickListener {
    final CampaignListFragment screen;

    CampaignScreenCloseListener(CampaignListFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = screen.getActivity();
        // The finish is skipped when the fragment is no longer attached to an activity.
        if (activity != null) {
            activity.finish();
        }
    }
}

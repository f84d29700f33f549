package tr.com.cylatix.ui.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tr.com.ckcamlibel.R;

final class ToggleVisibilityClickListener implements View.OnClickListener {

    ToggleVisibilityClickListener(TextView label, ImageView icon) {
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        // A gone label opens with the down icon. Any other state, INVISIBLE included, collapses
        // with the next icon.
        if (label.getVisibility() == View.GONE) {
            label.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.ic_down_grey);
            return;
        }
        label.setVisibility(View.GONE);
        icon.setBackgroundResource(R.drawable.ic_next_grey);
    }

    private final TextView label;
    private final ImageView icon;
}

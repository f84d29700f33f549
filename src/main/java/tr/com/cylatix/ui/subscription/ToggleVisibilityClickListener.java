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
        TextView label = this.label;
        // 8 is View.GONE and 0 is View.VISIBLE. A gone label opens with the down icon. Any other
        // state, INVISIBLE included, collapses with the next icon.
        if (Integer.valueOf(label.getVisibility()).equals(8)) {
            label.setVisibility(0);
            icon.setBackgroundResource(R.drawable.ic_down_grey);
            return;
        }
        label.setVisibility(8);
        icon.setBackgroundResource(R.drawable.ic_next_grey);
    }

    private final TextView label;
    private final ImageView icon;
}

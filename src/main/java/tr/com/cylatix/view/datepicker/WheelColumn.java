/*
 * A vertical scroll view that holds a LinearLayout of TextView rows. Its DividerDrawable
 * background draws the lines using this column's paint and divider positions. Every scroll change
 * restarts a 50 ms timer, so the snap step runs only once no scroll has arrived for 50 ms. The
 * snap rounds the scroll to a whole row and posts ScrollToItemRunnable when the column is off a
 * row or the selection is out of step. Snapping needs itemHeight to be set first. selectedIndex
 * counts the padding rows, so it equals the row position plus offset.
 */
package tr.com.cylatix.view.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * One scrolling wheel of the date picker. offset empty rows pad the list above and below, so the
 * selected item sits in the middle between two divider lines, and a finished scroll snaps to the
 * nearest item.
 */
public class WheelColumn extends ScrollView {
    private final LinearLayout container;
    private int offset = 1;

    int viewWidth;
    int itemHeight;
    int selectedIndex = 1;
    final Paint paint = new Paint();

    public WheelColumn(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        paint.setColor(Color.parseColor("#83cde6"));
        paint.setStrokeWidth(2f);
        setBackground(new DividerDrawable(this));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setLineVisible(boolean visible) {
        // Alpha 0 hides the lines but keeps their colour. A later setLineColor sets the alpha
        // again from the new colour.
        paint.setAlpha(visible ? 255 : 0);
        invalidate();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int size) {
        // Only rows already in the container are resized.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * The y positions of the two lines above and below the selected (middle) row.
     */
    int[] getDividerPositions() {
        // With itemHeight 40 and offset 1, the lines are at 40 and 80 and frame the row just below
        // the padding.
        return new int[]{itemHeight * offset, itemHeight * (offset + 1)};
    }

    /**
     * Shows the selected item dark and the others grey.
     */
    void notifyItemSelected() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(
                    i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No snap is scheduled while the row height is unknown, which also keeps the snap step
        // from dividing by zero.
        if (itemHeight == 0) return;
        // Once the scroll settles, snap to the nearest item.
        removeCallbacks(snapRunnable);
        postDelayed(snapRunnable, 50);
    }

    private final Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: itemHeight 40 and scrollY 95 give 2.375, which rounds to 2. The target is
            // then y 80, and selectedIndex should be 2 + offset.
            int position = Math.round(getScrollY() / (float) itemHeight);
            // When the column is already aligned and selected, nothing is posted. The snap's own
            // scroll calls onScrollChanged again, so without this check it would schedule itself
            // over and over.
            if (getScrollY() != position * itemHeight || selectedIndex != position + offset) {
                post(new ScrollToItemRunnable(WheelColumn.this, position));
            }
        }
    };
}

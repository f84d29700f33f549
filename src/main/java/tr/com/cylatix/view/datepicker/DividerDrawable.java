/*
 * Draws two full-width horizontal lines at the y positions that the wheel column reports, using
 * the column's own paint and width. Alpha and colour filter calls are ignored, so the look depends
 * only on that paint.
 */
package tr.com.cylatix.view.datepicker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class DividerDrawable extends Drawable {
    final WheelColumn column;

    DividerDrawable(WheelColumn column) {
        super();
        this.column = column;
    }

    @Override
    public void draw(Canvas canvas) {
        // Reads only entries 0 and 1, so the array needs at least two values.
        int[] dividerYs = column.getDividerPositions();
        canvas.drawLine(0, dividerYs[0], column.viewWidth, dividerYs[0], column.paint);
        canvas.drawLine(0, dividerYs[1], column.viewWidth, dividerYs[1], column.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

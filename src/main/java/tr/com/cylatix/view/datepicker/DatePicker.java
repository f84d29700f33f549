/*
 * Keeps the year strings 2015 through 2100 and the month strings "01" through "12", tracks a
 * selected index into each list, and reports the selected pair to a listener. Line colour, line
 * visibility, offset and text size are passed to whichever of the year and month wheel columns is
 * non-null, and setting the offset also requests a redraw.
 */
package tr.com.cylatix.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class DatePicker extends LinearLayout {

    private Context mContext;
    private OnDatePickListener onDatePickListener;
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();


    private String yearLabel = "";
    private String monthLabel = "";

    private WheelColumn mMonthView;
    private WheelColumn mYearView;
    /**
     * Both indices start at 0, so the initial selection is "2015" and "01".
     */
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;
    public DatePicker(Context context) {
        super(context);
        init(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface OnDatePickListener {

        void onDatePicked(String year, String month);

    }

    /**
     * Adds a leading zero only below 10, so 7 gives "07" and 12 gives "12".
     */
    public static String formatTwoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    private void init(Context context) {
        mContext = context;

        // The range is inclusive, giving 86 entries, where index 0 is "2015" and index 85 is
        // "2100".
        for(int i = 2015; i <= 2100; i++) {
            years.add(String.valueOf(i));
        }
        // Index 0 holds "01", so a month index is always one less than the month number it shows.
        for (int j = 1; j <= 12; j++) {
            months.add(formatTwoDigits(j));
        }
        setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing without a listener, and otherwise sends the strings found at the current
     * indices.
     */
    protected void notifyDateChanged() {
        if (onDatePickListener != null) {
            String year = getSelectedYear();
            String month = getSelectedMonth();
            onDatePickListener.onDatePicked(year, month);
        }
    }

    public String getSelectedMonth() {

        // An index outside 0 to 11 makes ArrayList.get throw IndexOutOfBoundsException.
        return months.get(this.selectedMonthIndex);
    }
    public String getSelectedYear() {

        return years.get(this.selectedYearIndex);
    }
    public void setLineColor(int color) {
        if (mYearView != null) {
            mYearView.setLineColor(color);
        }

        if (mMonthView != null) {
            mMonthView.setLineColor(color);
        }

    }

    public void setLineVisible(boolean visible) {
        if (mYearView != null) {
            mYearView.setLineVisible(visible);
        }

        if (mMonthView != null) {
            mMonthView.setLineVisible(visible);
        }
    }


    public void setOffset(int offset) {
        if (mYearView != null) {
            mYearView.setOffset(offset);
        }

        if (mMonthView != null) {
            mMonthView.setOffset(offset);
        }
        // Asks for a redraw because a new offset changes how the columns are laid out on screen.
        invalidate();
    }


    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
        // Calls back at once so a new listener gets the current selection without waiting for a
        // change.
        notifyDateChanged();
    }


    /**
     * Sets the text size of the year and month wheel columns.
     */
    public void setTextSize(int size) {
        if (mYearView != null) {
            mYearView.setTextSize(size);
        }
        if (mMonthView != null) {
            mMonthView.setTextSize(size);
        }
    }
}

/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API), which no registry serves.
 * Only the members the app calls; it keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/** Formats a value with the given number of decimals followed by the suffix. */
public class StackedValueFormatter implements IValueFormatter {

    private final boolean mDrawWholeStack;
    private final String mAppendix;
    private final DecimalFormat mFormat;

    public StackedValueFormatter(boolean drawWholeStack, String appendix, int decimals) {
        mDrawWholeStack = drawWholeStack;
        mAppendix = appendix;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < decimals; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }
        mFormat = new DecimalFormat("###,###,###,##0" + b);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        // Formats every value and never reads mDrawWholeStack, as the library does for entries
        // that are not stacked.
        return mFormat.format(value) + mAppendix;
    }
}

/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API), which no registry serves.
 * Only the members the app calls; it keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private boolean mWordWrapEnabled = false;

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return mHorizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }
}

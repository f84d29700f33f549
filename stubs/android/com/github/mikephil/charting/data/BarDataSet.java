/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0.x API), which no registry serves.
 * Only the members the app calls; it keeps the data and settings it is given and draws nothing.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}

/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

/** Only named by a field of the app; nothing draws one. */
public class BarChart extends View {
    public BarChart(Context context) {
        super(context);
    }
}

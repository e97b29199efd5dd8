/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's legend settings; the stand-in chart draws no legend. */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public void setEnabled(boolean enabled) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean inside) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setYOffset(float offset) {
    }

    public void setTextSize(float size) {
    }

    public void setFormSize(float size) {
    }
}

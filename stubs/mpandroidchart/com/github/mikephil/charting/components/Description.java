/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; the stand-in chart draws none. */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}

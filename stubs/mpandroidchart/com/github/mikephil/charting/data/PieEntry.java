/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.data;

/** One slice: its value (the stand-in chart draws no labels). */
public class PieEntry extends Entry {
    public PieEntry(float value, String label) {
        super(value);
    }

    public float getValue() {
        return getY();
    }
}

/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.formatter;

/** The percent formatter the app hands to PieData; the stand-in chart draws no value text. */
public class PercentFormatter {
}

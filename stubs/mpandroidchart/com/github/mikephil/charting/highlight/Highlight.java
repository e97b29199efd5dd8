/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.highlight;

/** A highlighted value; the app only ever clears highlights. */
public class Highlight {
}

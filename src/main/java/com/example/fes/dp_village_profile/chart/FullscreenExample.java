package com.example.fes.dp_village_profile.chart;

/**
 * The charts that can be shown full screen; FullscreenActivity receives one by its name() in the
 * "FEID" extra. None is defined yet.
 */
public enum FullscreenExample {
}

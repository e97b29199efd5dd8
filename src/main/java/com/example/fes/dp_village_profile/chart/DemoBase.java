package com.example.fes.dp_village_profile.chart;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the chart screens: each says how it saves its chart to the gallery.
 */
public abstract class DemoBase extends AppCompatActivity {

    protected abstract void saveToGallery();
}

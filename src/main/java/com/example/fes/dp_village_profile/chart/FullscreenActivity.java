package com.example.fes.dp_village_profile.chart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Full-screen chart screen, opened with the name of a FullscreenExample in the "FEID" extra.
 */
public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("FEID"));
    }
}

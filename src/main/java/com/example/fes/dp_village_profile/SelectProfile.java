package com.example.fes.dp_village_profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.fes.dp_village_profile.reports.AtGlance;
import com.example.fes.dp_village_profile.reports.GPDP;

/**
 * Lets the user choose the report for the region MainActivity selected. It receives the extras
 * url, gpdpurl, imageurl and type, and hands each report its own url with the same type and
 * imageurl.
 */
public class SelectProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_profile);
        final Intent intent = getIntent();
        findViewById(R.id.btn_atglance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReport(AtGlance.class, intent.getStringExtra("url"));
            }
        });
        findViewById(R.id.btn_gpdp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReport(GPDP.class, intent.getStringExtra("gpdpurl"));
            }
        });
    }

    private void openReport(Class<?> report, String url) {
        Intent i = new Intent(this, report);
        i.putExtra("url", url);
        i.putExtra("type", getIntent().getStringExtra("type"));
        i.putExtra("imageurl", getIntent().getStringExtra("imageurl"));
        startActivity(i);
    }
}

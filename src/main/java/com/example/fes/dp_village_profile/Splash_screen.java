/*
 * Shows the splash layout for two seconds, then starts NavActivity and finishes, so Back does not
 * return to the splash.
 */
package com.example.fes.dp_village_profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher screen: shows the logo, then opens the home screen and closes itself.
 */
public class Splash_screen extends AppCompatActivity {
    private static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // A Handler made with no arguments posts to this thread's looper, which is the main thread
        // in onCreate, so run executes on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash_screen.this, NavActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}

/*
 * Launches the splash screen and saves a picture of it, then advances the main looper's clock so
 * its delayed start fires. It checks that the splash asked for NavActivity and is finishing, and
 * builds that screen from the same intent for a second picture. The screenshot helper draws the
 * decor view into an ARGB bitmap and writes it as a PNG, which relies on the native graphics mode
 * set on the class so that drawing produces real pixels.
 */
package com.example.fes.dp_village_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1, the start: the launcher screen shows the logo and then opens the home screen. Also the
 * README's start command: it writes a PNG of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensHomeScreen() throws Exception {
        Splash_screen splash = Robolectric.setupActivity(Splash_screen.class);
        screenshot(splash, "1-splash");

        // The splash must start NavActivity within three seconds of clock time for the next line
        // to find the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        NavActivity home = Robolectric.buildActivity(NavActivity.class, next).setup().get();
        screenshot(home, "2-home");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // This needs a laid-out window, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

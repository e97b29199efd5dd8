package com.example.fes.dp_village_profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Test helper: starts the portal stand-in and waits on the main looper for its replies. */
public final class Portal {
    private Portal() {
    }

    public static void start() throws Exception {
        PortalServer.ensureStarted();
    }

    /** Takes the device's network away. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Makes the portal close each connection without a reply, until restore(). */
    public static void goDown() {
        System.setProperty("portal.down", "true");
    }

    /** Runs the main looper until done holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Serves a copy of the data file in which from is replaced by to, until restore(). */
    public static void serveDataWith(String from, String to) throws Exception {
        Path original = Paths.get(System.getProperty("portal.data"));
        Path copy = Files.createTempFile("portal-data", ".json");
        Files.write(copy, new String(Files.readAllBytes(original), "UTF-8").replace(from, to).getBytes("UTF-8"));
        System.setProperty("portal.original", original.toString());
        System.setProperty("portal.data", copy.toString());
    }

    public static void restore() {
        System.clearProperty("portal.down");
        String original = System.getProperty("portal.original");
        if (original != null) {
            System.setProperty("portal.data", original);
        }
    }
}

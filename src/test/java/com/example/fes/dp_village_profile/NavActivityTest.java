/*
 * Robolectric tests of NavActivity; setUp starts Portal and builds the activity, and tearDown
 * restores Portal. next() consumes the class name of the next started activity, and tapButton
 * clicks every Button whose text contains the given string. The tests cover drawer items and home
 * buttons, the options menu and about dialog, double Back, and the update check: a newer version
 * queues a download and an unverifiable file is deleted; a same, older or three-part version
 * queues nothing; and no network gives a toast.
 */
package com.example.fes.dp_village_profile;

import static com.example.fes.dp_village_profile.Reports.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the home screen, its drawer and options menu, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {
    NavActivity activity;

    @Before
    public void setUp() throws Exception {
        Portal.start();
        activity = Robolectric.setupActivity(NavActivity.class);
    }

    @After
    public void tearDown() {
        Portal.restore();
    }

    String next() {
        // Consumes the started intent, so repeated calls see successive starts; it throws if
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    void tapButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, so every Button
        // containing the string is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
    }

    @Test
    public void drawerItemsAndHomeButtonsOpenTheirScreens() {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Runs the item's action as if the user had picked it in the drawer.
        drawer.getMenu().performIdentifierAction(R.id.nav_camera, 0);
        assertEquals(MainActivity.class.getName(), next());
        drawer.getMenu().performIdentifierAction(R.id.saved, 0);
        assertEquals(FileList.class.getName(), next());

        tapButton("Location At A Glance");
        assertEquals(MainActivity.class.getName(), next());
        tapButton("Saved Profiles");
        assertEquals(FileList.class.getName(), next());
    }

    @Test
    public void optionsMenuShowsTheVersionAndTheAboutDialog() {
        // The toolbar's menu is filled through main-looper work, so idle before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Version 1.0", toolbar.getMenu().findItem(R.id.version).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.io);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("Terra Commons"));
        // btnCancel must dismiss the about dialog.
        about.findViewById(R.id.btnCancel).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void backTwiceLeavesForTheLauncher() {
        // The first Back only shows the toast and starts nothing; the second starts the launcher's
        // home.
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void newerVersionIsDownloadedAndAnUnverifiedArchiveDeleted() throws Exception {
        // The served version becomes 2.0, higher than the installed 1.0, so exactly one download
        // request must be queued.
        Portal.serveDataWith("\"version\":\"1.0\"", "\"version\":\"2.0\"");
        shadowOf(activity).clickMenuItem(R.id.update);

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Portal.waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("https://atlas-data.example/app/dp_village_profile-1.0.apk", shadowOf(request).getUri().toString());

        // Writes, at the download's expected path, a file that is not an APK. The completion
        // broadcast with id 0 must then lead the activity to delete it and show the failure
        // dialog.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AtAGlance_V2.0.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "not an android archive".getBytes("UTF-8"));
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Delivers the broadcast and the work it posts before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(apk.exists());
        assertEquals("Update could not be verified", dialogText());
    }

    @Test
    public void sameOrOlderVersionNeedsNoUpdate() throws Exception {
        // The served version is unchanged, so it equals the installed one and the no-update dialog
        // appears.
        shadowOf(activity).clickMenuItem(R.id.update);
        Portal.waitFor(() -> dialogText() != null);
        assertEquals("NO NEED TO UPDATE..YOU ALREADY HAVE LATEST VERSION", dialogText());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        // After closing the first dialog, version 0.9 must give the same message; waitFor checks
        // isShowing because the earlier dialog is closed.
        Portal.serveDataWith("\"version\":\"1.0\"", "\"version\":\"0.9\"");
        shadowOf(activity).clickMenuItem(R.id.update);
        Portal.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("NO NEED TO UPDATE..YOU ALREADY HAVE LATEST VERSION", dialogText());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Neither the equal nor the older version queued a download.
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void aServerVersionWithTwoDotsStartsNoUpdate() throws Exception {
        Portal.serveDataWith("\"version\":\"1.0\"", "\"version\":\"1.0.1\"");
        shadowOf(activity).clickMenuItem(R.id.update);
        // versionCode holds the server's version text once the reply is handled; the test waits on
        // it, then expects no dialog and no download for 1.0.1.
        Portal.waitFor(() -> "1.0.1".equals(activity.versionCode));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dialogText());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void updateCheckWithoutNetworkSaysSo() {
        Portal.goOffline();
        // Without network the toast is checked at once, with no wait, since the check makes no
        // request.
        shadowOf(activity).clickMenuItem(R.id.update);
        assertEquals("Please check....Network is unavailable", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives MainActivity's region spinners with Robolectric, with Portal started before each test and
 * restored after it. open waits for the state list. choose selects a row, runs queued main-thread
 * work, and waits for the next spinner's rows. go taps Go and returns the SelectProfile intent.
 * The tests check the report and map URLs per level, a name with "&", Go with no region or with
 * both panchayat and village, no network, a reply with another status, and a failed request.
 */
package com.example.fes.dp_village_profile;

import static com.example.fes.dp_village_profile.Reports.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: choosing a region level by level through the portal stand-in, and Go. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Base that every expected report URL in these tests begins with.
     */
    static final String PORTAL = "https://portal.example/explore/php/";
    /**
     * Set by open() or directly by a test; spinner() reads from it, so it must be set first.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    @After
    public void tearDown() {
        Portal.restore();
    }

    MainActivity open() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Three rows is the count the state spinner reaches once the state list has loaded;
        // choosing earlier would find no states.
        Portal.waitFor(() -> spinner(R.id.spinner_state).getCount() == 3);
        return activity;
    }

    Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    /**
     * Picks row position of the spinner and waits until next has rows. (Robolectric's
     * setSelection(int) calls the listener once more than a user's choice does.)
     */
    void choose(int id, int position, int next, int rows) throws Exception {
        spinner(id).setSelection(position, false);
        // Idling 500 ms on the main looper runs posted and delayed work that the selection
        // triggers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // && binds tighter than ||, so this is next == 0 or (adapter set and count == rows); next
        // == 0 means there is no following list to wait for.
        Portal.waitFor(() -> next == 0 || spinner(next).getAdapter() != null && spinner(next).getCount() == rows);
    }

    /** Alpha State, North District, Hill Block: two villages and a panchayat to choose from. */
    void openHillBlock() throws Exception {
        open();
        // Row 1 at each level; each following spinner is expected to reach 3 rows.
        choose(R.id.spinner_state, 1, R.id.spinner_district, 3);
        choose(R.id.spinner_district, 1, R.id.spinner_block, 3);
        choose(R.id.spinner_block, 1, R.id.spinner_village, 3);
    }

    Intent go() throws Exception {
        activity.findViewById(R.id.btn_go).performClick();
        Portal.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so a later go() sees only the next start.
        assertEquals(SelectProfile.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void villageOpensSelectProfileWithReportAndMapUrls() throws Exception {
        openHillBlock();
        assertEquals(2, spinner(R.id.spinner_panchayat).getCount());
        // Passing next 0 skips waiting, since village is the last level.
        choose(R.id.spinner_village, 2, 0, 0);

        Intent next = go();
        // The url and gpdpurl extras differ only in the script; both carry wdpaid 302 and region
        // gnVill.
        assertEquals(PORTAL + "AtAGlance.php?wdpaid=302&region=gnVill", next.getStringExtra("url"));
        assertEquals(PORTAL + "getGPDPReport.php?wdpaid=302&region=gnVill", next.getStringExtra("gpdpurl"));
        assertEquals("Village", next.getStringExtra("type"));
        // The map URL carries the village layer, a filter on the same code 302, and the bounding
        // box.
        assertEquals("https://maps.portal.example/geoserver/admin/wms?service=WMS&version=1.1.0&request=GetMap"
                + "&layers=admin:vill_pca_2011&cql_filter=mc=302&styles=&bbox=77.10,28.50,77.20,28.60"
                + "&width=150&height=170&srs=EPSG:4326&format=image%2Fpng", next.getStringExtra("imageurl"));
    }

    /**
     * Walks down one level at a time and taps Go after each choice, checking that each new level
     * replaces the previous one's code and region.
     */
    @Test
    public void eachLevelBuildsItsOwnReportUrl() throws Exception {
        open();
        choose(R.id.spinner_state, 1, R.id.spinner_district, 3);
        Intent state = go();
        assertEquals(PORTAL + "AtAGlance.php?wdpaid=101&region=gnState", state.getStringExtra("url"));
        assertEquals("State", state.getStringExtra("type"));

        choose(R.id.spinner_district, 1, R.id.spinner_block, 3);
        Intent district = go();
        assertEquals(PORTAL + "getGPDPReport.php?wdpaid=10101&region=gnDesig", district.getStringExtra("gpdpurl"));
        assertEquals("District", district.getStringExtra("type"));

        // Choosing a block is followed here by waiting on the panchayat list, which has 2 rows.
        choose(R.id.spinner_block, 1, R.id.spinner_panchayat, 2);
        Intent block = go();
        assertEquals(PORTAL + "AtAGlance.php?wdpaid=1010101&region=gnPA", block.getStringExtra("url"));
        assertEquals("Block", block.getStringExtra("type"));

        choose(R.id.spinner_panchayat, 1, 0, 0);
        // The block stays chosen, yet the type is Panchayat, so the deepest chosen level decides
        // the report.
        Intent panchayat = go();
        assertEquals(PORTAL + "AtAGlance.php?wdpaid=201&region=gnPan", panchayat.getStringExtra("url"));
        assertEquals("Panchayat", panchayat.getStringExtra("type"));
        assertTrue(panchayat.getStringExtra("imageurl").contains("layers=admin:p_pca_2011&cql_filter=mc=201&styles=&bbox=77.00,28.40,77.30,28.70"));
    }

    @Test
    public void aNameWithAnAmpersandReachesThePortalWhole() throws Exception {
        // The served district name is swapped for one containing "&". The wait inside the next
        // choose only ends if the block list still loads for that name.
        Portal.serveDataWith("North District", "Daman & Diu");
        open();
        choose(R.id.spinner_state, 1, R.id.spinner_district, 3);
        assertEquals("Daman & Diu", spinner(R.id.spinner_district).getItemAtPosition(1));
        choose(R.id.spinner_district, 1, R.id.spinner_block, 3);
    }

    @Test
    public void goWithNothingChosenAsksForARegion() throws Exception {
        open();
        // Nothing is chosen, so a toast is expected and no activity is started.
        activity.findViewById(R.id.btn_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Region selection required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void panchayatAndVillageTogetherShowADialogWhoseButtonReloadsTheLists() throws Exception {
        openHillBlock();
        choose(R.id.spinner_panchayat, 1, 0, 0);
        choose(R.id.spinner_village, 1, 0, 0);

        activity.findViewById(R.id.btn_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please select either panchayat or village, you can not select both.", dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Kept so that the reload can be detected by a change of adapter identity; afterwards
        // village is back at row 0.
        Object oldVillages = spinner(R.id.spinner_village).getAdapter();
        dialog.findViewById(R.id.btn_dialog).performClick();
        Portal.waitFor(() -> spinner(R.id.spinner_village).getAdapter() != oldVillages);
        assertEquals(0, spinner(R.id.spinner_village).getSelectedItemPosition());
    }

    @Test
    public void withoutNetworkTheDialogLeadsToTheSplashScreen() throws Exception {
        // Offline before the activity is built, so the dialog comes from onCreate; its button must
        // start Splash_screen.
        Portal.goOffline();
        activity = Robolectric.setupActivity(MainActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Internet Required", dialogText());
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals(Splash_screen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReplyWithAnotherStatusShowsItsMessage() throws Exception {
        open();
        // Replacing the code in replies makes the district request return status 109, whose
        // message names code 101; no district adapter is set.
        Portal.serveDataWith("\"code\":\"101\"", "\"code\":\"109\"");
        // Plain setSelection, because no next list will appear for choose to wait on.
        spinner(R.id.spinner_state).setSelection(1, false);
        Portal.waitFor(() -> "No state with code 101".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(spinner(R.id.spinner_district).getAdapter());
    }

    @Test
    public void aFailedRequestClosesItsProgressDialog() throws Exception {
        open();
        // Taken down after open, so the state list is loaded but the district request fails; one
        // toast is shown and the progress dialog is no longer showing.
        Portal.goDown();
        spinner(R.id.spinner_state).setSelection(1, false);
        Portal.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(spinner(R.id.spinner_district).getAdapter());
    }
}

/*
 * Exercises the GPDP village report the same way. Each test opens the report with a village id
 * appended to the request base, the Village type and a map url, then checks texts, pie charts,
 * paired tick and cross icons, dialogs, collapsible sections and tooltips. Ids 301, 302 and 304
 * give different answer sets, and 303 is a village without GPDP data. On this report the dialog
 * button leads to NavActivity, and nextActivity reads that start.
 */
package com.example.fes.dp_village_profile.reports;

import static com.example.fes.dp_village_profile.Reports.dialogText;
import static com.example.fes.dp_village_profile.Reports.open;
import static com.example.fes.dp_village_profile.Reports.start;
import static com.example.fes.dp_village_profile.Reports.text;
import static com.example.fes.dp_village_profile.Reports.tapForTooltip;
import static com.example.fes.dp_village_profile.Reports.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.example.fes.dp_village_profile.NavActivity;
import com.example.fes.dp_village_profile.Portal;
import com.example.fes.dp_village_profile.R;
import com.github.mikephil.charting.charts.PieChart;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 7, the GPDP report, and its half of job 8 (save). */
@RunWith(RobolectricTestRunner.class)
public class GPDPTest {
    /**
     * The base already holds the gnVill region, so tests append only the numeric id.
     */
    static final String URL = "https://portal.example/explore/php/getGPDPReport.php?region=gnVill&wdpaid=";
    /**
     * This map url is passed as imageurl in every open call.
     */
    static final String MAP = "https://maps.portal.example/geoserver/admin/wms?width=150&height=170";

    /**
     * Each answer is shown by a pair of icons: for yes the right icon is visible and the wrong one
     * is gone, and for no it is the reverse. Checking both icons catches a screen that shows both
     * or neither.
     */
    static void assertTick(GPDP activity, boolean yes, int right, int wrong) {
        assertEquals(yes ? View.VISIBLE : View.GONE, visibility(activity, right));
        assertEquals(yes ? View.GONE : View.VISIBLE, visibility(activity, wrong));
    }

    /**
     * Pops the next started intent and returns its class name; if nothing was started, the null
     * intent makes getComponent throw NullPointerException.
     */
    static String nextActivity(GPDP activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void villageReportFillsTheProfile() throws Exception {
        // Village 301 is the fully populated case.
        GPDP activity = open(GPDP.class, URL + "301", "Village", MAP);

        assertEquals("Green Village", text(activity, R.id.txt_name));
        assertEquals("1250", text(activity, R.id.txt_totalpopulation));
        assertEquals("250", text(activity, R.id.txt_totalhh));
        assertEquals("410.5", text(activity, R.id.txt_totalland));
        assertEquals("Female 600", text(activity, R.id.c11));
        assertEquals("Unirrigated Land 260.5", text(activity, R.id.d11));
        // The two spaces before "are" are part of the expected text and must match exactly.
        assertEquals("Children aged 0-3 years  are not Immunized 5", text(activity, R.id.p_221111));
        // All eleven pies on the screen are expected to hold exactly two slices each.
        int[] pies = {R.id.p_chart, R.id.p_chart1, R.id.p_chart2, R.id.p_chart3, R.id.p_chart4, R.id.p_chart5,
                R.id.p_chart6, R.id.p_chart7, R.id.p_chart8, R.id.p_chart9, R.id.p_chart10};
        for (int pie : pies) {
            assertEquals(2, ((PieChart) activity.findViewById(pie)).getData().getDataSet().getEntryCount());
        }
        assertTick(activity, true, R.id.img_bank_right, R.id.img_bank_wrong);
        assertTick(activity, false, R.id.img_atm_right, R.id.img_atm_wrong);
        ImageView map = activity.findViewById(R.id.image);
        // The map arrives asynchronously, so waitFor pumps the main looper until the image view
        // has a drawable or 15 seconds pass.
        Portal.waitFor(() -> map.getDrawable() != null);

        activity.findViewById(R.id.btn_go).performClick();
        assertEquals(NavActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void saveWritesTheVillageProfileImage() throws Exception {
        GPDP activity = open(GPDP.class, URL + "301", "Village", MAP);

        activity.findViewById(R.id.save).performClick();

        // The file name joins the village name with _VILLAGE_GPDP and .JPG under DP_PROFILES.
        // File.length is 0 for a missing file, so a positive length shows that the image was
        // written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DP_PROFILES/Green Village_VILLAGE_GPDP.JPG").length() > 0);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_go));
    }

    @Test
    public void iconsFollowTheExactAndContainedAnswers() throws Exception {
        // Three villages cover the answer mixes: 301 is mostly yes, 302 mostly no but with mobile,
        // and 304 has a landline without mobile. Together they show that the two telephone pairs
        // can differ.
        GPDP yes = open(GPDP.class, URL + "301", "Village", MAP);
        assertTick(yes, true, R.id.img_pubtrans_right, R.id.img_pubtrans_wrong);
        assertTick(yes, true, R.id.img_market_right, R.id.img_market_wrong);
        assertTick(yes, true, R.id.img_postofc_right, R.id.img_postofc_wrong);
        assertTick(yes, true, R.id.img_subcntr_right, R.id.img_subcntr_wrong);
        assertTick(yes, true, R.id.img_electricity_right, R.id.img_electricity_wrong);
        assertTick(yes, true, R.id.img_drainage_right, R.id.img_drainage_wrong);
        assertTick(yes, true, R.id.img_tapwater_right, R.id.img_tapwater_wrong);
        assertEquals("75", text(yes, R.id.txt_water_percent));
        assertTick(yes, true, R.id.img_mob_right, R.id.img_mob_wrong);
        assertTick(yes, true, R.id.img_landline_right, R.id.img_landline_wrong);

        GPDP no = open(GPDP.class, URL + "302", "Village", MAP);
        assertTick(no, false, R.id.img_bank_right, R.id.img_bank_wrong);
        assertTick(no, false, R.id.img_pubtrans_right, R.id.img_pubtrans_wrong);
        assertTick(no, false, R.id.img_market_right, R.id.img_market_wrong);
        assertTick(no, false, R.id.img_postofc_right, R.id.img_postofc_wrong);
        assertTick(no, false, R.id.img_drainage_right, R.id.img_drainage_wrong);
        assertTick(no, false, R.id.img_tapwater_right, R.id.img_tapwater_wrong);
        assertEquals("", text(no, R.id.txt_water_percent));
        assertTick(no, true, R.id.img_mob_right, R.id.img_mob_wrong);
        assertTick(no, false, R.id.img_landline_right, R.id.img_landline_wrong);

        GPDP landline = open(GPDP.class, URL + "304", "Village", MAP);
        assertTick(landline, false, R.id.img_mob_right, R.id.img_mob_wrong);
        assertTick(landline, true, R.id.img_landline_right, R.id.img_landline_wrong);
    }

    @Test
    public void regionWithoutGpdpDataShowsTheServersTextThenHome() throws Exception {
        // Village 303 has no GPDP data, so the dialog shows the text from the reply, which here
        // names Lake Village, and no field is filled.
        GPDP activity = open(GPDP.class, URL + "303", "Village", MAP);

        assertEquals("GPDP data is not available for Lake Village", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(NavActivity.class.getName(), nextActivity(activity));
        assertEquals("", text(activity, R.id.txt_name));
    }

    @Test
    public void closingWithinTheDelayLoadsNothing() throws Exception {
        // start skips the idle that open performs, so the report is closed while its 5 s delay is
        // still pending.
        ActivityController<GPDP> screen = start(GPDP.class, URL + "301", "Village", MAP);
        screen.pause().stop().destroy();
        // Six seconds of clock time would let the delay run, yet the name must still be empty,
        // which means the destroyed report loads nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("", text(screen.get(), R.id.txt_name));
    }

    @Test
    public void offlineDialogLeadsHome() throws Exception {
        // With no active network the report shows the Internet Required dialog instead of loading.
        // Its button is expected to lead home, as in the missing-data case.
        Portal.goOffline();
        GPDP activity = open(GPDP.class, URL + "301", "Village", MAP);

        assertEquals("Internet Required", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(NavActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void sectionsCollapseAndExpandWithTheirArrows() throws Exception {
        GPDP activity = open(GPDP.class, URL + "301", "Village", MAP);
        // Each row holds a section's up arrow, its down arrow, and one body row inside that
        // section.
        int[][] sections = {
                {R.id.img_basic_up, R.id.img_basic_down, R.id.linear_basic_totland},
                {R.id.img_keyinfra_up, R.id.img_keyinfra_down, R.id.linear_keyinfra_factivity},
                {R.id.img_economic_up, R.id.img_economic_down, R.id.linear_economic_soil},
                {R.id.img_health_up, R.id.img_health_down, R.id.linear_health_icds},
                {R.id.img_women_up, R.id.img_women_down, R.id.linear_women_liveworker}};
        for (int[] section : sections) {
            // Sections start expanded, with the down arrow hidden. The up arrow collapses the body
            // and shows the down arrow, and the down arrow then expands the body again and hides
            // itself.
            assertEquals(View.GONE, visibility(activity, section[1]));
            activity.findViewById(section[0]).performClick();
            assertEquals(View.GONE, visibility(activity, section[2]));
            assertEquals(View.VISIBLE, visibility(activity, section[1]));
            activity.findViewById(section[1]).performClick();
            assertEquals(View.VISIBLE, visibility(activity, section[2]));
            assertEquals(View.GONE, visibility(activity, section[1]));
        }
    }

    @Test
    public void tipsShowTheirSources() throws Exception {
        GPDP activity = open(GPDP.class, URL + "301", "Village", MAP);
        // The two census tips expect source1 and the 32 survey tips expect source12; tapForTooltip
        // also asserts that each tap opens a new popup.
        int[] census = {R.id.tip_totpop, R.id.tip_totland};
        int[] survey = {R.id.tip_tothh, R.id.tip_totshg, R.id.tip_bank, R.id.tip_ibank, R.id.tip_atm, R.id.tip_road,
                R.id.tip_ccroad, R.id.tip_pubtrans, R.id.tip_cafe, R.id.tip_pubdist, R.id.tip_market, R.id.tip_postofc,
                R.id.tip_school, R.id.tip_vocedu, R.id.tip_subcntr, R.id.tip_vclinic, R.id.tip_electricity,
                R.id.tip_tapwater, R.id.tip_telephone, R.id.tip_clean, R.id.tip_kwall, R.id.tip_drainage,
                R.id.tip_factivity, R.id.tip_soil, R.id.tip_seed, R.id.tip_fertilizer, R.id.tip_disposal,
                R.id.tip_biogas, R.id.tip_toilet, R.id.tip_anganwadi, R.id.tip_uanganwadi, R.id.tip_immunized};
        for (int tip : census) {
            assertEquals(activity.getString(R.string.source1), tapForTooltip(activity, tip));
        }
        for (int tip : survey) {
            assertEquals(activity.getString(R.string.source12), tapForTooltip(activity, tip));
        }
    }
}

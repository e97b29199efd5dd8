/*
 * Drives the At A Glance report through the shared helpers. Each test opens the screen with an id
 * and a region keyword appended to the request base, lets its delay and load run on the main
 * looper, then reads texts, visibility, chart entries, toasts or dialogs. Portal switches change
 * what the portal returns (an edited data file, no reply, or no network). tearDown resets them,
 * because they live in system properties that every test in the JVM shares. The region keyword
 * follows the type: gnState for State, gnDesig for District, gnPA for Block and gnVill for
 * Village.
 */
package com.example.fes.dp_village_profile.reports;

import static com.example.fes.dp_village_profile.Reports.dialogText;
import static com.example.fes.dp_village_profile.Reports.open;
import static com.example.fes.dp_village_profile.Reports.text;
import static com.example.fes.dp_village_profile.Reports.tapForTooltip;
import static com.example.fes.dp_village_profile.Reports.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.example.fes.dp_village_profile.MainActivity;
import com.example.fes.dp_village_profile.Portal;
import com.example.fes.dp_village_profile.R;
import com.github.mikephil.charting.charts.PieChart;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6, the At A Glance report, and its half of job 8 (save). */
@RunWith(RobolectricTestRunner.class)
public class AtGlanceTest {
    /**
     * This is the base of the request, and the tests append a numeric id and a region parameter to
     * it.
     */
    static final String URL = "https://portal.example/explore/php/AtAGlance.php?wdpaid=";

    @After
    public void tearDown() {
        // Clears the down flag and points the data property back at the saved original file, which
        // undoes both goDown and serveDataWith.
        Portal.restore();
    }

    /**
     * Reads the fill colour of a legend swatch; the cast assumes the view's background is a plain
     * ColorDrawable and throws ClassCastException otherwise.
     */
    static int color(AtGlance activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void stateReportFillsEverySection() throws Exception {
        // Id 101 with type State is the fully populated case. A null map url is passed here, and
        // the assertion on linear_img further down expects the map row to be hidden.
        AtGlance activity = open(AtGlance.class, URL + "101&region=gnState", "State", null);

        assertEquals("Alpha State", text(activity, R.id.txt_name));
        assertEquals("State", text(activity, R.id.txt_type));
        assertEquals("1234567", text(activity, R.id.txt_population));
        assertEquals("456789", text(activity, R.id.txt_working));
        assertEquals("946", text(activity, R.id.txt_female_ratio));
        assertEquals("2", text(activity, R.id.txt_district));
        assertEquals("2", text(activity, R.id.txt_sub_district));
        assertEquals("3", text(activity, R.id.txt_village));
        assertEquals("48.2%", text(activity, R.id.txt_cultivable));
        assertEquals("1", text(activity, R.id.txt_cricbirds_no));
        // Each endangered bird name is expected on its own line: the list starts with a newline,
        // and a comma ends each name except the last.
        assertEquals("\nEgyptian Vulture,\nBlack-bellied Tern", text(activity, R.id.txt_endbirds_name));
        assertEquals("Other Population 901,235", text(activity, R.id.c11));
        assertEquals(3, ((PieChart) activity.findViewById(R.id.p_chart)).getData().getDataSet().getEntryCount());
        assertEquals(10, ((PieChart) activity.findViewById(R.id.chart_watersource_percentage)).getData().getDataSet().getEntryCount());
        assertEquals("Female 48.6 %", text(activity, R.id.text_female));

        BarGraphSeries<?> deprived = (BarGraphSeries<?>) ((GraphView) activity.findViewById(R.id.graph5)).getSeries().get(0);
        assertEquals(5, count(deprived));
        assertEquals("2001\nWorking Population\n 411110", text(activity, R.id.text_pop121));
        assertEquals(Color.parseColor("#3366cc"), color(activity, R.id.color_pop121));
        assertEquals(Color.parseColor("#3366cc"), color(activity, R.id.color_pop12));
        assertEquals("2011\nAnganwadi Coverage (%) \n 52", text(activity, R.id.text_aanganwadi2011));
        assertEquals(View.GONE, visibility(activity, R.id.linear_img));

        activity.findViewById(R.id.btn_go).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts the points between x = -10 and x = 10 by stepping the iterator, and points outside
     * that range are not counted; the 5 expected above therefore means five bars fall in that
     * range.
     */
    static int count(BarGraphSeries<?> series) {
        int n = 0;
        for (java.util.Iterator<?> it = series.getValues(-10, 10); it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    public void saveWritesTheProfileImage() throws Exception {
        AtGlance activity = open(AtGlance.class, URL + "101&region=gnState", "State", null);

        activity.findViewById(R.id.save).performClick();

        // The image is expected under DP_PROFILES in external storage, named from the region name
        // with the _atAGlance suffix and a .JPG extension. File.length is 0 for a missing file, so
        // a positive length shows that the image was written.
        File saved = new File(Environment.getExternalStorageDirectory(), "DP_PROFILES/Alpha State_atAGlance.JPG");
        assertTrue(saved.length() > 0);
        assertEquals("Profile saved in " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_go));
    }

    @Test
    public void eachLevelShowsOnlyTheCountsBeneathIt() throws Exception {
        // Each level hides its own count row: a district hides the district row, a block the
        // sub-district row, and a village the village and first landholding rows. The counts below
        // that level stay filled.
        AtGlance district = open(AtGlance.class, URL + "10101&region=gnDesig", "District", null);
        assertEquals(View.GONE, visibility(district, R.id.linear_district));
        assertEquals("2", text(district, R.id.txt_sub_district));
        assertEquals("3", text(district, R.id.txt_village));

        AtGlance block = open(AtGlance.class, URL + "1010101&region=gnPA", "Block", null);
        assertEquals(View.GONE, visibility(block, R.id.linear_sub_district));
        assertEquals(View.VISIBLE, visibility(block, R.id.linear_village));
        assertEquals("2", text(block, R.id.txt_village));

        // The village is the one case here that is given a map url, so the map image load is
        // checked only for it.
        AtGlance village = open(AtGlance.class, URL + "301&region=gnVill", "Village",
                "https://maps.portal.example/geoserver/admin/wms?width=150&height=170");
        assertEquals("Green Village", text(village, R.id.txt_name));
        assertEquals(View.GONE, visibility(village, R.id.linear_village));
        assertEquals(View.GONE, visibility(village, R.id.linear_landholding1));
        ImageView map = village.findViewById(R.id.image);
        // The map arrives asynchronously, so waitFor pumps the main looper until the ImageView has
        // a drawable, and fails after 15 seconds.
        Portal.waitFor(() -> map.getDrawable() != null);
    }

    @Test
    public void missingSectionsShowNoDataOrNA() throws Exception {
        // Id 102 is a state whose reply lacks several sections. The expected texts fall back to
        // N/A, or to a single space for txtrain, and no-data labels take the place of the missing
        // graphs.
        AtGlance activity = open(AtGlance.class, URL + "102&region=gnState", "State", null);

        assertEquals("Beta State", text(activity, R.id.txt_name));
        assertEquals("N/A", text(activity, R.id.txt_female));
        assertEquals("N/A", text(activity, R.id.txt_male_literate));
        assertEquals("N/A", text(activity, R.id.txt_landholding1));
        assertEquals("N/A", text(activity, R.id.txt_rainfall));
        assertEquals(" ", text(activity, R.id.txtrain));
        assertEquals(View.VISIBLE, visibility(activity, R.id.secc_nodata));
        assertEquals(View.GONE, visibility(activity, R.id.graph4));
        assertEquals(View.VISIBLE, visibility(activity, R.id.popgrowth_nodata));
        assertEquals(View.VISIBLE, visibility(activity, R.id.aanganwadi_nodata));
        assertEquals(View.GONE, visibility(activity, R.id.tapwater_nodata));

        AtGlance noWater = open(AtGlance.class, URL + "1010102&region=gnPA", "Block", null);
        assertEquals(View.VISIBLE, visibility(noWater, R.id.tapwater_nodata));
        assertEquals(View.VISIBLE, visibility(noWater, R.id.watersource_hh_nodata));
        assertEquals(View.GONE, visibility(noWater, R.id.chart_watersource_toilet));
    }

    @Test
    public void aFailedLoadOrAReplyWithoutPopulationGrowthLeavesTheReportEmpty() throws Exception {
        // Renames the dataPopGrowth key in the served copy, so the reply lacks that section; the
        // report is then expected to fill nothing, not even the name.
        Portal.serveDataWith("\"dataPopGrowth\"", "\"lost\"");
        AtGlance partial = open(AtGlance.class, URL + "101&region=gnState", "State", null);
        assertEquals("", text(partial, R.id.txt_name));

        // From here on the portal drops each connection without replying, and the report is
        // expected to toast Invalid IP Address and stay empty.
        Portal.goDown();
        AtGlance failed = open(AtGlance.class, URL + "101&region=gnState", "State", null);
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(failed, R.id.txt_name));
    }

    @Test
    public void anotherStatusShowsTheErrorToast() throws Exception {
        // Id 999 is expected to draw a reply that the report answers with the generic Error toast
        // and no content.
        AtGlance activity = open(AtGlance.class, URL + "999&region=gnState", "State", null);

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.txt_name));
    }

    @Test
    public void offlineDialogClosesTheScreen() throws Exception {
        // Nulls the active network before the screen opens, so the report shows the Internet
        // Required dialog, and pressing its button is expected to finish the report.
        Portal.goOffline();
        AtGlance activity = open(AtGlance.class, URL + "101&region=gnState", "State", null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Internet Required", dialogText());
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsShowTheirSources() throws Exception {
        AtGlance activity = open(AtGlance.class, URL + "101&region=gnState", "State", null);
        // Each row pairs a tip icon with the string resource its tooltip must show. Population
        // tips use source1, most land and welfare tips source3, landholding source5, rainfall
        // source4, wildlife source6 and the growth trend psource1.
        int[][] tips = {
                {R.id.tip_pop, R.string.source1}, {R.id.tip_work, R.string.source1}, {R.id.tip_popdis, R.string.source1},
                {R.id.tip_female, R.string.source1}, {R.id.tip_ratio, R.string.source1}, {R.id.tip_lit, R.string.source1},
                {R.id.tip_edu, R.string.source3}, {R.id.tip_nutri, R.string.source3}, {R.id.tip_health, R.string.source3},
                {R.id.tip_landhold, R.string.source5}, {R.id.tip_irrigate, R.string.source3}, {R.id.tip_rainfall, R.string.source4},
                {R.id.tip_cult, R.string.source3}, {R.id.tip_forest, R.string.source3}, {R.id.tip_unavail, R.string.source3},
                {R.id.tip_cultwaste, R.string.source3}, {R.id.tip_crienbird, R.string.source6}, {R.id.tip_cricmam, R.string.source6},
                {R.id.tip_enbird, R.string.source6}, {R.id.tip_enmam, R.string.source6},
                {R.id.tip_pop_mf, R.string.source1}, {R.id.tip_trend_popgrowth, R.string.psource1}};
        for (int[] tip : tips) {
            // tapForTooltip also asserts that each tap opened a new popup, so a tip whose click
            // does nothing fails there instead of matching the previous tooltip.
            assertEquals(activity.getString(tip[1]), tapForTooltip(activity, tip[0]));
        }
    }
}

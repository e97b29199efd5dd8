/*
 * Builds and shows a report for one region, whose level arrives as the type extra (values such as
 * State, District, Block, Panchayat or Village) and whose data comes from the url extra. onCreate
 * binds every view, styles the pie charts and posts loadReport five seconds later behind a
 * blocking progress dialog. loadReport fetches one JSON object on the main thread and fills
 * labels, bar graphs through MultipleBarGraph and pie charts through Set_piechart and setData,
 * hiding a section and showing its nodata view when its data is missing. The save button hands the
 * report layout to SaveProfileFromView, and onResume blocks the screen while no network is
 * connected.
 */
package com.example.fes.dp_village_profile.reports;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.example.fes.dp_village_profile.MainActivity;
import com.example.fes.dp_village_profile.R;
import com.example.fes.dp_village_profile.VolleySingleton;
import com.example.fes.dp_village_profile.chart.DemoBase;
import com.example.fes.dp_village_profile.chart.FullscreenActivity;
import com.example.fes.dp_village_profile.chart.FullscreenExample;
import com.example.fes.dp_village_profile.chart.MultipleBarGraph;
import com.example.fes.dp_village_profile.model.SaveProfileFromView;
import com.example.fes.dp_village_profile.model.Set_piechart;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.jjoe64.graphview.GraphView;
import com.tooltip.Tooltip;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the chart-selection listener with empty callbacks, so selecting a pie slice triggers
 * nothing beyond the chart's own highlight, which set_piechart enables per tap.
 */
public class AtGlance extends DemoBase implements OnChartValueSelectedListener {
    /**
     * c1, c2 and c3 are colour swatches and c11, c21 and c31 their captions for the SC/ST/other
     * pie; setData paints the swatches with the same three colours it gives the slices, so each
     * pair works as that chart's legend entry.
     */
    TextView c1,c11,c2,c21,c3,c31,c111,c112,c211,c212,c311,c312,txtwork,txtrain;
    /**
     * The tip_ views on this line and the next each get a click listener in onCreate that opens a
     * tooltip naming the data source for their row.
     */
    TextView tip_pop,tip_work,tip_popdis,tip_female,tip_ratio,tip_lit,tip_edu,tip_nutri,tip_health,tip_popgrow;
    TextView tip_landhold,tip_irrigate,tip_rainfall,tip_cult,tip_forest,tip_unavail,tip_cultwaste,tip_crienbird,tip_cricmam,tip_enbird,tip_enmam;
    FloatingActionButton save_profile;
    TextView tip_pop_mf ,tip_pop_scst,tip_pop_workingmf,tip_watersource_tap,tip_watersource_percentage,tip_watersource_hh,tip_watersource_toilet;
    TextView tip_secc_excludedhh,tip_secc_deprivedhh,tip_secc_incomeculti,tip_trend_popgrowth,tip_trend_sexratio,tip_trend_working;
    /**
     * Row containers that loadReport hides by region level: District hides the district-count row,
     * Block also hides the sub-district row, and Village or Panchayat hide all three count rows
     * plus the first and third land-holding rows.
     */
    LinearLayout linear_district,linear_subdistrict,linear_village,linear_landholding,linear_landholding3,linear_pop_growth;
    /**
     * Pie charts styled once by set_piechart and filled by Set_piechart in loadReport; the
     * tap-water, toilet and water-source charts are set GONE, together with their swatch and
     * caption pairs, when their section fails to parse.
     */
    PieChart chart_total_pop,chart_pop_scst,chart_pop_workingmf,chart_watersource_tap,chart_watersource_percentage,chart_watersource_toilet;
    /**
     * Bar graphs filled by MultipleBarGraph.initGraph from parallel lists of values and hex
     * colours; decadal_graph carries the within, near and away household water-distance split.
     */
    GraphView excluded_hh,decadal_graph,deprivation_hh,cultivation,population_growth,s_ratio,working_pop,chart_ns,chart_clean_energy,chart_aanganwadi;
    /**
     * Counts of districts, sub-districts and villages read from dataTotalRegions; a value of
     * "null" or "0" is shown as N/A.
     */
    TextView villages,subdistricts,districts;
    TextView txt_name,txt_type,txt_population,txt_working,txt_female,txt_female_ratio,txt_child_ratio,txt_literacy_male,txt_literacy_female,
            txt_primary,txt_middle,txt_secondary,txt_senior_sec,txt_nutrition_center,txt_primhealthcenter,land_holding1,land_holding2,land_holding3,land_holding4;
    TextView txt_irrigated,txt_avg_rainfall,txt_cultivable,txt_forest,txt_area_unavailable,txt_wasteland;
    TextView critic_bird_no,critic_mam_no,mam_no,txt_critic_birds,txt_critic_mam,txt_mam,txt_en_bird,txt_en_bird_no;
    /**
     * The SC/ST/other-population pie, filled by setData rather than by Set_piechart.
     */
    PieChart chart;
    BarChart barchart;
    /**
     * Body of the last response: loadReport overwrites it after reading the HTTPS reply, and
     * select sets it from a Volley reply, or to an empty string on a Volley error. When
     * loadReport's read step fails, whatever value it held before, null on the first run, is what
     * gets parsed.
     */
    private String result1;
    /**
     * Region photo and its container; only Village and Panchayat reports show the photo, every
     * other level sets both to GONE.
     */
    ImageView image;
    LinearLayout linear_img;
    TextView color_fh_hh2,text_fh_hh2,color_sc_hh2,text_sc_hh2,color_st_hh2,text_st_hh2;
    TextView color_male,text_male,color_female,text_female;
//    pop growth
TextView color_2001,text_2001,color_2011,text_2011;
    TextView color_sr2001,text_sr2001,color_sr2011,text_sr2011;
    TextView color_wp2001,text_wp2001,color_wp2011,text_wp2011;
TextView text_open,color_open,color_public,text_public,text_covered,color_covered,text_handpump,color_handpump,text_tapother,color_tapother,
        color_river,text_river,text_tubewell,color_tubewell,color_drinkingtank,text_drinkingtank,text_uncovered,color_uncovered,text_untreated,
        color_untreated,text_treated,color_treated,text_tapoth,color_tapoth,text_sc,color_sc,text_st,color_st,text_oth,color_oth,text_workingfemale,
        color_workingfemale,text_workingmale,color_workingmale,text_notworking,color_notworking,text_tapuntreated,color_tapuntreated,text_taptreated,
        color_taptreated,text_other,color_other,devby;
    TextView text_within_premises,color_within_premises,color_near_premises,text_near_premises,text_away,color_away,
    text_sc_hh,color_sc_hh,text_st_hh,color_st_hh,text_ot_hh,color_ot_hh,text_fh_hh,color_fh_hh;
    TextView text_sc_hh1,color_sc_hh1,text_st_hh1,color_st_hh1,text_ot_hh1,color_ot_hh1,text_fh_hh1,color_fh_hh1,color_dm_hh1,text_dm_hh1;
    TextView text_ns2011,text_ns2018,color_ns2011,color_ns2018;
TextView text_clean_energy2011,color_clean_energy2011,text_clean_energy2018,color_clean_energy2018;
    LinearLayout lpdf;
    Button button;
    TextView text_aanganwadi2011,color_aanganwadi2011,text_aanganwadi2018,color_aanganwadi2018;
    /**
     * Source image for createPdf and createPdf1; it has to be set before either runs, and both
     * replace it with their scaled copy.
     */
    Bitmap bitmap;
    /**
     * Response stream opened by loadReport's request step and drained and closed by its read step;
     * a failed request leaves it at its previous value, null before any success.
     */
    InputStream is = null;
    /**
     * Holds each line while loadReport reads the response; it ends as null once the stream is
     * exhausted.
     */
    String line = null;
    JSONObject jsonobject,jsonobject2;
    /**
     * Tiles produced by splitImage, arranged in the row-major order mergeImage draws them in.
     */
    ArrayList<Bitmap>chunkedImage;
    /**
     * Grid size written by splitImage and read by mergeImage, so splitImage has to run first. A
     * 250 by 330 pixel image cut with side 100 gives rows 3 and cols 2.
     */
    int rows,cols;
    /**
     * Placeholders for sections without data; loadReport makes the matching one VISIBLE at the
     * same moment it hides a chart and its legend views.
     */
    TextView tapwater_nodata,watersource_nodata,watersource_hh_nodata,watersource_toilet_nodata,
            popgrowth_nodata,sexratio_nodata,working_pop_nodata,income_nodata, deprived_nodata,
            secc_nodata,nas_nodata,cl_nodata,aanganwadi_nodata;
    /**
     * Opens FullscreenActivity, passing example.name(), the declared name of the enum constant,
     * under the FEID extra.
     */
    protected void openFullscreen(FullscreenExample example) {
        Intent intent = new Intent(this, FullscreenActivity.class);
        intent.putExtra("FEID", example.name());
        startActivity(intent);
    }
    /**
     * Empty override of the DemoBase hook; saving the report goes through the save button and
     * SaveProfileFromView instead.
     */
    @Override
    protected void saveToGallery() {
    }
    /** Runs the delayed load; onDestroy drops it when the screen closes first. */
    final android.os.Handler handler = new android.os.Handler();
    /**
     * Slice labels for setData and Set_piechart; all three are empty, so slices carry no entry
     * text and the swatch/caption TextViews name them instead. setData indexes it with i %
     * parties.length, which stays in bounds for any slice count.
     */
    protected final String[] parties = new String[] {
            "", "", ""
    };
    /**
     * Order matters here: every view field is bound and the pie charts are styled before the
     * delayed load is posted, because loadReport writes straight into those fields and would find
     * them null otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atglance_new_v2);
        if (Build.VERSION.SDK_INT > 9) {
            // loadReport performs its request synchronously on the main thread
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // getSupportActionBar is used without a null check, so the activity theme has to provide
        // an action bar. Enabling home-as-up makes the toolbar arrow arrive as android.R.id.home
        // in onOptionsItemSelected, which treats it as back.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.feslogo);
        getSupportActionBar().setTitle("At A Glance Report");
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching Intent carries url, the endpoint loadReport posts to, type, the region
        // level, and imageurl, the photo loaded for Village and Panchayat reports.
        Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        System.out.println("url is"+url);
        final String type = intent.getStringExtra("type");
        String imageurl = intent.getStringExtra("imageurl");
        save_profile = findViewById(R.id.save);
        lpdf = findViewById(R.id.lpdf);
        button = findViewById(R.id.btn_go);
        image = findViewById(R.id.image);
        linear_img = findViewById(R.id.linear_img);

        // type has to be present in the Intent: this check and the many type.equals calls in
        // loadReport dereference it directly.
        if(type.equals("Village")||type.equals("Panchayat"))
        {
            image.setVisibility(View.VISIBLE);
            // Glide is given the application context, so the image request follows the
            // application's lifecycle rather than this activity's; dontAnimate shows the image
            // without Glide's default transition.
            Glide.with(getApplicationContext()).load(imageurl).dontAnimate().into(image);
        }
        else {
            linear_img.setVisibility(View.GONE);
            image.setVisibility(View.GONE);

        }
        linear_district = findViewById(R.id.linear_district);
        linear_subdistrict = findViewById(R.id.linear_sub_district);
        linear_village = findViewById(R.id.linear_village);
        linear_landholding =findViewById(R.id.linear_landholding1);
        linear_landholding3 =findViewById(R.id.linear_landholding3);
        districts = findViewById(R.id.txt_district);
        subdistricts = findViewById(R.id.txt_sub_district);
        villages = findViewById(R.id.txt_village);
        c1 =  findViewById(R.id.c1);
        c11 =  findViewById(R.id.c11);
        c2 =  findViewById(R.id.c2);
        c21 =  findViewById(R.id.c21);
        c3 =  findViewById(R.id.c3);
        c31 =  findViewById(R.id.c31);
        tip_pop =  findViewById(R.id.tip_pop);
        tip_work =  findViewById(R.id.tip_work);
        tip_popdis =  findViewById(R.id.tip_popdis);
        tip_female =  findViewById(R.id.tip_female);
        tip_ratio = findViewById(R.id.tip_ratio);
        tip_lit =  findViewById(R.id.tip_lit);
        tip_edu =  findViewById(R.id.tip_edu);
        tip_nutri =  findViewById(R.id.tip_nutri);
        tip_health =  findViewById(R.id.tip_health);
        tip_landhold =  findViewById(R.id.tip_landhold);
        tip_irrigate =  findViewById(R.id.tip_irrigate);
        tip_rainfall =  findViewById(R.id.tip_rainfall);
        tip_cult =  findViewById(R.id.tip_cult);
        tip_forest =  findViewById(R.id.tip_forest);
        tip_unavail =  findViewById(R.id.tip_unavail);
        tip_cultwaste =  findViewById(R.id.tip_cultwaste);
        tip_crienbird =  findViewById(R.id.tip_crienbird);
        tip_cricmam =  findViewById(R.id.tip_cricmam);
        tip_enbird =  findViewById(R.id.tip_enbird);
        tip_enmam =  findViewById(R.id.tip_enmam);
        tip_pop_mf =  findViewById(R.id.tip_pop_mf);
        tip_pop_scst =  findViewById(R.id.tip_pop_scst);
        tip_pop_workingmf =  findViewById(R.id.tip_pop_workingmf);
        tip_watersource_tap =  findViewById(R.id.tip_watersource_tap);
        tip_watersource_percentage =  findViewById(R.id.tip_watersource_percentage);
        tip_watersource_hh =  findViewById(R.id.tip_watersource_hh);
        tip_watersource_toilet =  findViewById(R.id.tip_watersource_toilet);
        tip_secc_excludedhh =  findViewById(R.id.tip_secc_excludedhh);
        tip_secc_deprivedhh =  findViewById(R.id.tip_secc_deprivedhh);
        tip_secc_incomeculti =  findViewById(R.id.tip_secc_incomeculti);
        tip_trend_popgrowth =  findViewById(R.id.tip_trend_popgrowth);
        tip_trend_sexratio =  findViewById(R.id.tip_trend_sexratio);
        tip_trend_working =  findViewById(R.id.tip_trend_working);

        // Each listener builds a fresh Tooltip anchored to the tapped view, with a cancelable
        // tooltip that a tap on itself does not dismiss. Only the text differs: source1 for
        // population, work, sex ratio and literacy rows, source3 for schools, health, irrigation
        // and land use, source4 for rainfall, source5 for land holding and source6 for the species
        // rows.
        tip_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        tip_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        tip_popdis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        tip_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        tip_ratio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        tip_lit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        tip_edu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_nutri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_health.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_landhold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source5);
                builder.show();
            }
        });
        tip_irrigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_rainfall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source4);
                builder.show();
            }
        });
        tip_cult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_forest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_unavail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_cultwaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source3);
                builder.show();
            }
        });
        tip_crienbird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source6);
                builder.show();
            }
        });
        tip_cricmam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source6);
                builder.show();
            }
        });
        tip_enbird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source6);
                builder.show();
            }
        });
        tip_enmam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source6);
                builder.show();
            }
        });

        // Several field names differ from their layout IDs, for example txt_literacy_male is
        // txt_male_literate, txt_nutrition_center is txt_nutrition and critic_bird_no is
        // txt_cricbirds_no, so search by ID when changing the layout.
        txt_name = findViewById(R.id.txt_name);
        txt_type = findViewById(R.id.txt_type);
        txt_population = findViewById(R.id.txt_population);
        txt_working = findViewById(R.id.txt_working);
        txt_female = findViewById(R.id.txt_female);
        txt_female_ratio = findViewById(R.id.txt_female_ratio);
        txt_child_ratio = findViewById(R.id.txt_child_ratio);
        txt_literacy_male = findViewById(R.id.txt_male_literate);
        txt_literacy_female = findViewById(R.id.txt_female_literate);
        txt_primary = findViewById(R.id.txt_primary);
        txt_middle = findViewById(R.id.txt_middle);
        txt_secondary= findViewById(R.id.txt_secondary);
        txt_senior_sec = findViewById(R.id.txt_senior_secondary);
        txt_nutrition_center = findViewById(R.id.txt_nutrition);
        txt_primhealthcenter = findViewById(R.id.txt_healthcenter);
        land_holding1 = findViewById(R.id.txt_landholding1);
        land_holding2 = findViewById(R.id.txt_landholding2);
        land_holding3 = findViewById(R.id.txt_landholding3);
        land_holding4 = findViewById(R.id.txt_landholding4);
        txt_irrigated =findViewById(R.id.txt_irrigated);
        txt_avg_rainfall =findViewById(R.id.txt_rainfall);
        txtrain =findViewById(R.id.txtrain);
        txt_cultivable =findViewById(R.id.txt_cultivable);
        txt_forest =findViewById(R.id.txt_forest);
        txt_area_unavailable =findViewById(R.id.txt_unavailable);
        txt_wasteland =findViewById(R.id.txt_wasteland);
        critic_bird_no =findViewById(R.id.txt_cricbirds_no);
        txt_critic_birds =findViewById(R.id.txt_cricbirds_name);
        txt_en_bird_no =findViewById(R.id.txt_endbirds_no);
        txt_en_bird =findViewById(R.id.txt_endbirds_name);
        critic_mam_no =findViewById(R.id.txt_cricmamals_no);
        txt_critic_mam =findViewById(R.id.txt_cricmamals_name);
        mam_no =findViewById(R.id.txt_endmamals_no);
        txt_mam =findViewById(R.id.txt_endmamals_name);
        chart =findViewById(R.id.p_chart);
        chart_total_pop =findViewById(R.id.chart_pop_mf);
        chart_pop_scst =findViewById(R.id.chart_pop_scst);
        chart_pop_workingmf =findViewById(R.id.chart_pop_workingmf);
        chart_watersource_tap =findViewById(R.id.chart_watersource_tap);
        chart_watersource_toilet =findViewById(R.id.chart_watersource_toilet);
        chart_watersource_percentage =findViewById(R.id.chart_watersource_percentage);

        // Swatch and caption pairs that Set_piechart fills for each pie chart; each group of lines
        // that follows belongs to one chart, in the order the charts are filled in loadReport.
        text_female = findViewById(R.id.text_female);
        text_male = findViewById(R.id.text_male);
        color_female = findViewById(R.id.color_female);
        color_male = findViewById(R.id.color_male);

        text_sc = findViewById(R.id.text_sc);
        text_st = findViewById(R.id.text_st);
        text_oth = findViewById(R.id.text_oth);
        color_sc = findViewById(R.id.color_sc);
        color_st = findViewById(R.id.color_st);
        color_oth = findViewById(R.id.color_oth);

        text_workingfemale = findViewById(R.id.text_workingfemale);
        text_workingmale = findViewById(R.id.text_workingmale);
        text_notworking = findViewById(R.id.text_notworking);
        color_workingfemale = findViewById(R.id.color_workingfemale);
        color_workingmale = findViewById(R.id.color_workingmale);
        color_notworking = findViewById(R.id.color_notworking);

        text_untreated = findViewById(R.id.text_untreated);
        text_treated = findViewById(R.id.text_treated);
        text_tapoth = findViewById(R.id.text_tapoth);
        color_untreated = findViewById(R.id.color_untreated);
        color_treated = findViewById(R.id.color_treated);
        color_tapoth = findViewById(R.id.color_tapoth);

        color_open = findViewById(R.id.color_open);
        text_open = findViewById(R.id.text_open);
        color_public = findViewById(R.id.color_public);
        text_public = findViewById(R.id.text_public);

        color_covered = findViewById(R.id.color_covered);
        text_covered = findViewById(R.id.text_covered);
        color_handpump = findViewById(R.id.color_handpump);
        text_handpump = findViewById(R.id.text_handpump);
        color_tapother = findViewById(R.id.color_tapother);
        text_tapother = findViewById(R.id.text_tapother);
        color_river= findViewById(R.id.color_river);
        text_river = findViewById(R.id.text_river);
        color_tubewell = findViewById(R.id.color_tubewell);
        text_tubewell = findViewById(R.id.text_tubewell);

        color_drinkingtank= findViewById(R.id.color_drinkingtank);
        text_drinkingtank= findViewById(R.id.text_drinkingtank);
        color_uncovered = findViewById(R.id.color_uncovered);
        text_uncovered = findViewById(R.id.text_uncovered);
        color_tapuntreated = findViewById(R.id.color_tapuntreated);
        text_tapuntreated = findViewById(R.id.text_tapuntreated);
        color_taptreated= findViewById(R.id.color_taptreated);
        text_taptreated = findViewById(R.id.text_taptreated);
        color_other = findViewById(R.id.color_other);
        text_other = findViewById(R.id.text_other);
        // graph3, graph4 and graph5 are, in loadReport's use, the household water-distance graph,
        // the excluded-household graph and the deprivation graph.
        decadal_graph = findViewById(R.id.graph3);
        excluded_hh = findViewById(R.id.graph4);
        deprivation_hh = findViewById(R.id.graph5);
        cultivation = findViewById(R.id.chart_secc_incomeculti);
        population_growth = findViewById(R.id.chart_pop_growth);
        s_ratio =findViewById(R.id.chart_sr);
        working_pop =findViewById(R.id.chart_wp);
        chart_ns = findViewById(R.id.chart_ns);
        chart_clean_energy=findViewById(R.id.chart_clean_energy);
        chart_aanganwadi=findViewById(R.id.chart_aanganwadi);
        color_within_premises = findViewById(R.id.color_within_premises);
        text_within_premises = findViewById(R.id.text_within_premises);
        color_near_premises = findViewById(R.id.color_near_premises);
        text_near_premises = findViewById(R.id.text_near_premises);
        color_away = findViewById(R.id.color_away);
        text_away = findViewById(R.id.text_away);

        color_sc_hh = findViewById(R.id.color_sc_hh);
        text_sc_hh = findViewById(R.id.text_sc_hh);
        color_st_hh = findViewById(R.id.color_st_hh);
        text_st_hh = findViewById(R.id.text_st_hh);
        color_ot_hh = findViewById(R.id.color_ot_hh);
        text_ot_hh = findViewById(R.id.text_ot_hh);
        color_fh_hh = findViewById(R.id.color_fh_hh);
        text_fh_hh = findViewById(R.id.text_fh_hh);

        color_sc_hh1 = findViewById(R.id.color_sc_hh1);
        text_sc_hh1 = findViewById(R.id.text_sc_hh1);
        color_st_hh1 = findViewById(R.id.color_st_hh1);
        text_st_hh1 = findViewById(R.id.text_st_hh1);
        color_ot_hh1 = findViewById(R.id.color_ot_hh1);
        text_ot_hh1 = findViewById(R.id.text_ot_hh1);
        color_fh_hh1 = findViewById(R.id.color_fh_hh1);
        text_fh_hh1 = findViewById(R.id.text_fh_hh1);
        color_dm_hh1 = findViewById(R.id.color_dm_hh1);
        text_dm_hh1 = findViewById(R.id.text_dm_hh1);

        color_fh_hh2 = findViewById(R.id.color_fh_hh2);
        text_fh_hh2 = findViewById(R.id.text_fh_hh2);
        color_sc_hh2 = findViewById(R.id.color_sc_hh2);
        text_sc_hh2 = findViewById(R.id.text_sc_hh2);
        color_st_hh2 = findViewById(R.id.color_st_hh2);
        text_st_hh2 = findViewById(R.id.text_st_hh2);

        // The IDs do not follow the years: pop1 and pop11 are the population-growth pair, pop12
        // and pop111 the sex-ratio pair, pop121 and pop1111 the working-population pair.
        color_2001 = findViewById(R.id.color_pop1);
        text_2001 = findViewById(R.id.text_pop1);
        color_2011 = findViewById(R.id.color_pop11);
        text_2011 = findViewById(R.id.text_pop11);

        color_sr2001 = findViewById(R.id.color_pop12);
        text_sr2001 = findViewById(R.id.text_pop12);
        color_sr2011 = findViewById(R.id.color_pop111);
        text_sr2011 = findViewById(R.id.text_pop111);

        color_wp2001 = findViewById(R.id.color_pop121);
        text_wp2001 = findViewById(R.id.text_pop121);
        color_wp2011 = findViewById(R.id.color_pop1111);
        text_wp2011 = findViewById(R.id.text_pop1111);

        color_ns2011= findViewById(R.id.color_ns2011);
        color_ns2018= findViewById(R.id.color_ns2018);
        text_ns2011= findViewById(R.id.text_ns2011);
        text_ns2018= findViewById(R.id.text_ns2018);
        color_clean_energy2011=findViewById(R.id.color_clean_energy2011);
        text_clean_energy2011=findViewById(R.id.text_clean_energy2011);
        color_clean_energy2018= findViewById(R.id.color_clean_energy2018);
        text_clean_energy2018=findViewById(R.id.text_clean_energy2018);
        color_aanganwadi2011=findViewById(R.id.color_aanganwadi2011);
        text_aanganwadi2011=findViewById(R.id.text_aanganwadi2011);
        color_aanganwadi2018= findViewById(R.id.color_aanganwadi2018);
        text_aanganwadi2018=findViewById(R.id.text_aanganwadi2018);

        // Each nodata view below belongs to one section of loadReport and is only made VISIBLE by
        // that section's failure handler.
        tapwater_nodata=findViewById(R.id.tapwater_nodata);
        watersource_nodata=findViewById(R.id.watersource_nodata);
        watersource_hh_nodata=findViewById(R.id.watersource_hh_nodata);
        watersource_toilet_nodata=findViewById(R.id.watersource_toilet_nodata);
        popgrowth_nodata=findViewById(R.id.popgrowth_nodata);
        sexratio_nodata=findViewById(R.id.sexratio_nodata);
        working_pop_nodata=findViewById(R.id.working_pop_nodata);
        income_nodata=findViewById(R.id.income_nodata);
        deprived_nodata=findViewById(R.id.deprived_nodata);
        secc_nodata=findViewById(R.id.secc_nodata);
        nas_nodata=findViewById(R.id.nas_nodata);
        cl_nodata=findViewById(R.id.cl_nodata);
        aanganwadi_nodata=findViewById(R.id.aanganwadi_nodata);

        moveOffScreen();
        // All pie charts are styled once here. Data is attached later by loadReport and setData,
        // after the delay below.
        set_piechart(chart);
        set_piechart(chart_total_pop);
        set_piechart(chart_pop_scst);
        set_piechart(chart_pop_workingmf);
        set_piechart(chart_watersource_tap);
        set_piechart(chart_watersource_toilet);
        set_piechart(chart_watersource_percentage);
        // The dialog cannot be cancelled, so the user waits out the whole five-second delay plus
        // the request; for type "District" its message reads "Generating District level
        // profile...".
        final ProgressDialog myPd_ring = ProgressDialog.show(this, "Please wait", "Generating "+type +" level profile...", true);
        myPd_ring.setCancelable(false);
        myPd_ring.show();

        //call selection function
        handler.postDelayed(
            new Runnable() {
                // The handler was created on the main thread, so this runs there: loadReport's
                // network call and every view update happen on the UI thread, and the dialog
                // closes only after loadReport returns.
                public void run() {
                    // "responseTotalRegions" is the status key that loadReport checks for every
                    // level except Village and Panchayat.
                    loadReport(url,"responseTotalRegions",type);
                    myPd_ring.dismiss();
                }
            },
            5000);
        // Opens a new MainActivity on top of this screen; no Intent flags are set, so this report
        // stays in the back stack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });
        save_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is set GONE before the layout is handed to saveprofile, and the
                // button itself is passed along with the layout.
                button.setVisibility(View.GONE);
                String area = txt_name.getText().toString();
                // The file name is built from the region name shown in the header, so for a region
                // shown as "Alpha" it becomes "Alpha_atAGlance.JPG"; the header is only filled at
                // the very end of loadReport.
                String targetPdf = area+"_atAGlance.JPG";
                SaveProfileFromView sp = new SaveProfileFromView(getApplicationContext());
                sp.saveprofile(lpdf,targetPdf,AtGlance.this,button);

            }
        });
    }

    /**
     * NewApi is suppressed for PdfDocument, which needs API level 19. Writes the bitmap field as a
     * one-page PDF under DP_PROFILES in external storage, named after the given name.
     */
    @SuppressLint("NewApi")
    private void createPdf(String name){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels ;
        float width = displaymetrics.widthPixels ;

        int pageHeight = (int) hight;
        int pageWidth = (int) width;

        PdfDocument document = new PdfDocument();
        // The page takes the bitmap's own width and height, so the image fits 1:1 when drawn at
        // the origin.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // The page is filled white first so any transparent pixels of the bitmap show white
        // instead of the page default.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50 , stream);

        paint.setColor(Color.BLUE);
        // Drawing at (0,0) with no Paint copies the bitmap unscaled; this has to happen before
        // finishPage, after which the canvas is no longer valid.
        canvas.drawBitmap(bitmap, 0, 0 , null);
        document.finishPage(page);

        // write the document content
        File root = new File(Environment.getExternalStorageDirectory(), "DP_PROFILES");
        // mkdirs creates DP_PROFILES and any missing parents; for name "Alpha" the file becomes
        // DP_PROFILES/Alpha.pdf under the external storage root.
        if (!root.exists()) {
            root.mkdirs();
        }
        String targetPdf = name+".pdf";
        File filePath = new File(root,targetPdf);

        // A write error only produces a toast; the document is closed afterwards either way, since
        // the catch handles the IOException.
        try {
            document.writeTo(new FileOutputStream(filePath));
        } catch (IOException e) {
            Toast.makeText(this, "Something wrong: " + e.toString(),
                    Toast.LENGTH_LONG).show();
        }

        // close the document
        document.close();
    }
    /**
     * NewApi is suppressed for PdfDocument. Writes the bitmap field as a one-page PDF sized to the
     * screen and then asks another app to open it.
     */
    @SuppressLint("NewApi")
    private void createPdf1(){
        // create a new document
        WindowManager systemService = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels ;
        float width = displaymetrics.widthPixels ;

        int convertHighet =(int) hight,convertWidth =(int) width;

        PdfDocument document = new PdfDocument();
        // Page size is the display size in pixels, read from the default display's metrics.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);

        // The bitmap is stretched to exactly the page size, ignoring its aspect ratio: a 1080 by
        // 3000 image on a 1080 by 1920 screen is squeezed vertically to 1920.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0 , null);
        document.finishPage(page);

        // write the document content
         String targetPdf = "/sdcard/pdffromlayout.pdf";
        // This fixed path is the same one openGeneratedPDF opens, so both have to change together.
        File filePath = new File(targetPdf);

        try {
            document.writeTo(new FileOutputStream(filePath));
        } catch (IOException e) {
            Toast.makeText(this, "Something wrong: " + e.toString(),  Toast.LENGTH_LONG).show();
        }

        // close the document
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();

        // Runs after close so the viewer sees the complete file.
        openGeneratedPDF();

    }

    /**
     * Opens the fixed-path PDF with any app that handles application/pdf; it does nothing when the
     * file is missing, and shows a toast when no app can handle the Intent.
     */
    private void openGeneratedPDF(){
        File file = new File("/sdcard/pdffromlayout.pdf");
        if (file.exists())
        {
            Intent intent=new Intent(Intent.ACTION_VIEW);

            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try
            {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(AtGlance.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills the SC/ST/other pie and its three legend pairs. The float arguments become slice
     * sizes, while one, two and three are the same numbers as text for the captions; only type "1"
     * attaches the data to the chart.
     */
    private void setData(int count, float range,float otherPop,float scPop,float stPop,String type,String one,String two,String three) {
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
        ArrayList<String> x = new ArrayList<String>();
        ArrayList<String> y = new ArrayList<String>();
        x.add("Other Population"+"\n"+otherPop);
        x.add("SC Population"+"\n"+scPop);
        x.add("ST Population"+"\n"+stPop);

        y.add( String.valueOf(otherPop) );
        y.add( String.valueOf(scPop) );
        y.add( String.valueOf(stPop) );

        // Three entries in the order other, SC, ST; the colour list below follows the same order,
        // so slice i gets colour i.
        for (int i = 0; i < 3; i++) {
            values.add(new PieEntry(Float.parseFloat(y.get(i)), parties[i % parties.length]));
        }

        // DecimalFormat uses only the last grouping interval of a pattern, so this groups in
        // threes with the default locale's separator: 1234567 formats as 1,234,567.
        DecimalFormat formatter = new DecimalFormat("##,##,##,###");
        String a_string = String.valueOf(one);
        String b_string = String.valueOf(two);
        String c_string= String.valueOf(three);

        // Drops a ".0" suffix before Integer.parseInt, so "1200.0" becomes "1200"; the text has to
        // be a whole number within int range or parseInt throws.
        a_string=a_string.replace(".0","");
        // The swatch colour matches the first slice colour set on dataSet below; change both
        // together.
        c1.setBackgroundColor(Color.parseColor("#3366cc"));
        c11.setText("Other Population "+ formatter.format(Integer.parseInt(a_string)));

        b_string=b_string.replace(".0","");
        c2.setBackgroundColor(Color.parseColor("#D7694e"));
        c21.setText("SC Population "+formatter.format(Integer.parseInt(b_string)));

        c_string=c_string.replace(".0","");
        c3.setBackgroundColor(Color.parseColor("#FF9900"));
        c31.setText("ST Population "+formatter.format(Integer.parseInt(c_string)));
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(Color.parseColor("#3366cc"),Color.parseColor("#D7694e"),Color.parseColor("#FF9900"));

        // Together with OUTSIDE_SLICE, these three values place the percentage labels outside the
        // ring on two-segment leader lines.
        dataSet.setValueLinePart1OffsetPercentage(70.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // PercentFormatter shows each slice's share rather than its raw count, matching
        // setUsePercentValues(true) from set_piechart.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);

        // Any type other than "1" builds the data set but leaves the chart unchanged.
        switch (type) {
            case "1":
                chart.setData(data);
                // undo all highlights
                chart.highlightValues(null);
                // invalidate forces a redraw with the new data.
                chart.invalidate();
                break;

        }
    }

    private void moveOffScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int offset = (int) (height * 0.65);

    }
    /**
     * Fetches the report JSON synchronously and writes every section into the views. It runs in
     * three stages: open the request, read the body into result1, then parse. A failure in the
     * first two stages only logs or toasts, so parsing still runs on whatever result1 holds, and a
     * failed parse is caught at the end.
     */
    public void loadReport(String url,String responseIdentify,String type){
        // Left empty, so the POST body is an empty form-encoded entity.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        try
        {
            // An https scheme on port 443 is registered with a single-connection manager and
            // wrapped in a new client that reuses the first client's parameters.
            DefaultHttpClient client = new DefaultHttpClient();
            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            registry.register(new Scheme("https", socketFactory, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
            HttpPost httppost = new HttpPost(url);
            httppost.addHeader("Accept", "application/json");
            httppost.addHeader("content-type", "application/x-www-form-urlencoded");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Blocks until the server answers; this is why onCreate relaxes StrictMode and why the
            // call sits behind the progress dialog.
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
        }
        catch(Exception e)
        {
            // Any failure in the request stage, not only an address problem, produces this same
            // toast.
            Log.e("Fail 1", e.toString());
            Toast.makeText(getApplicationContext(), "Invalid IP Address",
                    Toast.LENGTH_LONG).show();
        }

        try
        {
            // The JSON reply is decoded as UTF-8. Lines are joined with "\n", and JSON parsing
            // ignores that whitespace.
            BufferedReader reader = new BufferedReader
                    (new InputStreamReader(is,"UTF-8"),8);
            StringBuilder sb = new StringBuilder();
            // A buffer size of 8 characters is tiny but only affects speed; each line is appended
            // with a newline.
            while ((line = reader.readLine()) != null)
            {
                sb.append(line + "\n");
            }
            // The stream is closed only after a full read; an exception during reading skips the
            // close.
            is.close();
            result1 = sb.toString();
            Log.e("pass 2", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 2", e.toString());
        }
        // res starts empty, and for Village and Panchayat it stays empty, which the status check
        // below treats as success.
        JSONObject obj = null;
        String res = "";

        try {
            obj = new JSONObject(result1);
            String data_population_growth = null;
            String data_sex_ratio = null;
            String data_literacy = null;
            String nutrition = null;
            String data_land_holding = null;
            String dataRainFall = null;
            String land_category = null;
            String dataEndangeredSpecies = null;
            String data_region = null;
            String tot_population = null;
            String scst_population = null;
            String tot_work_population = null;
            String tap_water = null;
            String toilets = null;
            String water_source = null;
            String hh_water_source =null;
            // Village and Panchayat responses carry no status field
            if(!type.equals("Village")&&!type.equals("Panchayat")) {
                try {
                     res = String.valueOf(obj.get(responseIdentify));
                } catch (Exception e) {
                    res ="";
                }
            }

            // Each section key is read on its own so that one missing key leaves only that
            // variable null. getString hands back nested objects as JSON text, which the later
            // stages parse again.
            try {
                 data_population_growth = obj.getString("dataPopGrowth");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 data_sex_ratio = obj.getString("dataSexRatio");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 data_literacy = obj.getString("dataLiteracy");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 nutrition = obj.getString("dataNutritionHealthCenter");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 data_land_holding = obj.getString("dataLandHolding");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 dataRainFall = obj.getString("dataRainFall");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 land_category= obj.getString("datalandCategory");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 dataEndangeredSpecies= obj.getString("dataEndangeredSpecies");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 data_region = obj.getString("dataTotalRegions");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 tot_population = obj.getString("tot_population");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 scst_population= obj.getString("scst_population");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 tot_work_population = obj.getString("tot_work_population");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 tap_water= obj.getString("tap_water");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 toilets = obj.getString("toilets");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 water_source= obj.getString("water_source");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                 hh_water_source= obj.getString("hh_water_source");
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            // Two levels of try: a missing trendSeccEx key reaches the outer catch, which hides
            // the graph and legend and shows secc_nodata. A key that is present but not parseable,
            // including a JSON null, is swallowed by the inner catch and leaves the section
            // visible and unfilled.
            try {
                String trendSeccEx = obj.getString("trendSeccEx");
                try {
                    JSONObject jobj5 = new JSONObject(trendSeccEx);
                    String sc_hh = jobj5.getString("sc_hh");
                    String st_hh = jobj5.getString("st_hh");
                    String ot_hh = jobj5.getString("ot_hh");
                    String fh_hh = jobj5.getString("fh_hh");
                    // Values and colours are parallel lists; index i of each belongs to the same
                    // bar, and the swatches below repeat the same four colours in the same order.
                    ArrayList<String> dataval = new ArrayList<>();
                    dataval.add(sc_hh);
                    dataval.add(st_hh);
                    dataval.add(ot_hh);
                    dataval.add(fh_hh);
                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");
                    colorval.add("#FF9900");
                    colorval.add("#8ACAFE");
                    // The first argument is the bar count and matches the list lengths, here 4.
                    new MultipleBarGraph().initGraph(4,excluded_hh,dataval,colorval);
                    color_sc_hh.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_st_hh.setBackgroundColor(Color.parseColor("#D7694e"));
                    color_ot_hh.setBackgroundColor(Color.parseColor("#FF9900"));
                    color_fh_hh.setBackgroundColor(Color.parseColor("#8ACAFE"));
                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    // Captions read like "sc_hh", a newline, then "Excluded Households 1,234". The
                    // graph is already drawn at this point, so a non-integer value such as "12.5"
                    // fails here and leaves the graph without captions.
                    text_sc_hh.setText("sc_hh"+ "\n"+"Excluded Households"+" "+ formatter.format(Integer.parseInt(sc_hh)));
                    text_st_hh.setText("st_hh"+ "\n"+"Excluded Households"+" "+formatter.format(Integer.parseInt(st_hh)));
                    text_ot_hh.setText("ot_hh"+ "\n"+"Excluded Households"+" "+formatter.format(Integer.parseInt(ot_hh)));
                    text_fh_hh.setText("fh_hh"+ "\n"+"Excluded Households"+" "+formatter.format(Integer.parseInt(fh_hh)));
                }
                catch (Exception ex){
                }
            }
            catch (Exception ex){
                excluded_hh.setVisibility(View.GONE);
                color_sc_hh.setVisibility(View.GONE);
                color_st_hh.setVisibility(View.GONE);
                color_ot_hh.setVisibility(View.GONE);
                color_fh_hh.setVisibility(View.GONE);
                text_sc_hh.setVisibility(View.GONE);
                text_st_hh.setVisibility(View.GONE);
                text_ot_hh.setVisibility(View.GONE);
                text_fh_hh.setVisibility(View.GONE);
                secc_nodata.setVisibility(View.VISIBLE);

            }

            // Same two-level pattern as the excluded-household section, with a fifth value, dm_hh,
            // and a fifth colour.
            try {
                String trendSeccDp = obj.getString("trendSeccDp");
                try {
                    JSONObject jobj6 = new JSONObject(trendSeccDp);
                    String sc_hh = jobj6.getString("sc_hh");
                    String st_hh = jobj6.getString("st_hh");
                    String ot_hh = jobj6.getString("ot_hh");
                    String fh_hh = jobj6.getString("fh_hh");
                    String dm_hh = jobj6.getString("dm_hh");
                    ArrayList<String> dataval = new ArrayList<>();
                    dataval.add(sc_hh);
                    dataval.add(st_hh);
                    dataval.add(ot_hh);
                    dataval.add(fh_hh);
                    dataval.add(dm_hh);
                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");
                    colorval.add("#FF9900");
                    colorval.add("#8ACAFE");
                    colorval.add("#FEBE8A");
                    new MultipleBarGraph().initGraph(5,deprivation_hh,dataval,colorval);
                    color_sc_hh1.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_st_hh1.setBackgroundColor(Color.parseColor("#D7694e"));
                    color_ot_hh1.setBackgroundColor(Color.parseColor("#FF9900"));
                    color_fh_hh1.setBackgroundColor(Color.parseColor("#8ACAFE"));
                    color_dm_hh1.setBackgroundColor(Color.parseColor("#FEBE8A"));

                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_sc_hh1.setText("sc_hh"+ "\n"+"Deprivation Households"+" "+ formatter.format(Integer.parseInt(sc_hh)));
                    text_st_hh1.setText("st_hh"+ "\n"+"Deprivation Households"+" "+ formatter.format(Integer.parseInt(st_hh)));
                    text_ot_hh1.setText("ot_hh"+ "\n"+"Deprivation Households"+" "+ formatter.format(Integer.parseInt(ot_hh)));
                    text_fh_hh1.setText("fh_hh"+ "\n"+"Deprivation Households"+" "+ formatter.format(Integer.parseInt(fh_hh)));
                    text_dm_hh1.setText("dm_hh"+ "\n"+"Deprivation Households"+" "+ formatter.format(Integer.parseInt(dm_hh)));
                }
                catch (Exception ex){
                }
            }
            catch (Exception ex){
                // Reached only when trendSeccDp is absent from the response.
                deprivation_hh.setVisibility(View.GONE);
                color_sc_hh1.setVisibility(View.GONE);
                color_st_hh1.setVisibility(View.GONE);
                color_ot_hh1.setVisibility(View.GONE);
                color_fh_hh1.setVisibility(View.GONE);
                color_dm_hh1.setVisibility(View.GONE);
                text_sc_hh1.setVisibility(View.GONE);
                text_st_hh1.setVisibility(View.GONE);
                text_ot_hh1.setVisibility(View.GONE);
                text_fh_hh1.setVisibility(View.GONE);
                text_dm_hh1.setVisibility(View.GONE);
                deprived_nodata.setVisibility(View.VISIBLE);
            }
            // This section orders its bars fh, sc, st and uses light blue first; the colour and
            // swatch lists are reordered to match, unlike the previous two sections.
            try {
                String trendSeccCv = obj.getString("trendSeccCv");
                try {
                    JSONObject jobj7 = new JSONObject(trendSeccCv);
                    String sc_hh = jobj7.getString("sc_hh");
                    String st_hh = jobj7.getString("st_hh");
                    String fh_hh = jobj7.getString("fh_hh");
                    ArrayList<String> dataval = new ArrayList<>();
                    dataval.add(fh_hh);
                    dataval.add(sc_hh);
                    dataval.add(st_hh);

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#8ACAFE");
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    new MultipleBarGraph().initGraph(3,cultivation,dataval,colorval);
                    color_fh_hh2.setBackgroundColor(Color.parseColor("#8ACAFE"));
                    color_sc_hh2.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_st_hh2.setBackgroundColor(Color.parseColor("#D7694e"));
                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_fh_hh2.setText("fh_hh"+ "\n"+"Main source of income- Cultiavation"+"\n "+ formatter.format(Integer.parseInt(fh_hh))+"");
                    text_sc_hh2.setText("sc_hh"+ "\n"+"Main source of income- Cultiavation"+"\n "+ formatter.format(Integer.parseInt(sc_hh)));
                    text_st_hh2.setText("st_hh"+ "\n"+"Main source of income- Cultiavation"+"\n "+ formatter.format(Integer.parseInt(st_hh)));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                cultivation.setVisibility(View.GONE);
                color_fh_hh2.setVisibility(View.GONE);
                color_sc_hh2.setVisibility(View.GONE);
                color_st_hh2.setVisibility(View.GONE);
                text_fh_hh2.setVisibility(View.GONE);
                text_sc_hh2.setVisibility(View.GONE);
                text_st_hh2.setVisibility(View.GONE);
                income_nodata.setVisibility(View.VISIBLE);

            }
            // The 2001 and 2011 keys are read from the nested trendPop object.
            try {
                String trendPop = obj.getString("trendPop");
                try {
                    JSONObject jobj8 = new JSONObject(trendPop);
                    String trend2001 = jobj8.getString("2001");
                    String trend2011 = jobj8.getString("2011");
                    ArrayList<String> dataval = new ArrayList<>();
                    dataval.add(trend2001);
                    dataval.add(trend2011);

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    // The graph receives both values as the raw text from the response.
                    new MultipleBarGraph().initGraph(2,population_growth,dataval,colorval);
                    color_2001.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_2011.setBackgroundColor(Color.parseColor("#D7694e"));
                    // Only the 2001 value is stripped of a ".000000" suffix, turning "1234.000000"
                    // into "1234"; the 2011 value has to be a plain integer string for parseInt
                    // below.
                    trend2001=trend2001.replace(".000000","");
                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_2001.setText("2001" +"\n"+ "Population Growth"+"\n "+formatter.format(Integer.parseInt(trend2001))+"");
                    text_2011.setText("2011" +"\n"+ "Population Growth"+"\n "+formatter.format(Integer.parseInt(trend2011)));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                popgrowth_nodata.setVisibility(View.VISIBLE);
                population_growth.setVisibility(View.GONE);
                color_2001.setVisibility(View.GONE);
                color_2011.setVisibility(View.GONE);
                text_2001.setVisibility(View.GONE);
                text_2011.setVisibility(View.GONE);
            }
            try {
                String trendSexRatio = obj.getString("trendSexRatio");
                try {
                    JSONObject jobjsr = new JSONObject(trendSexRatio);
                    String srtrend2001 = jobjsr.getString("2001");
                    String srtrend2011 = jobjsr.getString("2011");
                    ArrayList<String> dataval = new ArrayList<>();
                    // Values are rounded before both the graph and the captions use them: "943.6"
                    // becomes 944 and "943.4" becomes 943.
                    int a_string = Math.round(Float.parseFloat(srtrend2001));
                    int b_string = Math.round(Float.parseFloat(srtrend2011));
                    dataval.add(String.valueOf(a_string));
                    dataval.add(String.valueOf(b_string));

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    new MultipleBarGraph().initGraph(2,s_ratio,dataval,colorval);
                    color_sr2001.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_sr2011.setBackgroundColor(Color.parseColor("#D7694e"));

                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_sr2001.setText("2001" +"\n"+ "Sex Ratio"+"\n "+String.valueOf(a_string));
                    text_sr2011.setText("2011" +"\n"+ "Sex Ratio"+"\n "+String.valueOf(b_string));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                sexratio_nodata.setVisibility(View.VISIBLE);
                s_ratio.setVisibility(View.GONE);
                color_sr2001.setVisibility(View.GONE);
                color_sr2011.setVisibility(View.GONE);
                text_sr2001.setVisibility(View.GONE);
                text_sr2011.setVisibility(View.GONE);
            }
            try {
                String trendWorking = obj.getString("trendWorking");
                try {
                    JSONObject jobjwp = new JSONObject(trendWorking);
                    String wptrend2001 = jobjwp.getString("2001");
                    String wptrend2011 = jobjwp.getString("2011");
                    ArrayList<String> dataval = new ArrayList<>();
                    // Same rounding as the sex-ratio section, applied to the working-population
                    // values for 2001 and 2011.
                    int a_string = Math.round(Float.parseFloat(wptrend2001));
                    int b_string = Math.round(Float.parseFloat(wptrend2011));
                    dataval.add(String.valueOf(a_string));
                    dataval.add(String.valueOf(b_string));

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    new MultipleBarGraph().initGraph(2,working_pop,dataval,colorval);
                    color_wp2001.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_wp2011.setBackgroundColor(Color.parseColor("#D7694e"));

                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_wp2001.setText("2001" +"\n"+ "Working Population"+"\n "+String.valueOf(a_string));
                    text_wp2011.setText("2011" +"\n"+ "Working Population"+"\n "+String.valueOf(b_string));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                working_pop_nodata.setVisibility(View.VISIBLE);
                working_pop.setVisibility(View.GONE);
                color_wp2001.setVisibility(View.GONE);
                color_wp2011.setVisibility(View.GONE);
                text_wp2001.setVisibility(View.GONE);
                text_wp2011.setVisibility(View.GONE);
            }
            // The three remaining trend sections read the years 2011 and 2018 instead of 2001 and
            // 2011 and otherwise follow the sex-ratio pattern.
            try {
                String trendNAS = obj.getString("trendNAS");
                try {
                    JSONObject jobjns = new JSONObject(trendNAS);
                    String nsportion2011 = jobjns.getString("2011");
                    String nsportion2018 = jobjns.getString("2018");
                    ArrayList<String> dataval = new ArrayList<>();
                    int a_string = Math.round(Float.parseFloat(nsportion2011));
                    int b_string = Math.round(Float.parseFloat(nsportion2018));
                    dataval.add(String.valueOf(a_string));
                    dataval.add(String.valueOf(b_string));

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    new MultipleBarGraph().initGraph(2,chart_ns,dataval,colorval);
                    color_ns2011.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_ns2018.setBackgroundColor(Color.parseColor("#D7694e"));

                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_ns2011.setText("2011" +"\n"+ "Net Area Sown (%)"+" \n "+String.valueOf(a_string));
                    text_ns2018.setText("2018" +"\n"+ "Net Area Sown (%)"+" \n "+String.valueOf(b_string));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                nas_nodata.setVisibility(View.VISIBLE);
                chart_ns.setVisibility(View.GONE);
                color_ns2011.setVisibility(View.GONE);
                color_ns2018.setVisibility(View.GONE);
                text_ns2011.setVisibility(View.GONE);
                text_ns2018.setVisibility(View.GONE);
            }
            try {
                String trendCL = obj.getString("trendCL");
                try {
                    JSONObject jobjns = new JSONObject(trendCL);
                    String clportion2011 = jobjns.getString("2011");
                    String clportion2018 = jobjns.getString("2018");
                    ArrayList<String> dataval = new ArrayList<>();
                    int a_string = Math.round(Float.parseFloat(clportion2011));
                    // Rounded like the other percentage values, so "48.5" becomes 49.
                    int b_string = Math.round(Float.parseFloat(clportion2018));
                    dataval.add(String.valueOf(a_string));
                    dataval.add(String.valueOf(b_string));

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    new MultipleBarGraph().initGraph(2,chart_clean_energy,dataval,colorval);
                    color_clean_energy2011.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_clean_energy2018.setBackgroundColor(Color.parseColor("#D7694e"));

                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_clean_energy2011.setText("2011" +"\n"+ "Household using clean energy (%)"+" \n "+String.valueOf(a_string));
                    text_clean_energy2018.setText("2018" +"\n"+ "Household using clean energy (%)"+" \n "+String.valueOf(b_string));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                cl_nodata.setVisibility(View.VISIBLE);
                chart_clean_energy.setVisibility(View.GONE);
                color_clean_energy2011.setVisibility(View.GONE);
                color_clean_energy2018.setVisibility(View.GONE);
                text_clean_energy2011.setVisibility(View.GONE);
                text_clean_energy2018.setVisibility(View.GONE);
            }
            try {
                String trendCH = obj.getString("trendCH");
                try {
                    JSONObject jobjns = new JSONObject(trendCH);
                    String aann2011 = jobjns.getString("2011");
                    String aann2018 = jobjns.getString("2018");
                    ArrayList<String> dataval = new ArrayList<>();
                    // Same rounding for the two coverage values.
                    int a_string = Math.round(Float.parseFloat(aann2011));
                    int b_string = Math.round(Float.parseFloat(aann2018));
                    dataval.add(String.valueOf(a_string));
                    dataval.add(String.valueOf(b_string));

                    ArrayList<String> colorval = new ArrayList<>();
                    colorval.add("#3366cc");
                    colorval.add("#D7694e");

                    new MultipleBarGraph().initGraph(2,chart_aanganwadi,dataval,colorval);
                    color_aanganwadi2011.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_aanganwadi2018.setBackgroundColor(Color.parseColor("#D7694e"));

                    DecimalFormat formatter = new DecimalFormat("##,##,##,###");
                    text_aanganwadi2011.setText("2011" +"\n"+ "Anganwadi Coverage (%)"+" \n "+String.valueOf(a_string));
                    text_aanganwadi2018.setText("2018" +"\n"+ "Anganwadi Coverage (%)"+" \n "+String.valueOf(b_string));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                aanganwadi_nodata.setVisibility(View.VISIBLE);
                chart_aanganwadi.setVisibility(View.GONE);
                color_aanganwadi2011.setVisibility(View.GONE);
                color_aanganwadi2018.setVisibility(View.GONE);
                text_aanganwadi2011.setVisibility(View.GONE);
                text_aanganwadi2018.setVisibility(View.GONE);
            }

            // Everything below renders only on status "1" or "". A JSONException, or the
            // NullPointerException of parsing a missing key's null string, thrown directly at this
            // level, not inside a nested try, goes to the outer handler and skips all remaining
            // steps.
            if (res.equals("1")|| res.equals("")){
                // This parse sits outside any nested try, and the header values read from obj1 are
                // only used at the end, so a missing dataPopGrowth skips every remaining section
                // and the header.
                final JSONObject obj1 = new JSONObject(data_population_growth);
                try{
                    JSONObject obj6 = new JSONObject(data_sex_ratio);
                    // txt_female and txt_female_ratio both show the same FemalePerMale value.
                    final String female_per_male = obj6.getString("FemalePerMale");
                    final String txt_childfemale = obj6.getString("childGirl");
                    txt_female.setText(female_per_male);
                    txt_female_ratio.setText(female_per_male);
                    txt_child_ratio.setText(txt_childfemale);
                }catch (Exception ex){
                    txt_female.setText("N/A");
                    txt_female_ratio.setText("N/A");
                    txt_child_ratio.setText("N/A");
                }

                // The literacy keys are read before the nested try, so missing litMale or
                // litFemale sets literacy to N/A and leaves the school views untouched, while
                // missing school keys set only the schools to N/A.
                try {
                    final JSONObject obj3 = new JSONObject(data_literacy);
                    final String male_litracy = obj3.getString("litMale");
                    final String female_litracy = obj3.getString("litFemale");
                    try {
                        final String primary_sch = obj3.getString("PSAHSS1");
                        final String middle_sch = obj3.getString("PSAHSS2");
                        final String secondary_sch = obj3.getString("PSAHSS3");
                        final String senior_sec_sch = obj3.getString("PSAHSS4");
                        txt_primary.setText(primary_sch);
                        txt_middle.setText(middle_sch);
                        txt_secondary.setText(secondary_sch);
                        txt_senior_sec.setText(senior_sec_sch);
                    }catch (Exception ex){
                        txt_primary.setText("N/A");
                        txt_middle.setText("N/A");
                        txt_secondary.setText("N/A");
                        txt_senior_sec.setText("N/A");
                    }
                    txt_literacy_male.setText(male_litracy);
                    txt_literacy_female.setText(female_litracy);
                }catch (Exception ex){
                    txt_literacy_male.setText("N/A");
                    txt_literacy_female.setText("N/A");
                }
                try{
                    // Both values are read before either is shown, so one missing key turns both
                    // into N/A.
                    final JSONObject obj4 = new JSONObject(nutrition);
                    final String nutritionCenter = obj4.getString("nutritionCenter");
                    final String primHealthCenter = obj4.getString("primHealthCenter");
                    txt_nutrition_center.setText(nutritionCenter);
                    txt_primhealthcenter.setText(primHealthCenter);
                }catch (Exception ex){
                    txt_nutrition_center.setText("N/A");
                    txt_primhealthcenter.setText("N/A");
                }

                // For Village and Panchayat the land-holding and region data are never read; only
                // the rows are hidden.
                if(type.equals("Village")||type.equals("Panchayat")){
                    linear_landholding.setVisibility(View.GONE);
                    linear_landholding3.setVisibility(View.GONE);

                    linear_district.setVisibility(View.GONE);
                    linear_subdistrict.setVisibility(View.GONE);
                    linear_village.setVisibility(View.GONE);

                }
                else{
                    // Also outside a try: when dataTotalRegions is missing for State, District or
                    // Block, everything after this line, including the header, is skipped.
                    JSONObject obj5 = new JSONObject(data_region);
                    try{
                        // All four land-holding keys are needed; if any one is missing all four
                        // show N/A.
                        final JSONObject obj2 = new JSONObject(data_land_holding);
                        final String lh1 = obj2.getString("landHolding1");
                        final String lh2 = obj2.getString("landHolding2");
                        final String lh3 = obj2.getString("landHolding3");
                        final String lh4 = obj2.getString("landHolding4");
                        land_holding1.setText(lh1);
                        land_holding2.setText(lh2);
                        land_holding3.setText(lh3);
                        land_holding4.setText(lh4);
                    }catch (Exception ex){
                        land_holding1.setText("N/A");
                        land_holding2.setText("N/A");
                        land_holding3.setText("N/A");
                        land_holding4.setText("N/A");
                    }
                    // The getString calls in these cases are not wrapped, so a missing d, sd or
                    // vill key ends the whole method through the outer handler.
                    switch (type) {

                case"State":
                    String dis = obj5.getString("d");
                    String subdistrict = obj5.getString("sd");
                    String vill = obj5.getString("vill");
                    // A JSON null reads back from getString as the text "null", so both that and a
                    // zero count are shown as N/A.
                    if(dis.equals("null")||dis.equals("0")){
                        districts.setText("N/A");
                    }else{
                        districts.setText(dis);
                    }
                    if(subdistrict.equals("null")||subdistrict.equals("0")){
                        subdistricts.setText("N/A");
                    }else{
                        subdistricts.setText(subdistrict);
                    }

                    if(vill.equals("null")||vill.equals("0")){
                        villages.setText("N/A");
                    }else{
                        villages.setText(vill);
                    }



                    break;
                case"District":

                    linear_district.setVisibility(View.GONE);
                    // A District report does not show a district count, so only sd and vill are
                    // read.
                    String subdistrict1 = obj5.getString("sd");
                    String    vill1 = obj5.getString("vill");
                    if(subdistrict1.equals("null")||subdistrict1.equals("0")){
                        subdistricts.setText("N/A");
                    }else{
                        subdistricts.setText(subdistrict1);
                    }

                    if(vill1.equals("null")||vill1.equals("0")){
                        villages.setText("N/A");
                    }else{
                        villages.setText(vill1);
                    }
                    break;
                case"Block":

                    linear_district.setVisibility(View.GONE);
                    linear_subdistrict.setVisibility(View.GONE);
                    // A Block report reads only the village count.
                    String    vill11 = obj5.getString("vill");
                    if(vill11.equals("null")||vill11.equals("0")){
                        villages.setText("N/A");
                    }else{
                        villages.setText(vill11);
                    }
                    break;
                case"Panchayat":

                    linear_district.setVisibility(View.GONE);
                    linear_subdistrict.setVisibility(View.GONE);
                    linear_village.setVisibility(View.GONE);
                    break;
                case"Village":

                    linear_district.setVisibility(View.GONE);
                    linear_subdistrict.setVisibility(View.GONE);
                    linear_village.setVisibility(View.GONE);
                    break;
                }
                }

                try{
                    // Each value that is not the text "null" gets a percent sign, so "42.5" shows
                    // as "42.5%"; a missing key sets all four to N/A.
                    final JSONObject obj6 = new JSONObject(land_category);
                    final String cultivable_area = obj6.getString("cultivableArea");
                    final String forestArea = obj6.getString("forestArea");
                    final String unavailCultivation = obj6.getString("unavailCultivation");
                    final String cultWasteland = obj6.getString("cultWasteland");
                    if(cultivable_area.equals("null")){
                        txt_cultivable.setText("N/A");
                    }else{
                        txt_cultivable.setText(cultivable_area+"%");
                    }
                    if(forestArea.equals("null")){
                        txt_forest.setText("N/A");
                    }else{
                        txt_forest.setText(forestArea+"%");
                    }
                    if(unavailCultivation.equals("null")){
                        txt_area_unavailable.setText("N/A");
                    }else{
                        txt_area_unavailable.setText(unavailCultivation+"%");
                    }
                    if(cultWasteland.equals("null")){
                        txt_wasteland.setText("N/A");
                    }else{
                        txt_wasteland.setText(cultWasteland+"%");
                    }
                }catch (Exception ex){
                    txt_wasteland.setText("N/A");
                    txt_area_unavailable.setText("N/A");
                    txt_forest.setText("N/A");
                    txt_cultivable.setText("N/A");
                }

                try{
                    // A "null" rainfall shows N/A and blanks txtrain beside it; a "null" irrigated
                    // area leaves txt_irrigated as it was.
                    final JSONObject obj8 = new JSONObject(dataRainFall);
                    final String txt_rainfall = obj8.getString("RainFall");
                    final String IrrArea = obj8.getString("IrrArea");
                    if(txt_rainfall.equals("null")){
                        txt_avg_rainfall.setText("N/A");
                        txtrain.setText(" ");
                    }else{
                        txt_avg_rainfall.setText(txt_rainfall);
                    }
                    if(!IrrArea.equals("null")){
                        txt_irrigated.setText(IrrArea);
                    }

                }catch (Exception ex){
                    txt_irrigated.setText("N/A");
                    txt_avg_rainfall.setText("N/A");
                    txtrain.setText(" ");
                }
                // critically endangered and endangered species
                try {
                    // All four species lists share one try, so a failure in one list skips the
                    // lists after it without setting any N/A text.
                    final JSONObject endangerSpecies = new JSONObject(dataEndangeredSpecies);
                    final String criticallyEndangeredBirds = endangerSpecies.getString("criticallyEndangeredBirds");
                    JSONArray bird_array = new JSONArray(criticallyEndangeredBirds);
                    int bird_len = bird_array.length();
                    StringBuilder strbuild = new StringBuilder();
                    if (bird_len > 0) {
                        // Each name is added as a newline followed by the name and a comma, so
                        // names A and B give "\nA,\nB,".
                        for (int i1 = 0; i1 < bird_len; i1++) {

                            JSONObject land_object = bird_array.getJSONObject(i1);
                            // Retrive the String value from the array
                            String aa = land_object.getString("critEndangBirds");
                            strbuild.append("\n"+aa+",");
                        }
                    }
                    // drop the trailing comma
                    if(bird_len>0){
                        String aaa=strbuild.toString();
                        // Removing the last character drops the final comma, turning "\nA,\nB,"
                        // into "\nA,\nB"; this only runs when at least one name was added.
                        aaa = aaa.substring(0, aaa.length() - 1);
                        critic_bird_no.setText(String.valueOf(bird_len));
                        txt_critic_birds.setText(aaa.toString());

                    }
                    else {
                        // An empty array shows a count of 0 and clears the names.
                        bird_len = 0;
                        String aaa = "";
                        critic_bird_no.setText(String.valueOf(bird_len));
                        txt_critic_birds.setText(aaa.toString());
                    }

                    final String endangeredBirds = endangerSpecies.getString("endangeredBirds");
                    JSONArray en_birds = new JSONArray(endangeredBirds);
                    int en_birds_length = en_birds.length();
                    StringBuilder strbuild1 = new StringBuilder();
                    if (en_birds_length > 0) {
                        for (int i1 = 0; i1 < en_birds_length; i1++) {

                            JSONObject land_object = en_birds.getJSONObject(i1);
                            // Retrive the String value from the array
                            String endangBirds = land_object.getString("endangBirds");
                            // Same newline-and-comma format as the critically endangered birds.
                            strbuild1.append("\n"+endangBirds+",");
                        }
                    }
                    if(en_birds_length>0){
                        String bbb=strbuild1.toString();
                        bbb = bbb.substring(0, bbb.length() - 1);
                        txt_en_bird_no.setText(String.valueOf(en_birds_length));
                        txt_en_bird.setText(bbb);
                    }else{
                        en_birds_length = 0;
                        String bbb = "";
                        txt_en_bird_no.setText(String.valueOf(en_birds_length));
                        txt_en_bird.setText(bbb);
                    }

                    final String criticallyEndangeredMammals = endangerSpecies.getString("criticallyEndangeredMammals");
                    JSONArray critical_equip = new JSONArray(criticallyEndangeredMammals);
                    int crit_ma_len = critical_equip.length();
                    StringBuilder cri_mam = new StringBuilder();
                    if (crit_ma_len > 0) {
                        for (int i1 = 0; i1 < crit_ma_len; i1++) {

                            JSONObject mam_object = critical_equip.getJSONObject(i1);
                            // Retrive the String value from the array
                            String critEndangMammals = mam_object.getString("critEndangMammals");
                            // Same format for critically endangered mammals; the count shown is
                            // the array length.
                            cri_mam.append("\n"+critEndangMammals+",");
                        }
                    }
                    if(crit_ma_len>0){
                        String ccc= cri_mam.toString();
                       ccc = ccc.substring(0, ccc.length() - 1);
                        critic_mam_no.setText(String.valueOf(crit_ma_len));
                        txt_critic_mam.setText(ccc);
                    }else{
                        crit_ma_len = 0;
                        String ccc = "";
                        critic_mam_no.setText(String.valueOf(crit_ma_len));
                        txt_critic_mam.setText(ccc);
                    }


                    final String endangeredMammals = endangerSpecies.getString("endangeredMammals");
                    JSONArray en_mammals = new JSONArray(endangeredMammals);
                    int en_mam_len = en_mammals.length();
                    StringBuilder endanger_mam = new StringBuilder();
                    if (en_mam_len > 0) {
                        for (int i1 = 0; i1 < en_mam_len; i1++) {

                            JSONObject mam_object = en_mammals.getJSONObject(i1);
                            // Retrive the String value from the array
                            String endangMammals= mam_object.getString("endangMammals");
                            // Same format for endangered mammals; the empty case below shows 0 and
                            // clears the names.
                            endanger_mam.append("\n"+endangMammals+",");
                        }
                    }
                    if(en_mam_len>0){
                        String ddd= endanger_mam.toString();
                        ddd = ddd.substring(0, ddd.length() - 1);
                        mam_no.setText(String.valueOf(en_mam_len));
                        txt_mam.setText(ddd.toString());
                    }else{
                        en_mam_len = 0;
                        String ddd = "";
                        endanger_mam.append(ddd);
                        mam_no.setText(String.valueOf(en_mam_len));
                        txt_mam.setText(ddd.toString());
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                try {
                    // Every value is parsed with Float.parseFloat before Set_piechart is built, so
                    // a "null" or non-numeric value fails first; for this chart and the
                    // working-population chart the failure is swallowed with no nodata view.
                    final JSONObject obj2 = new JSONObject(tot_population);
                    final String male = obj2.getString("male");
                    final String female = obj2.getString("female");

                    Context context = getApplicationContext();
                    Set_piechart sp = new Set_piechart(context);
                    // Slices are passed female first and male second, paired in the same order
                    // with their swatch and caption views.
                    sp.setData(2, Float.parseFloat(female), Float.parseFloat(male), "Female", "Male", "1", color_female, text_female, color_male, text_male, parties, chart_total_pop);
                } catch (Exception ex) {
                }
                try{
                    final JSONObject obj24 = new JSONObject(scst_population);
                    final String sc = obj24.getString("sc");
                    final String st =obj24.getString("st");
                    final String ot = obj24.getString("ot");
                    Context context = getApplicationContext();
                    Set_piechart sp = new Set_piechart(context);
                    // Three-slice overload: SC, ST and OTHER values, each followed by its
                    // swatch/caption pair, then the labels array and the target chart.
                    sp.setData(3, Float.parseFloat(sc), Float.parseFloat(st), Float.parseFloat(ot), "SC", "ST" ,"OTHER","1", color_sc, text_sc, color_st, text_st, color_oth, text_oth, parties, chart_pop_scst);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                try{
                    final JSONObject obj3 = new JSONObject(tot_work_population);
                    final String female_work = obj3.getString("female");
                    final String male_work =obj3.getString("male");
                    final String not_work = obj3.getString("not_working");
                    Context context = getApplicationContext();
                    Set_piechart sp = new Set_piechart(context);
                    sp.setData(3, Float.parseFloat(female_work), Float.parseFloat(male_work), Float.parseFloat(not_work), "FEMALE", "MALE" ,"NOT WORKING","1", color_workingfemale, text_workingfemale, color_workingmale, text_workingmale, color_notworking, text_notworking, parties, chart_pop_workingmf);
                }
                catch (Exception ex){
                }
                try{
                    final JSONObject obj4 = new JSONObject(tap_water);
                    // The keys contain spaces and have to match the response text exactly,
                    // including case.
                    final String untreated = obj4.getString("Tap Water Untreated Source");
                    final String treated =obj4.getString("Tap Water Treated Source");
                    final String others = obj4.getString("Other");
                    Context context = getApplicationContext();
                    Set_piechart sp = new Set_piechart(context);
                    sp.setData(3, Float.parseFloat(untreated), Float.parseFloat(treated), Float.parseFloat(others), "Tap Water Untreated Source", "Tap Water Treated Source" ,"Other","1", color_untreated, text_untreated, color_treated, text_treated, color_tapoth, text_tapoth, parties, chart_watersource_tap);
                }
                catch (Exception ex){
                    // Unlike the population charts, a failure here hides the chart and its three
                    // legend pairs and shows tapwater_nodata.
                    tapwater_nodata.setVisibility(View.VISIBLE);
                    color_untreated.setVisibility(View.GONE);
                    text_untreated.setVisibility(View.GONE);
                    color_treated.setVisibility(View.GONE);
                    text_treated.setVisibility(View.GONE);
                    color_tapoth.setVisibility(View.GONE);
                    text_tapoth.setVisibility(View.GONE);
                    chart_watersource_tap.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
                try{
                    final JSONObject obj5 = new JSONObject(toilets);
                    // Two-slice toilet chart with the Open and Public shares; a failure hides it
                    // and shows watersource_toilet_nodata.
                    final String open = obj5.getString("Open");
                    final String pub =obj5.getString("Public");

                    Context context = getApplicationContext();
                    Set_piechart sp = new Set_piechart(context);
                    sp.setData(2, Float.parseFloat(open), Float.parseFloat(pub),"Open","Public","1", color_open, text_open, color_public, text_public, parties, chart_watersource_toilet);
                }
                catch (Exception ex){
                    watersource_toilet_nodata.setVisibility(View.VISIBLE);
                    color_open.setVisibility(View.GONE);
                    text_open.setVisibility(View.GONE);
                    color_public.setVisibility(View.GONE);
                    text_public.setVisibility(View.GONE);
                    chart_watersource_toilet.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
                try{
                    final JSONObject obj6 = new JSONObject(water_source);
                    // All ten water-source keys must be present and numeric; one bad key hides the
                    // whole chart and its ten legend pairs.
                    final String covered_well = obj6.getString("Covered Well");
                    final String handpump =obj6.getString("Handpump");
                    final String others = obj6.getString("Other sources");
                    final String river = obj6.getString("River");
                    final String tubewell = obj6.getString("Tubewell/BoreHole");
                    final String drink_tank = obj6.getString("Drinking Tank");
                    final String uncovered_well = obj6.getString("Uncovered Well");
                    final String tap_water_untreated = obj6.getString("Tap water untreated");
                    final String tap_water_treated = obj6.getString("Tap water treated");
                    final String spring = obj6.getString("Spring");

                    Context context = getApplicationContext();
                    Set_piechart sp = new Set_piechart(context);
                    // Ten-slice overload: values, then labels in the same order, then a
                    // swatch/caption pair per slice. "Other sources" is paired with the tapother
                    // views and "Spring" with the other views, so keep these positions aligned
                    // when editing.
                    sp.setData(10, Float.parseFloat(covered_well), Float.parseFloat(handpump), Float.parseFloat(others), Float.parseFloat(river), Float.parseFloat(tubewell), Float.parseFloat(drink_tank), Float.parseFloat(uncovered_well), Float.parseFloat(tap_water_untreated), Float.parseFloat(tap_water_treated), Float.parseFloat(spring), "Covered Well", "Handpump", "Other Sources" ,"River","Tubewell","Drinking Tank","Uncovered Well","Tap Water Untreated","Tap Water Treated","Spring","1", color_covered, text_covered, color_handpump, text_handpump, color_tapother, text_tapother,color_river, text_river,color_tubewell, text_tubewell, color_drinkingtank, text_drinkingtank, color_uncovered, text_uncovered, color_tapuntreated, text_tapuntreated, color_taptreated, text_taptreated, color_other, text_other, parties, chart_watersource_percentage);
                }
                catch (Exception ex){
                    watersource_nodata.setVisibility(View.VISIBLE);
                    color_covered.setVisibility(View.GONE);
                    text_covered.setVisibility(View.GONE);
                    color_handpump.setVisibility(View.GONE);
                    text_handpump.setVisibility(View.GONE);
                    color_tapother.setVisibility(View.GONE);
                    text_tapother.setVisibility(View.GONE);
                    color_river.setVisibility(View.GONE);
                    text_river.setVisibility(View.GONE);
                    color_tubewell.setVisibility(View.GONE);
                    text_tubewell.setVisibility(View.GONE);
                    color_drinkingtank.setVisibility(View.GONE);
                    text_drinkingtank.setVisibility(View.GONE);
                    color_uncovered.setVisibility(View.GONE);
                    text_uncovered.setVisibility(View.GONE);
                    color_tapuntreated.setVisibility(View.GONE);
                    text_tapuntreated.setVisibility(View.GONE);
                    color_taptreated.setVisibility(View.GONE);
                    text_taptreated.setVisibility(View.GONE);
                    color_other.setVisibility(View.GONE);
                    text_other.setVisibility(View.GONE);
                    chart_watersource_percentage.setVisibility(View.GONE);
                    ex.printStackTrace();
                }

                try{
                    final JSONObject obj6 = new JSONObject(hh_water_source);
                    final String whithin_premises = obj6.getString("Within_Premises");
                    final String near_premises =obj6.getString("Near_Premises");
                    final String away = obj6.getString("Away");

                    // Three bars in fixed colour order within, near, away; the captions read like
                    // "Within Premises 45.2 %".
                    new MultipleBarGraph().initGraph(decadal_graph,Float.parseFloat(whithin_premises),Float.parseFloat(near_premises),Float.parseFloat(away));
                    color_within_premises.setBackgroundColor(Color.parseColor("#3366cc"));
                    color_near_premises.setBackgroundColor(Color.parseColor("#D7694e"));
                    color_away.setBackgroundColor(Color.parseColor("#FF9900"));

                    text_within_premises.setText("Within Premises"+" "+ whithin_premises+" "+"%");
                    text_near_premises.setText("Near Premises"+" "+ near_premises+" "+"%");
                    text_away.setText("Away"+" "+ away+" "+"%");
                }
                catch (Exception ex){
                    watersource_hh_nodata.setVisibility(View.VISIBLE);
                    decadal_graph.setVisibility(View.GONE);
                    color_within_premises.setVisibility(View.GONE);
                    color_near_premises.setVisibility(View.GONE);
                    color_away.setVisibility(View.GONE);
                    text_within_premises.setVisibility(View.GONE);
                    text_near_premises.setVisibility(View.GONE);
                    text_away.setVisibility(View.GONE);

                }
                // These header keys are read without a nested try, so a missing one ends the
                // method before the header is filled.
                final String txt_area = obj1.getString("blockName");
                final String txt_pop = obj1.getString("tot_p");
                final String txt_work= obj1.getString("Workers");
                final String other_pop= obj1.getString("TOT_P");
                final String sc_pop = obj1.getString("P_SC");
                final String st_pop = obj1.getString("P_ST");
                String TotPGrowth="null",SCPGrowth="null",STPGrowth="null";
                try {
                    SCPGrowth= obj1.getString("SCPGrowth");
                    STPGrowth= obj1.getString("STPGrowth");
                    TotPGrowth= obj1.getString("TotPGrowth");
                }catch (Exception ex){
                    SCPGrowth="null";
                    STPGrowth="null";
                }
                if(!TotPGrowth.equals("null")){
                    TotPGrowth.replace("%","");
                }
                if(!SCPGrowth.equals("null")){
                    SCPGrowth.replace("%","");
                }
                if(!STPGrowth.equals("null")){
                    STPGrowth.replace("%","");
                }

                // Each count has to be whole-number text for Long.parseLong.
                long others = Long.parseLong(other_pop);
                long sc = Long.parseLong(sc_pop);
                long st = Long.parseLong(st_pop);
                System.out.println("other value:"+String.valueOf(others ));
                // The longs pass through Integer.parseInt, so each has to fit in an int; the same
                // numbers also travel as text for the captions.
                setData(2, 100, Integer.parseInt(String.valueOf(others)), Integer.parseInt(String.valueOf(sc)),Integer.parseInt(String.valueOf(st)),
                        "1", String.valueOf(others),String.valueOf(sc),String.valueOf(st));

                // The header is filled last, so it stays empty whenever an earlier unguarded step
                // fails.
                txt_name.setText(txt_area);
                txt_type.setText(type);
                txt_population.setText(txt_pop);
                txt_working.setText(txt_work);
            } else {
                // Any status other than "1" or empty shows this toast and leaves the report
                // unfilled.
                Toast.makeText(getApplicationContext(), "Error",
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException | NullPointerException e1)
        {
            // Only these two exception types are caught here.
            e1.printStackTrace();
        }

    }


    /**
     * Clearing with a null token drops every pending callback, including the delayed loadReport,
     * so it cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so a missing connection
     * is reported before the delayed load fires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            showInternetDialog("Internet Required");

        }
    }

    /**
     * getActiveNetworkInfo returns null when no default network exists, which counts as
     * unavailable; the call needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * A dialog with no title that cannot be cancelled, so its single button is the only way out
     * and that button closes the activity.
     */
    public void showInternetDialog(String message){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box);
        ImageView image = dialog.findViewById(R.id.a);
        image.setImageResource(R.drawable.ic_error);

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish also leads to onDestroy, which removes the pending load.
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Fetches the same kind of response through Volley instead, asynchronously, storing the body
     * in result1 and checking the status key.
     */
    public void select(String url,final String responseIdentify,String type){
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...PLease wait");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // result1 is shared with loadReport, so whichever finishes last decides its value.
                result1 = response;
                pDialog.dismiss();

                try {
                    JSONObject obj = new JSONObject(response);
                    // Here a missing status key throws and is silently caught, whereas loadReport
                    // treats a missing key as success.
                    String res = String.valueOf(obj.get(responseIdentify));


                    if (res.equals("1")|| res.equals("")){

                    } else {
                        Toast.makeText(getApplicationContext(), "Error",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error result1 becomes an empty string rather than keeping its old
                // value.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
                result1 = "";
            }
        }) {
            // For a GET request Volley sends no body, so this empty map has no effect on the
            // request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        // The request joins the app-wide queue from VolleySingleton; the response arrives on the
        // main thread.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Interface callbacks left empty.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
    /**
     * Cuts the image into tiles of side chunkSideLength, merging the remainder strip into the last
     * row and column, shuffles them and passes them to mergeImage. Both image sides must be at
     * least chunkSideLength: with rows or cols of zero, Random.nextInt(0) and the negative list
     * capacities below throw IllegalArgumentException.
     */
    private void splitImage(Bitmap image, int chunkSideLength) {
        Random mRandom = new Random(System.currentTimeMillis());
        Bitmap bitmap = image;
        // A 250 by 330 image with side 100 gives rows 3 and cols 2; the bottom tiles are 330 % 100
        // + 100 = 130 tall and the right tiles 250 % 100 + 100 = 150 wide, so the grid covers the
        // image exactly.
        rows = bitmap.getHeight() / chunkSideLength;
        int higherChunkSide = bitmap.getHeight() % chunkSideLength + chunkSideLength;
        cols = bitmap.getWidth() / chunkSideLength;
        int widerChunkSide = bitmap.getWidth() % chunkSideLength + chunkSideLength;
        chunkedImage = new ArrayList<>(rows * cols);
        // A remainder side differs from chunkSideLength only when that dimension is not an exact
        // multiple; four cases follow, for neither, one, or both dimensions dividing evenly.
        if (higherChunkSide != chunkSideLength) {
            if (widerChunkSide != chunkSideLength) {
                ArrayList<Bitmap> widerChunks = new ArrayList<>(rows - 1);
                ArrayList<Bitmap> higherChunks = new ArrayList<>(cols - 1);
                int imageHeight1 = 0;
                // With both remainders, in the 250 by 330 example: 2 regular tiles, 2 wide tiles
                // in the right column, 1 tall tile in the bottom row and 1 corner tile, six in
                // all, which is rows times cols.
                for (int y = 0; y < rows - 1; y++) {
                    int imageWidth1 = 0;
                    for (int x = 0; x < cols - 1; x++) {
                        chunkedImage.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                                chunkSideLength, chunkSideLength));
                        imageWidth1 += chunkSideLength;
                    }

                    widerChunks.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                            widerChunkSide, chunkSideLength));
                    imageHeight1 += chunkSideLength;
                }

                int imageWidth1 = 0;
                for (int x = 0; x < cols - 1; x++) {
                    higherChunks.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                            chunkSideLength, higherChunkSide));
                    imageWidth1 += chunkSideLength;
                }

                Bitmap squareChunk = Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                        widerChunkSide, higherChunkSide);
                // Each group is shuffled on its own, so regular tiles only trade places with
                // regular ones.
                Collections.shuffle(chunkedImage);
                Collections.shuffle(higherChunks);
                Collections.shuffle(widerChunks);


                // The wide tiles go into one random column and the tall ones into one random row,
                // with the corner tile at their crossing.
                int bigChunkX = mRandom.nextInt(cols);
                int bigChunkY = mRandom.nextInt(rows);
                for (int y = 0; y < rows - 1; y++) {
                    // Insertion targets rise with y, so each index counts only tiles already in
                    // the list, and every wide tile lands at its row position.
                    chunkedImage.add((cols) * y + bigChunkX, widerChunks.get(y));
                }
                for (int x = 0; x < cols - 1; x++) {
                    chunkedImage.add((cols) * bigChunkY + x, higherChunks.get(x));
                }
                chunkedImage.add((cols) * bigChunkY + bigChunkX, squareChunk);

            } else {

                // Height has a remainder but width divides evenly: each column gets one taller
                // tile in a random row.
                ArrayList<Bitmap> higherChunks = new ArrayList<>(cols);
                int imageHeight1 = 0;
                for (int y = 0; y < rows - 1; y++) {
                    int imageWidth1 = 0;
                    for (int x = 0; x < cols; x++) {
                        chunkedImage.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                                chunkSideLength, chunkSideLength));
                        imageWidth1 += chunkSideLength;
                    }

                    imageHeight1 += chunkSideLength;
                }

                int imageWidth1 = 0;
                for (int x = 0; x < cols; x++) {
                    higherChunks.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                            chunkSideLength, higherChunkSide));
                    imageWidth1 += chunkSideLength;
                }

                Collections.shuffle(chunkedImage);
                Collections.shuffle(higherChunks);

                // Positions are sorted by row, then column, so the insertions below run in
                // ascending index order and each target index stays correct while the list grows.
                List<Point> higherChunksPositions = new ArrayList<>(cols);
                for (int x = 0; x < cols; x++) {
                    higherChunksPositions.add(new Point(x, mRandom.nextInt(rows)));
                }
                Collections.sort(higherChunksPositions, new Comparator<Point>() {
                    @Override
                    public int compare(Point lhs, Point rhs) {
                        if (lhs.y != rhs.y) {
                            return lhs.y < rhs.y ? -1 : 1;
                        }
                        if (lhs.x != rhs.x) {
                            return lhs.x < rhs.x ? -1 : 1;
                        }
                        return 0;
                    }
                });

                for (int x = 0; x < cols; x++) {
                    Point currentCoord = higherChunksPositions.get(x);
                    chunkedImage.add(currentCoord.y * cols + currentCoord.x, higherChunks.get(x));
                }

            }

        } else if (widerChunkSide != chunkSideLength) {
            // Width has a remainder but height divides evenly: each row gets one wider tile at a
            // random column; indices rise with y, so earlier insertions do not shift later
            // targets.
            ArrayList<Bitmap> widerChunks = new ArrayList<>(rows);
            int imageHeight1 = 0;
            for (int y = 0; y < rows; y++) {
                int imageWidth1 = 0;
                for (int x = 0; x < cols - 1; x++) {
                    chunkedImage.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                            chunkSideLength, chunkSideLength));
                    imageWidth1 += chunkSideLength;
                }

                widerChunks.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                        widerChunkSide, chunkSideLength));
                imageHeight1 += chunkSideLength;
            }

            Collections.shuffle(chunkedImage);
            Collections.shuffle(widerChunks);

            for (int y = 0; y < rows; y++) {
                chunkedImage.add((cols) * y + mRandom.nextInt(cols), widerChunks.get(y));
            }

        } else {
            // Both sides divide evenly, so all tiles are equal and a plain shuffle suffices.
            int imageHeight1 = 0;
            for (int y = 0; y < rows; y++) {
                int imageWidth1 = 0;
                for (int x = 0; x < cols; x++) {
                    chunkedImage.add(Bitmap.createBitmap(bitmap, imageWidth1, imageHeight1,
                            chunkSideLength, chunkSideLength));
                    imageWidth1 += chunkSideLength;
                }
                imageHeight1 += chunkSideLength;
            }
            Collections.shuffle(chunkedImage);
        }

        // The full image size is passed so the merged bitmap matches the source dimensions.
        mergeImage(chunkedImage, bitmap.getWidth(), bitmap.getHeight());

    }
    /**
     * Draws the tiles row by row into a bitmap of the given size, using the rows and cols fields
     * set by splitImage; chunks must hold at least rows times cols tiles.
     */
    void mergeImage(ArrayList<Bitmap> chunks, int width, int height) {
        Bitmap finBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(finBitmap);
        int k = 0;
        Bitmap firstChunk = chunks.get(0);
        // next free y position in each column
        int[] yArr = new int[cols];
        Arrays.fill(yArr, 0);

        // x advances by each tile's width within a row, while yArr moves down per column by each
        // tile's height, so a taller tile pushes later tiles in its column down instead of
        // overlapping them.
        for (int y = 0; y < rows; y++) {
            int chunkPlacePosx = 0;
            for (int x = 0; x < cols; x++) {
                Bitmap actualBitmap = chunks.get(k);
                canvas.drawBitmap(actualBitmap, chunkPlacePosx, yArr[x], null);
                chunkPlacePosx += actualBitmap.getWidth();

                yArr[x] += actualBitmap.getHeight();
                k++;
            }
        }
    }

    /**
     * Inflates the main1 menu into the action bar; returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main1, menu);
        final MenuItem item = menu.findItem(R.id.action_badge);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The badge item gets the default handling; the toolbar home arrow behaves like the
            // back button.
            case R.id.action_badge:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                onBackPressed();
                return true;


        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * True when the view holds a drawable; for a BitmapDrawable its bitmap must also be non-null,
     * while other drawable types count as present.
     */
    private boolean hasImage(@NonNull ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable)drawable).getBitmap() != null;
        }

        return hasImage;
    }

    /**
     * Shared styling for every pie chart on this screen, applied before data exists; the data is
     * set later by loadReport.
     */
    void set_piechart(PieChart chart_pop){
        chart_pop.setBackgroundColor(Color.WHITE);

        // Percent mode turns slice values into shares of the total, which PercentFormatter then
        // prints.
        chart_pop.setUsePercentValues(true);
        chart_pop.getDescription().setEnabled(false);

        chart_pop.setDragDecelerationFrictionCoef(0.95f);

        // A white hole with a translucent white ring draws each chart as a donut.
        chart_pop.setDrawHoleEnabled(true);
        chart_pop.setHoleColor(Color.WHITE);
        chart_pop.setEntryLabelColor(Color.BLACK);
        chart_pop.setCenterText("");
        chart_pop.setCenterTextSize(18f);
        chart_pop.setEntryLabelTextSize(15f);

        chart_pop.setTransparentCircleColor(Color.WHITE);
        chart_pop.setTransparentCircleAlpha(110);

        // The hole radius of 58 and transparent ring of 61 leave a ring three percent of the
        // radius wide.
        chart_pop.setHoleRadius(58f);
        chart_pop.setTransparentCircleRadius(61f);

        chart_pop.setDrawCenterText(false);

        // Rotation and tap highlighting let the user spin the chart and select a slice.
        chart_pop.setRotationEnabled(true);
        chart_pop.setHighlightPerTapEnabled(true);

        // The 1400 ms animation starts here during styling, before any data is attached.
        chart_pop.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart_pop.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextSize(12f);
        l.setFormSize(20f);
        // The built-in legend is turned off, so the legend settings above have no visible effect.
        // The color_ and text_ TextView pairs filled in loadReport serve as the key.
        l.setEnabled(false);
    }

    /**
     * Takes a single View, the signature a layout's android:onClick attribute requires, and shows
     * the source1 tooltip anchored to it.
     */
    public void tooltip1(View v) {

        Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                .setCancelable(true)
                .setDismissOnClick(false)
                .setText(R.string.source1);
        builder.show();
    }
    /**
     * Same tooltip as tooltip1 but with the psource1 text.
     */
    public void tooltip7(View v) {

        Tooltip.Builder builder = new Tooltip.Builder(v, R.style.Tooltip2)
                .setCancelable(true)
                .setDismissOnClick(false)
                .setText(R.string.psource1);
        builder.show();
    }

}

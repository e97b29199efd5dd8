/*
 * Shows one village's development profile: it fetches a JSON report by HTTP POST from the url
 * passed in the launching Intent, then fills text fields, tick/cross icon pairs and eleven
 * two-slice pie charts, and lets the user save the laid-out page as an image. onCreate binds every
 * view, styles each chart through set_piechart, expands all sections with showalllayout, and wires
 * the collapse, tooltip and save listeners. It then posts loadReport on a Handler five seconds
 * later behind a modal progress ring. loadReport passes the reply through the shared fields is and
 * result1, parses it, and calls setData once per chart. A reply with responseType "2", or no
 * connection in onResume, opens the error dialog from showInternetDialog, whose button leads to
 * NavActivity.
 */
package com.example.fes.dp_village_profile.reports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.fes.dp_village_profile.NavActivity;
import com.example.fes.dp_village_profile.R;
import com.example.fes.dp_village_profile.model.SaveProfileFromView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.tooltip.Tooltip;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GPDP extends AppCompatActivity {
    static Context appContext;
    /**
     * Header and basic-section values. loadReport writes the village name, population, household
     * count, SHG figures, land area and the ICDS child count into the ones bound in onCreate, as
     * the raw strings from the reply with no number formatting.
     */
    TextView txt_name, txt_type, txt_totalpopulation, txt_totalhh, txt_totalshg, txt_totshg2, txt_totalland, txt_icds, txt_immunized, txt_under_anganwadi;
    /**
     * Each chart is styled once by set_piechart in onCreate and gets its two slices from exactly
     * one setData call per record in loadReport. chart_pop and chart_land are filled last, after
     * the icon pairs and text fields, while the other nine are filled first.
     */
    PieChart chart_pop, chart_land, chart_clean_energy, chart_wall, chart_farm_act, chart_reg_anganwadi, chart_immunized, chart_mobilized_shg, chart_mobilized_producer, chart_agri_ex, chart_livestock_ex;
    /**
     * Legend views for the population and land charts. In setData order, c1 and c2 (or d1 and d2)
     * take the two slice colours as backgrounds, and c12 and c21 (or d12 and d21) take the caption
     * with its value.
     */
    TextView c1, c12, c2, c21, d1, d12, d2, d21;
    /**
     * Legend grid for six charts. The digit after ce_ is the setData slot: 1 and 3 get slice
     * colours as backgrounds, 2 and 4 get captions. The number of extra trailing 1s picks the
     * chart: none for clean energy, one for kuccha wall, two for farm activity, three for
     * Anganwadi registration, four for immunisation and five for SHG mobilisation.
     */
    TextView ce_1, ce_11, ce_111, ce_1111, ce_11111, ce_111111;
    TextView ce_2, ce_21, ce_211, ce_2111, ce_21111, ce_211111;
    TextView ce_3, ce_31, ce_311, ce_3111, ce_31111, ce_311111;
    TextView ce_4, ce_41, ce_411, ce_4111, ce_41111, ce_411111;
    /**
     * Legend views for the producer-group chart (p8x), the agricultural extension chart (p9x) and
     * the livestock extension chart (p10x). In each group the first and third views take the slice
     * colours and the second and fourth take the captions.
     */
    TextView p81, p82, p83, p84;
    TextView p91, p92, p93, p94;
    TextView p101, p102, p103, p104;
    /**
     * Info icons. Each one that gets a listener in onCreate opens a tooltip anchored on itself.
     * Population and land show R.string.source1, and every other wired icon shows
     * R.string.source12.
     */
    TextView tip_totpop, tip_tothh, tip_totshg, tip_totland, tip_bank, tip_ibank, tip_atm, tip_road, tip_ccroad, tip_pubtrans, tip_cafe, tip_pubdist, tip_market, tip_postofc, tip_school, tip_vocedu, tip_subcntr, tip_vclinic, tip_electricity, tip_tapwater, tip_telephone, tip_clean, tip_kwall, tip_drainage, tip_factivity, tip_soil, tip_seed, tip_fertilizer, tip_disposal, tip_biogas, tip_toilet, tip_anganwadi, tip_uanganwadi, tip_immunized, tip_mobilized, tip_producer, tip_agriworker, tip_liveworker, tip_dcroad;
    /**
     * Expand/collapse arrows, one pair per section. The listeners and showalllayout keep exactly
     * one of each pair visible: the up arrow while the section's rows are shown, the down arrow
     * while they are hidden.
     */
    ImageView img_basic_up, img_basic_down, img_keyinfra_up, img_keyinfra_down, img_economic_up, img_economic_down, img_health_up, img_health_down, img_women_up, img_women_down;
    /**
     * Availability icons in right/wrong pairs. For each record, loadReport makes one of each pair
     * VISIBLE and the other GONE, so the two never show together after a load. Before the first
     * load, both keep whatever visibility the layout gives them.
     */
    ImageView img_bank_right, img_bank_wrong, img_ibank_right, img_ibank_wrong, img_atm_right, img_atm_wrong;
    ImageView img_road_right, img_road_wrong, img_ccroad_right, img_ccroad_wrong, img_pubtrans_right, img_pubtrans_wrong, img_cafe_right, img_cafe_wrong, img_pubdist_right, img_pubdist_wrong, img_market_right, img_market_wrong, img_postofc_right, img_postofc_wrong;
    ImageView img_school_right, img_school_wrong, img_vocedu_right, img_vocedu_wrong, img_subcntr_right, img_subcntr_wrong, img_vclinic_right, img_vclinic_wrong;
    ImageView img_electricity_right, img_electricity_wrong, img_tapwater_right, img_tapwater_wrong, img_mob_right, img_mob_wrong, img_drainage_right, img_drainage_wrong, img_landline_right, img_landline_wrong;
    ImageView img_soil_right, img_soil_wrong, img_seed_right, img_seed_wrong, img_fertilizer_right, img_fertilizer_wrong, img_disposal_right, img_disposal_wrong, img_biogas_right, img_biogas_wrong;
    ImageView img_toilet_right, img_toilet_wrong, img_anganwadi_right, img_anganwadi_wrong;
    LinearLayout linear_whole_basic, linear_whole_keyinfra, linear_whole_economic, linear_whole_health, linear_whole_women;
    /**
     * Rows of the basic section, shown and hidden together by the img_basic arrows and by
     * showalllayout.
     */
    LinearLayout linear_basic_pop,linear_basic_tothh,linear_basic_totshg,linear_basic_totland;
    /**
     * Rows of the key infrastructure section. All twenty-one are toggled together by the
     * img_keyinfra arrows, so a new row must be added to both listeners and to showalllayout to
     * behave like the others.
     */
    LinearLayout linear_keyinfra_bank,linear_keyinfra_ibank,linear_keyinfra_atm,
            linear_keyinfra_road,linear_keyinfra_ccroad,linear_keyinfra_pubtrans,linear_keyinfra_cafe,linear_keyinfra_pubdist,linear_keyinfra_market,
            linear_keyinfra_postofc,linear_keyinfra_school,linear_keyinfra_vocedu,linear_keyinfra_subcntr,linear_keyinfra_vclinic,
            linear_keyinfra_electricity,linear_keyinfra_tapwater,linear_keyinfra_telephone,linear_keyinfra_cleanenergy,linear_keyinfra_kwall,
            linear_keyinfra_drainage,linear_keyinfra_factivity;
    /**
     * Rows of the economic, health and women sections, each group toggled by its own arrow pair
     * and expanded at start by showalllayout.
     */
    LinearLayout linear_economic_soil,linear_economic_seed,linear_economic_fertilizer;
    LinearLayout linear_health_disposal,linear_health_biogas,linear_health_toilet,linear_health_anganwadi,linear_health_uanganwadi,
            linear_health_immunized,linear_health_icds;
    LinearLayout linear_women_mobilized,linear_women_agriworker,linear_women_producer,linear_women_liveworker;
    /**
     * Root of the printable profile. The save button hands it to SaveProfileFromView.saveprofile
     * as the view to store.
     */
    LinearLayout lpdf;
    Bitmap bitmap;
    FloatingActionButton save_profile;
    JSONObject jsonobject,jsonobject2;
    Button button;
    /**
     * Reply stream shared between the first two steps of loadReport. Step one assigns it from the
     * HTTP entity and step two reads and closes it.
     */
    InputStream is = null;
    /**
     * Holds each line in the read loop of loadReport; the loop stops when readLine returns null at
     * end of stream.
     */
    String line = null;
    /**
     * Full reply text built by loadReport's read step and parsed by its JSON step. It is a field,
     * so it keeps its value between calls.
     */
    private String result1;
    /** Runs the delayed load; onDestroy drops it when the screen closes first. */
    final Handler handler = new Handler();
    ImageView image;
    /**
     * Shows the tap-water coverage number with its text suffix removed. loadReport only writes it
     * when the tick branch is taken, so after a cross it keeps its layout text.
     */
    TextView txt_water_percent;

    /**
     * Builds the whole screen in one pass: reads the three Intent extras, binds views, registers
     * listeners, styles charts, and finally schedules the network load. The statement order
     * matters, because every view used by a listener or by loadReport is found before the delayed
     * load can start.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpdp);
        if (Build.VERSION.SDK_INT > 9) {
            // loadReport performs its request synchronously on the main thread
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // With home-as-up enabled, taps on the action bar's back arrow arrive in
        // onOptionsItemSelected as android.R.id.home, which calls onBackPressed.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.feslogo);
        getSupportActionBar().setTitle("GPDP Profile");
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // The url may be null when the extra is missing. loadReport then fails inside its first try
        // and shows the toast.
        String url= intent.getStringExtra("url");
        // type appears only in the progress message. An extra of "Village" gives "Generating
        // Village profile...", and a missing extra gives "Generating null profile..." by Java
        // string concatenation.
        String type= intent.getStringExtra("type");
        // Image url for the header picture. Glide loads it further down, after the ImageView is
        // bound.
        String imageurl= intent.getStringExtra("imageurl");
        save_profile=findViewById(R.id.save);
        lpdf=findViewById(R.id.lpdf);
        chart_pop = findViewById(R.id.p_chart);
        chart_land = findViewById(R.id.p_chart1);
        chart_clean_energy = findViewById(R.id.p_chart2);
        chart_wall = findViewById(R.id.p_chart3);
        chart_farm_act = findViewById(R.id.p_chart4);
        chart_reg_anganwadi = findViewById(R.id.p_chart5);
        chart_immunized = findViewById(R.id.p_chart6);
        chart_mobilized_shg = findViewById(R.id.p_chart7);
        chart_mobilized_producer = findViewById(R.id.p_chart8);
        chart_agri_ex = findViewById(R.id.p_chart9);
        chart_livestock_ex = findViewById(R.id.p_chart10);
        // The field c12 is bound to the view with id c11, and d12 to d11. setData receives them as
        // its second view argument, the caption slot.
        c1 = findViewById(R.id.c1);
        c12 = findViewById(R.id.c11);
        c2 = findViewById(R.id.c2);
        c21 = findViewById(R.id.c21);
        d1 = findViewById(R.id.d1);
        d12 = findViewById(R.id.d11);
        d2 = findViewById(R.id.d2);
        d21 = findViewById(R.id.d21);
        // Each ce_ field maps to a p_ id: ce_1 to p_11, ce_2 to p_12, ce_3 to p_21 and ce_4 to
        // p_22. Each further level appends one more 1 to both the field name and the id.
        ce_1 = findViewById(R.id.p_11);
        ce_2 = findViewById(R.id.p_12);
        ce_3 = findViewById(R.id.p_21);
        ce_4 = findViewById(R.id.p_22);
        ce_11 = findViewById(R.id.p_111);
        ce_21 = findViewById(R.id.p_121);
        ce_31 = findViewById(R.id.p_211);
        ce_41 = findViewById(R.id.p_221);
        ce_111 = findViewById(R.id.p_1111);
        ce_211 = findViewById(R.id.p_1211);
        ce_311 = findViewById(R.id.p_2111);
        ce_411 = findViewById(R.id.p_2211);
        ce_1111 = findViewById(R.id.p_11111);
        ce_2111 = findViewById(R.id.p_12111);
        ce_3111 = findViewById(R.id.p_21111);
        ce_4111 = findViewById(R.id.p_22111);
        ce_11111 = findViewById(R.id.p_111111);
        ce_21111 = findViewById(R.id.p_121111);
        ce_31111 = findViewById(R.id.p_211111);
        ce_41111 = findViewById(R.id.p_221111);
        ce_111111 = findViewById(R.id.p_1111111);
        ce_211111 = findViewById(R.id.p_1211111);
        ce_311111 = findViewById(R.id.p_2111111);
        ce_411111 = findViewById(R.id.p_2211111);
        // Legend views for the last three charts, bound in the order setData expects them: swatch,
        // caption, swatch, caption.
        p81 = findViewById(R.id.p81);
        p82 = findViewById(R.id.p82);
        p83 = findViewById(R.id.p83);
        p84 = findViewById(R.id.p84);
        p91 = findViewById(R.id.p91);
        p92 = findViewById(R.id.p92);
        p93 = findViewById(R.id.p93);
        p94 = findViewById(R.id.p94);
        p101 = findViewById(R.id.p101);
        p102= findViewById(R.id.p102);
        p103 = findViewById(R.id.p103);
        p104 = findViewById(R.id.p104);
        // Info icons are bound here, and each gets its own click listener further down in
        // onCreate.
        tip_totpop=findViewById(R.id.tip_totpop);
        tip_tothh=findViewById(R.id.tip_tothh);
        tip_totshg=findViewById(R.id.tip_totshg);
        tip_totland=findViewById(R.id.tip_totland);
        tip_bank=findViewById(R.id.tip_bank);
        tip_ibank=findViewById(R.id.tip_ibank);
        tip_atm=findViewById(R.id.tip_atm);
        tip_road=findViewById(R.id.tip_road);
        tip_ccroad=findViewById(R.id.tip_ccroad);
        tip_pubtrans=findViewById(R.id.tip_pubtrans);
        tip_cafe=findViewById(R.id.tip_cafe);
        tip_pubdist=findViewById(R.id.tip_pubdist);
        tip_market=findViewById(R.id.tip_market);
        tip_postofc=findViewById(R.id.tip_postofc);
        tip_school=findViewById(R.id.tip_school);
        tip_vocedu=findViewById(R.id.tip_vocedu);
        tip_subcntr=findViewById(R.id.tip_subcntr);
        tip_vclinic=findViewById(R.id.tip_vclinic);
        tip_electricity=findViewById(R.id.tip_electricity);
        tip_tapwater=findViewById(R.id.tip_tapwater);
        tip_telephone=findViewById(R.id.tip_telephone);
        tip_clean=findViewById(R.id.tip_clean);
        tip_kwall=findViewById(R.id.tip_kwall);
        tip_drainage=findViewById(R.id.tip_drainage);
        tip_factivity=findViewById(R.id.tip_factivity);
        tip_soil=findViewById(R.id.tip_soil);
        tip_seed=findViewById(R.id.tip_seed);
        tip_fertilizer=findViewById(R.id.tip_fertilizer);
        tip_disposal=findViewById(R.id.tip_disposal);
        tip_biogas=findViewById(R.id.tip_biogas);
        tip_toilet=findViewById(R.id.tip_toilet);
        tip_anganwadi=findViewById(R.id.tip_anganwadi);
        tip_uanganwadi=findViewById(R.id.tip_uanganwadi);
        tip_immunized=findViewById(R.id.tip_immunized);
        tip_mobilized=findViewById(R.id.tip_mobilized);
        tip_producer=findViewById(R.id.tip_producer);
        tip_agriworker=findViewById(R.id.tip_agriworker);
        tip_liveworker=findViewById(R.id.tip_liveworker);
        // Section arrows and rows are bound before showalllayout runs a few lines below.
        // showalllayout touches every one of them, so moving it above these lookups would
        // dereference null fields.
        img_basic_down=findViewById(R.id.img_basic_down);
        img_basic_up=findViewById(R.id.img_basic_up);
        linear_basic_pop=findViewById(R.id.linear_basic_pop);
        linear_basic_tothh=findViewById(R.id.linear_basic_tothh);
        linear_basic_totshg=findViewById(R.id.linear_basic_totshg);
        linear_basic_totland=findViewById(R.id.linear_basic_totland);
        img_keyinfra_down=findViewById(R.id.img_keyinfra_down);
        img_keyinfra_up=findViewById(R.id.img_keyinfra_up);
        linear_keyinfra_bank=findViewById(R.id.linear_keyinfra_bank);
        linear_keyinfra_ibank=findViewById(R.id.linear_keyinfra_ibank);
        linear_keyinfra_atm=findViewById(R.id.linear_keyinfra_atm);
        linear_keyinfra_road=findViewById(R.id.linear_keyinfra_road);
        linear_keyinfra_ccroad=findViewById(R.id.linear_keyinfra_ccroad);
        linear_keyinfra_pubtrans=findViewById(R.id.linear_keyinfra_pubtrans);
        linear_keyinfra_cafe=findViewById(R.id.linear_keyinfra_cafe);
        linear_keyinfra_pubdist=findViewById(R.id.linear_keyinfra_pubdist);
        linear_keyinfra_market=findViewById(R.id.linear_keyinfra_market);
        linear_keyinfra_postofc=findViewById(R.id.linear_keyinfra_postofc);
        linear_keyinfra_school=findViewById(R.id.linear_keyinfra_school);
        linear_keyinfra_vocedu=findViewById(R.id.linear_keyinfra_vocedu);
        linear_keyinfra_subcntr=findViewById(R.id.linear_keyinfra_subcntr);
        linear_keyinfra_vclinic=findViewById(R.id.linear_keyinfra_vclinic);
        linear_keyinfra_electricity=findViewById(R.id.linear_keyinfra_electricity);
        linear_keyinfra_tapwater=findViewById(R.id.linear_keyinfra_tapwater);
        linear_keyinfra_telephone=findViewById(R.id.linear_keyinfra_telephone);
        linear_keyinfra_cleanenergy=findViewById(R.id.linear_keyinfra_cleanenergy);
        linear_keyinfra_kwall=findViewById(R.id.linear_keyinfra_kwall);
        linear_keyinfra_drainage=findViewById(R.id.linear_keyinfra_drainage);
        linear_keyinfra_factivity=findViewById(R.id.linear_keyinfra_factivity);
        img_economic_down=findViewById(R.id.img_economic_down);
        img_economic_up=findViewById(R.id.img_economic_up);
        linear_economic_soil=findViewById(R.id.linear_economic_soil);
        linear_economic_seed=findViewById(R.id.linear_economic_seed);
        linear_economic_fertilizer=findViewById(R.id.linear_economic_fertilizer);
        img_health_down=findViewById(R.id.img_health_down);
        img_health_up=findViewById(R.id.img_health_up);
        linear_health_disposal=findViewById(R.id.linear_health_disposal);
        linear_health_biogas=findViewById(R.id.linear_health_biogas);
        linear_health_toilet=findViewById(R.id.linear_health_toilet);
        linear_health_anganwadi=findViewById(R.id.linear_health_anganwadi);
        linear_health_uanganwadi=findViewById(R.id.linear_health_uanganwadi);
        linear_health_immunized=findViewById(R.id.linear_health_immunized);
        linear_health_icds=findViewById(R.id.linear_health_icds);
        img_women_down=findViewById(R.id.img_women_down);
        img_women_up=findViewById(R.id.img_women_up);
        linear_women_mobilized=findViewById(R.id.linear_women_mobilized);
        linear_women_agriworker=findViewById(R.id.linear_women_agriworker);
        linear_women_producer=findViewById(R.id.linear_women_producer);
        linear_women_liveworker=findViewById(R.id.linear_women_liveworker);
        // btn_go opens NavActivity. The save listener also hides it before the page is handed to
        // saveprofile.
        button=findViewById(R.id.btn_go);
        image=findViewById(R.id.image);
        // Glide is bound to the application context rather than to this activity, so the request
        // is not tied to the activity's lifecycle. dontAnimate turns off the crossfade when the
        // image arrives.
        Glide.with(getApplicationContext()).load(imageurl).dontAnimate().into(image);
        // Every section starts expanded with its up arrow showing, so the first tap on any arrow
        // collapses that section.
        showalllayout();
        // Starts NavActivity on top of this screen without finishing it, so Back from there
        // returns to the profile.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), NavActivity.class);
                startActivity(i);
            }
        });
        // Expand listener for the basic section. It and the collapse listener below are mirror
        // images, so each row added to the section has to be listed in both.
        img_basic_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_basic_up.setVisibility(View.VISIBLE);
                img_basic_down.setVisibility(View.GONE);
                linear_basic_pop.setVisibility(View.VISIBLE);
                linear_basic_tothh.setVisibility(View.VISIBLE);
                linear_basic_totshg.setVisibility(View.VISIBLE);
                linear_basic_totland.setVisibility(View.VISIBLE);
            }
        });
        // Collapse listener: swaps the arrows back and sets the four basic rows to GONE, so they
        // stop taking up layout space.
        img_basic_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_basic_up.setVisibility(View.GONE);
                img_basic_down.setVisibility(View.VISIBLE);
                linear_basic_pop.setVisibility(View.GONE);
                linear_basic_tothh.setVisibility(View.GONE);
                linear_basic_totshg.setVisibility(View.GONE);
                linear_basic_totland.setVisibility(View.GONE);
            }
        });
        // Expands all twenty-one key infrastructure rows at once; the list matches the collapse
        // listener below and showalllayout.
        img_keyinfra_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_keyinfra_up.setVisibility(View.VISIBLE);
                img_keyinfra_down.setVisibility(View.GONE);
                linear_keyinfra_bank.setVisibility(View.VISIBLE);
                linear_keyinfra_ibank.setVisibility(View.VISIBLE);
                linear_keyinfra_atm.setVisibility(View.VISIBLE);
                linear_keyinfra_road.setVisibility(View.VISIBLE);
                linear_keyinfra_ccroad.setVisibility(View.VISIBLE);
                linear_keyinfra_pubtrans.setVisibility(View.VISIBLE);
                linear_keyinfra_cafe.setVisibility(View.VISIBLE);
                linear_keyinfra_pubdist.setVisibility(View.VISIBLE);
                linear_keyinfra_market.setVisibility(View.VISIBLE);
                linear_keyinfra_postofc.setVisibility(View.VISIBLE);
                linear_keyinfra_school.setVisibility(View.VISIBLE);
                linear_keyinfra_vocedu.setVisibility(View.VISIBLE);
                linear_keyinfra_subcntr.setVisibility(View.VISIBLE);
                linear_keyinfra_vclinic.setVisibility(View.VISIBLE);
                linear_keyinfra_electricity.setVisibility(View.VISIBLE);
                linear_keyinfra_tapwater.setVisibility(View.VISIBLE);
                linear_keyinfra_telephone.setVisibility(View.VISIBLE);
                linear_keyinfra_cleanenergy.setVisibility(View.VISIBLE);
                linear_keyinfra_kwall.setVisibility(View.VISIBLE);
                linear_keyinfra_drainage.setVisibility(View.VISIBLE);
                linear_keyinfra_factivity.setVisibility(View.VISIBLE);
            }
        });
        // Collapses the key infrastructure section by setting every row GONE and showing the down
        // arrow again.
        img_keyinfra_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_keyinfra_up.setVisibility(View.GONE);
                img_keyinfra_down.setVisibility(View.VISIBLE);
                linear_keyinfra_bank.setVisibility(View.GONE);
                linear_keyinfra_ibank.setVisibility(View.GONE);
                linear_keyinfra_atm.setVisibility(View.GONE);
                linear_keyinfra_road.setVisibility(View.GONE);
                linear_keyinfra_ccroad.setVisibility(View.GONE);
                linear_keyinfra_pubtrans.setVisibility(View.GONE);
                linear_keyinfra_cafe.setVisibility(View.GONE);
                linear_keyinfra_pubdist.setVisibility(View.GONE);
                linear_keyinfra_market.setVisibility(View.GONE);
                linear_keyinfra_postofc.setVisibility(View.GONE);
                linear_keyinfra_school.setVisibility(View.GONE);
                linear_keyinfra_vocedu.setVisibility(View.GONE);
                linear_keyinfra_subcntr.setVisibility(View.GONE);
                linear_keyinfra_vclinic.setVisibility(View.GONE);
                linear_keyinfra_electricity.setVisibility(View.GONE);
                linear_keyinfra_tapwater.setVisibility(View.GONE);
                linear_keyinfra_telephone.setVisibility(View.GONE);
                linear_keyinfra_cleanenergy.setVisibility(View.GONE);
                linear_keyinfra_kwall.setVisibility(View.GONE);
                linear_keyinfra_drainage.setVisibility(View.GONE);
                linear_keyinfra_factivity.setVisibility(View.GONE);
            }
        });
        // Expand and collapse for the three economic rows follow the same swap pattern as the
        // other sections.
        img_economic_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_economic_up.setVisibility(View.VISIBLE);
                img_economic_down.setVisibility(View.GONE);
                linear_economic_soil.setVisibility(View.VISIBLE);
                linear_economic_seed.setVisibility(View.VISIBLE);
                linear_economic_fertilizer.setVisibility(View.VISIBLE);
            }
        });
        img_economic_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_economic_up.setVisibility(View.GONE);
                img_economic_down.setVisibility(View.VISIBLE);
                linear_economic_soil.setVisibility(View.GONE);
                linear_economic_seed.setVisibility(View.GONE);
                linear_economic_fertilizer.setVisibility(View.GONE);
            }
        });
        // Health section expand: shows all seven rows, including the ICDS row that holds txt_icds.
        img_health_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_health_up.setVisibility(View.VISIBLE);
                img_health_down.setVisibility(View.GONE);
                linear_health_disposal.setVisibility(View.VISIBLE);
                linear_health_biogas.setVisibility(View.VISIBLE);
                linear_health_toilet.setVisibility(View.VISIBLE);
                linear_health_anganwadi.setVisibility(View.VISIBLE);
                linear_health_uanganwadi.setVisibility(View.VISIBLE);
                linear_health_immunized.setVisibility(View.VISIBLE);
                linear_health_icds.setVisibility(View.VISIBLE);
            }
        });
        // Health section collapse: the same seven rows, set GONE.
        img_health_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_health_up.setVisibility(View.GONE);
                img_health_down.setVisibility(View.VISIBLE);
                linear_health_disposal.setVisibility(View.GONE);
                linear_health_biogas.setVisibility(View.GONE);
                linear_health_toilet.setVisibility(View.GONE);
                linear_health_anganwadi.setVisibility(View.GONE);
                linear_health_uanganwadi.setVisibility(View.GONE);
                linear_health_immunized.setVisibility(View.GONE);
                linear_health_icds.setVisibility(View.GONE);
            }
        });
        // Women section expand. Its four rows hold the SHG, producer group and extension worker
        // charts.
        img_women_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_women_up.setVisibility(View.VISIBLE);
                img_women_down.setVisibility(View.GONE);
                linear_women_mobilized.setVisibility(View.VISIBLE);
                linear_women_agriworker.setVisibility(View.VISIBLE);
                linear_women_producer.setVisibility(View.VISIBLE);
                linear_women_liveworker.setVisibility(View.VISIBLE);
            }
        });
        // Women section collapse, the mirror of the listener above.
        img_women_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_women_up.setVisibility(View.GONE);
                img_women_down.setVisibility(View.VISIBLE);
                linear_women_mobilized.setVisibility(View.GONE);
                linear_women_agriworker.setVisibility(View.GONE);
                linear_women_producer.setVisibility(View.GONE);
                linear_women_liveworker.setVisibility(View.GONE);
            }
        });
        // Each tap builds and shows a new tooltip anchored on the tapped icon. With
        // setDismissOnClick(false), tapping the tooltip itself does not close it; only the string
        // resource changes from icon to icon.
        tip_totpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        // Household count uses source12, as do all remaining icons except land.
        tip_tothh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_totshg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        // Land area shares source1 with total population.
        tip_totland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source1);
                builder.show();
            }
        });
        // Key infrastructure tooltips start here. Every one below uses the same style and
        // source12, so they differ only in the icon they anchor to.
        tip_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_ibank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_atm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_ccroad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_pubtrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_cafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_pubdist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_postofc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_vocedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_subcntr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_vclinic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        // Electricity, tap water, telephone, clean energy, wall, drainage and farm activity
        // tooltips follow; all show source12.
        tip_electricity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_tapwater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_kwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_drainage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_factivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        // Economic section tooltips: soil testing, seeds and fertilizer.
        tip_soil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_seed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        // Health section tooltips: waste disposal, biogas, toilets, Anganwadi, registration and
        // immunisation.
        tip_disposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_biogas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_toilet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_anganwadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_uanganwadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        tip_immunized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tooltip.Builder builder  = new Tooltip.Builder(view, R.style.Tooltip2)
                        .setCancelable(true)
                        .setDismissOnClick(false)
                        .setText(R.string.source12);
                builder.show();
            }
        });
        // These text views and the tick/cross icons below are looked up before the delayed load is
        // posted at the end of onCreate, so loadReport always finds them assigned.
        txt_name = findViewById(R.id.txt_name);
        txt_type = findViewById(R.id.txt_type);
        txt_totalpopulation = findViewById(R.id.txt_totalpopulation);
        txt_totalhh = findViewById(R.id.txt_totalhh);
        txt_totalshg = findViewById(R.id.txt_totalshg);
        txt_totshg2 = findViewById(R.id.txt_totshg2);
        txt_totalland = findViewById(R.id.txt_totalland);
        txt_icds = findViewById(R.id.txt_icds);
        img_bank_right=findViewById(R.id.img_bank_right);
        img_bank_wrong=findViewById(R.id.img_bank_wrong);
        img_ibank_right=findViewById(R.id.img_ibank_right);
        img_ibank_wrong=findViewById(R.id.img_ibank_wrong);
        img_atm_right=findViewById(R.id.img_atm_right);
        img_atm_wrong=findViewById(R.id.img_atm_wrong);
        img_road_right=findViewById(R.id.img_road_right);
        img_road_wrong=findViewById(R.id.img_road_wrong);
        img_ccroad_right=findViewById(R.id.img_ccroad_right);
        img_ccroad_wrong=findViewById(R.id.img_ccroad_wrong);
        img_pubtrans_right=findViewById(R.id.img_pubtrans_right);
        img_pubtrans_wrong=findViewById(R.id.img_pubtrans_wrong);
        img_cafe_right=findViewById(R.id.img_cafe_right);
        img_cafe_wrong=findViewById(R.id.img_cafe_wrong);
        img_pubdist_right=findViewById(R.id.img_pubdist_right);
        img_pubdist_wrong=findViewById(R.id.img_pubdist_wrong);
        img_market_right=findViewById(R.id.img_market_right);
        img_market_wrong=findViewById(R.id.img_market_wrong);
        img_postofc_right=findViewById(R.id.img_postofc_right);
        img_postofc_wrong=findViewById(R.id.img_postofc_wrong);
        img_school_right=findViewById(R.id.img_school_right);
        img_school_wrong=findViewById(R.id.img_school_wrong);
        img_vocedu_right=findViewById(R.id.img_vocedu_right);
        img_vocedu_wrong=findViewById(R.id.img_vocedu_wrong);
        img_subcntr_right=findViewById(R.id.img_subcntr_right);
        img_subcntr_wrong=findViewById(R.id.img_subcntr_wrong);
        img_vclinic_right=findViewById(R.id.img_vclinic_right);
        img_vclinic_wrong=findViewById(R.id.img_vclinic_wrong);
        img_electricity_right=findViewById(R.id.img_electricity_right);
        img_electricity_wrong=findViewById(R.id.img_electricity_wrong);
        img_tapwater_right=findViewById(R.id.img_tapwater_right);
        // Text view for the tap-water percentage, bound between the two tap-water icons.
        // loadReport writes the stripped number here.
        txt_water_percent=findViewById(R.id.txt_water_percent);
        img_tapwater_wrong=findViewById(R.id.img_tapwater_wrong);
        img_mob_right=findViewById(R.id.img_mob_right);
        img_mob_wrong=findViewById(R.id.img_mob_wrong);
        img_landline_right=findViewById(R.id.img_landline_right);
        img_landline_wrong=findViewById(R.id.img_landline_wrong);
        img_drainage_right=findViewById(R.id.img_drainage_right);
        img_drainage_wrong=findViewById(R.id.img_drainage_wrong);
        img_soil_right=findViewById(R.id.img_soil_right);
        img_soil_wrong=findViewById(R.id.img_soil_wrong);
        img_seed_right=findViewById(R.id.img_seed_right);
        img_seed_wrong=findViewById(R.id.img_seed_wrong);
        img_fertilizer_right=findViewById(R.id.img_fertilizer_right);
        img_fertilizer_wrong=findViewById(R.id.img_fertilizer_wrong);
        img_disposal_right=findViewById(R.id.img_disposal_right);
        img_disposal_wrong=findViewById(R.id.img_disposal_wrong);
        img_biogas_right=findViewById(R.id.img_biogas_right);
        img_biogas_wrong=findViewById(R.id.img_biogas_wrong);
        img_toilet_right=findViewById(R.id.img_toilet_right);
        img_toilet_wrong=findViewById(R.id.img_toilet_wrong);
        img_anganwadi_right=findViewById(R.id.img_anganwadi_right);
        img_anganwadi_wrong=findViewById(R.id.img_anganwadi_wrong);
        // Charts are styled before any data exists. setData later only swaps in a PieData and
        // redraws, so these settings carry over to every load.
        set_piechart(chart_pop);
        set_piechart(chart_land);
        set_piechart(chart_clean_energy);
        set_piechart(chart_wall);
        set_piechart(chart_farm_act);
        set_piechart(chart_immunized);
        set_piechart(chart_reg_anganwadi);
        set_piechart(chart_mobilized_shg);
        set_piechart(chart_mobilized_producer);
        set_piechart(chart_agri_ex);
        set_piechart(chart_livestock_ex);
        // The four-argument ProgressDialog.show returns a ring that is already visible and not
        // cancelable. The back key cannot close it, so it stays up until run() dismisses it.
        final ProgressDialog myPd_ring=ProgressDialog.show(GPDP.this, "Please wait", "Generating "+type+" profile...", true);
        myPd_ring.setCancelable(false);
        myPd_ring.show();
        // The Handler is created on the main thread, so run() executes there 5000 ms later, after
        // onCreate has found every view loadReport touches. The ring stays up for the delay plus the
        // whole load. It is dismissed even when the load fails, because loadReport catches its own
        // exceptions.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 loadReport(url,"responseTotalRegions",type);
                 myPd_ring.dismiss();
            }
        },5000);
        // Saves the profile page as an image. btn_go is set GONE first so it is not part of lpdf's
        // visible content when saveprofile receives it, and the same button is passed along as the
        // last argument.
        save_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button.setVisibility(View.GONE);
                String area = txt_name.getText().toString();
                // File name built from the shown village name: a txt_name of Kheda gives
                // Kheda_VILLAGE_GPDP.JPG. If tapped before the load finishes, the layout's initial
                // text is used instead.
                String taregetpdf = area+"_VILLAGE_GPDP.JPG";
                SaveProfileFromView sp = new SaveProfileFromView(getApplicationContext());
                sp.saveprofile(lpdf, taregetpdf, GPDP.this,button);
            }
        });
    }

    /**
     * Runs in three independent try blocks: send the request, read the body into result1, then
     * parse and fill the views. A failure in one step is logged or toasted and the next step still
     * runs, working on whatever is and result1 hold at that point.
     */
    public void loadReport(String url, final String responseIdentify, final String type) {
        // The list stays empty, so the POST carries an empty url-encoded form body. All selection
        // data must already be in the url.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            // Asks for a JSON reply while declaring the form encoding of the empty body.
            httppost.addHeader("Accept", "application/json");
            httppost.addHeader("content-type", "application/x-www-form-urlencoded");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Blocks the calling thread until the server answers. Here that is the main thread,
            // inside the Handler callback.
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            // Any exception in this block, such as a null or malformed url or no route to the
            // host, produces this same toast text.
            Toast.makeText(getApplicationContext(), "Invalid IP Address", Toast.LENGTH_LONG).show();
        }
        try {
            // If the request failed, is is still null here, so this reader throws and the error is
            // only logged. result1 then keeps its earlier value, which is null on the first call.
            // The JSON reply is decoded as UTF-8, so non-ASCII village names render as sent.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            // readLine strips line endings and the loop adds "\n" back, so the JSON text keeps its
            // line breaks. A body of two lines a and b becomes "a\nb\n".
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            // result1 is overwritten only after the whole body has been read, so a read that fails
            // halfway leaves the earlier value in place.
            result1 = sb.toString();
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());
        }
        try {
            // If result1 is null or not a JSON object, this constructor throws and the catch at
            // the end of the method swallows it, so no view changes.
            JSONObject obj = new JSONObject(result1);
            String res = null, text = null;
            try {
                // String.valueOf turns any JSON value into text, so a numeric 1 and a string "1"
                // both pass the checks below.
                res = String.valueOf(obj.get("responseType"));
                text= String.valueOf(obj.get("text"));
            } catch (Exception e) {
            }
            // responseType "1" means the text field carries the records. Any value other than "1"
            // or "2" leaves the screen unchanged.
            if (res.equals("1")) {
                String txt=obj.getString("text");
                // text holds a JSON array encoded as a string, so it is parsed a second time. An
                // empty array skips the loop and leaves every view as it was.
                JSONArray jsonArray0 = new JSONArray(txt);
                // Every record writes to the same views, so with several records the last one is
                // what stays on screen.
                for (int i = 0; i < jsonArray0.length(); i++) {
                    JSONObject object0 = jsonArray0.getJSONObject(i);
                    // getString turns a number into its string form, but throws if a key is
                    // absent. That aborts the rest of the loop through the outer catch, leaving
                    // views from earlier records or earlier steps as they were.
                    String village = object0.getString("village");
                    String total_pop_2018 = object0.getString("tot_pop_2018");
                    String txt_totalhh1 = object0.getString("tot_hh_2018");
                    String female_2018 = object0.getString("female_2018");
                    String male_2018 = object0.getString("male_2018");
                    String tot_shg_pmt_2018 = object0.getString("tot_shg_pmt_2018");
                    String tot_hh_mobilized_in_shgs_2018 = object0.getString("tot_hh_mobilized_in_shgs_2018");
                    String tot_area_2018_hac = object0.getString("tot_area_2018_hac");
                    String unirr_area_2018 = object0.getString("unirr_area_2018");
                    String irr_area_2018 = object0.getString("irr_area_2018");
                    String bank_avab_2018 = object0.getString("bank_avab_2018");
                    String bank_avab_internet_con_2018 = object0.getString("bank_avab_internet_con_2018");
                    String atm_avab_2018 = object0.getString("atm_avab_2018");
                    String vill_con_road_2018 = object0.getString("vill_con_road_2018");
                    String vill_inter_road_2018 = object0.getString("vill_inter_road_2018");
                    String pub_trans_avab_2018 = object0.getString("pub_trans_avab_2018");
                    String avab_intnet_com_ser_cent_2018 = object0.getString("avab_intnet_com_ser_cent_2018");
                    String avab_pds_2018 = object0.getString("avab_pds_2018");
                    String avab_markets_2018 = object0.getString("avab_markets_2018");
                    String avab_postoffc_2018 = object0.getString("avab_postoffc_2018");
                    String avab_school_2018 = object0.getString("avab_school_2018");
                    String avab_voc_edu_cent_2018= object0.getString("avab_voc_edu_cent_2018");
                    String avab_phc_chc_2018 = object0.getString("avab_phc_chc_2018");
                    String avab_vet_clin_cent_2018 = object0.getString("avab_vet_clin_cent_2018");
                    String avab_elect_fr_dom_use_2018_hr = object0.getString("avab_elect_fr_dom_use_2018_hr");
                    String avab_pip_tap_water_2018 = object0.getString("avab_pip_tap_water_2018");
                    String avab_teleph_2018 = object0.getString("avab_teleph_2018");
                    String avab_draing_2018 = object0.getString("avab_draing_2018");
                    String tot_hh_cln_enrgy_lpg_gs_2018 = object0.getString("tot_hh_cln_enrgy_lpg_gs_2018");
                    String tot_hh_kchh_wl_rf_2018 = object0.getString("tot_hh_kchh_wl_rf_2018");
                    String hh_eng_non_farm_act_per_2018 = object0.getString("hh_eng_non_farm_act_per_2018");
                    String hh_eng_farm_act_per_2018 = object0.getString("hh_eng_farm_act_per_2018");
                    String avab_soil_test_cent_2018 = object0.getString("avab_soil_test_cent_2018");
                    String avab_gov_seeds_2018 = object0.getString("avab_gov_seeds_2018");
                    String avab_fertilizer_shp_2018 = object0.getString("avab_fertilizer_shp_2018");
                    String com_wst_despo_2018 = object0.getString("com_wst_despo_2018");
                    String com_recycl_gas_productn_2018 = object0.getString("com_recycl_gas_productn_2018");
                    String vill_open_defacation_free_2018 = object0.getString("vill_open_defacation_free_2018");
                    String avab_anganvadi_cent_2018 = object0.getString("avab_anganvadi_cent_2018");
                    String tot_child_0_3_age_2018 = object0.getString("tot_child_0_3_age_2018");
                    String tot_child_0_3_age_regs_anaganwadi_2018 = object0.getString("tot_child_0_3_age_regs_anaganwadi_2018");
                    String tot_child_0_3_age_immunized_2018 = object0.getString("tot_child_0_3_age_immunized_2018");
                    String tot_child_non_stunted_icds_2018 = object0.getString("tot_child_non_stunted_icds_2018");
                    String tot_hh_mobilized_in_pgs_2018 = object0.getString("tot_hh_mobilized_in_pgs_2018");
                    String tot_hh_svbaew_2018 = object0.getString("tot_hh_svbaew_2018");
                    String tot_hh_svblew_2018 = object0.getString("tot_hh_svblew_2018");
                    // Complements are computed as total minus counted. For example, 120 children
                    // aged 0-3 with 90 registered gives 30 not registered. Any field that
                    // Float.parseFloat cannot read throws here, before any view for this record is
                    // touched.
                    float not_reg_anganwadi = Float.parseFloat(tot_child_0_3_age_2018) - Float.parseFloat(tot_child_0_3_age_regs_anaganwadi_2018);
                    float not_immunized = Float.parseFloat(tot_child_0_3_age_2018) - Float.parseFloat(tot_child_0_3_age_immunized_2018);
                    // The same subtraction over households. For example, 400 households with 250
                    // using clean energy gives 150 not using it. The next four lines apply it to
                    // wall, SHG, producer group and both extension worker counts.
                    float clean_ene_not = Float.parseFloat(txt_totalhh1) - Float.parseFloat(tot_hh_cln_enrgy_lpg_gs_2018);
                    float not_having_wall = Float.parseFloat(txt_totalhh1) - Float.parseFloat(tot_hh_kchh_wl_rf_2018);
                    float not_shg = Float.parseFloat(txt_totalhh1) - Float.parseFloat(tot_hh_mobilized_in_shgs_2018);
                    float not_produced_shg = Float.parseFloat(txt_totalhh1) - Float.parseFloat(tot_hh_mobilized_in_pgs_2018);
                    float not_svb = Float.parseFloat(txt_totalhh1) - Float.parseFloat(tot_hh_svbaew_2018);
                    float not_livestock = Float.parseFloat(txt_totalhh1) - Float.parseFloat(tot_hh_svblew_2018);
                    // Two empty labels, so slices carry no entry text. setData picks them with i %
                    // 2, which keeps the index in range for its two entries.
                    String[] parties = {"", ""};
                    // setData draws value1 as the first slice with the first colour and value2 as
                    // the second. For clean energy and kuccha wall the "not" count comes first.
                    // For the charts from farm activity on, the counted group comes first.
                    setData(2, clean_ene_not, Float.parseFloat(tot_hh_cln_enrgy_lpg_gs_2018), "Households not using clean energy", "Households using clean energy", "1", ce_1, ce_2, ce_3, ce_4, parties, chart_clean_energy);
                    setData(2, not_having_wall, Float.parseFloat(tot_hh_kchh_wl_rf_2018), "Households not having kuccha wall", "Households having kuccha wall", "1", ce_11, ce_21, ce_31, ce_41, parties, chart_wall);
                    // Farm activity plots the two percentages from the reply directly, with no
                    // subtraction. For example, 70 and 30 fill the ring 70:30.
                    setData(2, Float.parseFloat(hh_eng_farm_act_per_2018), Float.parseFloat(hh_eng_non_farm_act_per_2018), "Households engaged in farm activities percentage ", "Households engaged in non farm activities percentage ", "1", ce_111, ce_211, ce_311, ce_411, parties, chart_farm_act);
                    setData(2, Float.parseFloat(tot_child_0_3_age_regs_anaganwadi_2018), not_reg_anganwadi, "Children aged 0-3 years registered under Anganwadi ", "Children aged 0-3 years not registered under Anganwadi", "1", ce_1111, ce_2111, ce_3111, ce_4111, parties, chart_reg_anganwadi);
                    setData(2, Float.parseFloat(tot_child_0_3_age_immunized_2018), not_immunized, "Children aged 0-3 years Immunized ", "Children aged 0-3 years  are not Immunized", "1", ce_11111, ce_21111, ce_31111, ce_41111, parties, chart_immunized);
                    setData(2, Float.parseFloat(tot_hh_mobilized_in_shgs_2018), not_shg, "Households mobilized into SHGs", "Households not mobilized into SHGs", "1", ce_111111, ce_211111, ce_311111, ce_411111, parties, chart_mobilized_shg);
                    setData(2, Float.parseFloat(tot_hh_mobilized_in_pgs_2018), not_produced_shg, "Households mobilized into Producer Groups", "Households not mobilized into Producer Groups", "1", p81, p82, p83, p84, parties, chart_mobilized_producer);
                    setData(2, Float.parseFloat(tot_hh_svbaew_2018), not_svb, " Households supported by Village based Agricultural Extension Workers", "Households not supported by Village based Agricultural Extension Workers", "1", p91, p92, p93, p94, parties, chart_agri_ex);
                    setData(2, Float.parseFloat(tot_hh_svblew_2018), not_livestock, " Households supported by Village based Livestock Extension Workers", "Households not supported by Village based Livestock Extension Workers", "1", p101, p102, p103, p104, parties, chart_livestock_ex);
                    // Yes/no fields use an exact, case-sensitive match: only "Yes" gives the tick,
                    // while "yes", "No" or an empty string give the cross. The same rule applies
                    // to ATM, roads, internet centre, PDS, soil, seeds, fertilizer, disposal,
                    // biogas, toilets and Anganwadi.
                    if (bank_avab_2018.equals("Yes")) {
                        img_bank_right.setVisibility(View.VISIBLE);
                        img_bank_wrong.setVisibility(View.GONE);
                    } else {
                        img_bank_right.setVisibility(View.GONE);
                        img_bank_wrong.setVisibility(View.VISIBLE);
                    }
                    if (bank_avab_internet_con_2018.equals("Yes")) {
                        img_ibank_right.setVisibility(View.VISIBLE);
                        img_ibank_wrong.setVisibility(View.GONE);
                    } else {
                        img_ibank_right.setVisibility(View.GONE);
                        img_ibank_wrong.setVisibility(View.VISIBLE);
                    }
                    if (atm_avab_2018.equals("Yes")) {
                        img_atm_right.setVisibility(View.VISIBLE);
                        img_atm_wrong.setVisibility(View.GONE);
                    } else {
                        img_atm_right.setVisibility(View.GONE);
                        img_atm_wrong.setVisibility(View.VISIBLE);
                    }
                    if (vill_con_road_2018.equals("Yes")) {
                        img_road_right.setVisibility(View.VISIBLE);
                        img_road_wrong.setVisibility(View.GONE);
                    } else {
                        img_road_right.setVisibility(View.GONE);
                        img_road_wrong.setVisibility(View.VISIBLE);
                    }
                    if (vill_inter_road_2018.equals("Yes")) {
                        img_ccroad_right.setVisibility(View.VISIBLE);
                        img_ccroad_wrong.setVisibility(View.GONE);
                    } else {
                        img_ccroad_right.setVisibility(View.GONE);
                        img_ccroad_wrong.setVisibility(View.VISIBLE);
                    }
                    // equals is used here, so the whole value must be exactly Auto, Bus or Van. A
                    // combined value such as "Bus, Auto" matches none of them and shows the cross.
                    if (pub_trans_avab_2018.equals("Auto") || pub_trans_avab_2018.equals("Bus") || pub_trans_avab_2018.equals("Van")) {
                        img_pubtrans_right.setVisibility(View.VISIBLE);
                        img_pubtrans_wrong.setVisibility(View.GONE);
                    } else {
                        img_pubtrans_right.setVisibility(View.GONE);
                        img_pubtrans_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_intnet_com_ser_cent_2018.equals("Yes")) {
                        img_cafe_right.setVisibility(View.VISIBLE);
                        img_cafe_wrong.setVisibility(View.GONE);
                    } else {
                        img_cafe_right.setVisibility(View.GONE);
                        img_cafe_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_pds_2018.equals("Yes")) {
                        img_pubdist_right.setVisibility(View.VISIBLE);
                        img_pubdist_wrong.setVisibility(View.GONE);
                    } else {
                        img_pubdist_right.setVisibility(View.GONE);
                        img_pubdist_wrong.setVisibility(View.VISIBLE);
                    }
                    // contains is used, so a list such as "Weekly haat, Mandis" matches. The check
                    // is case-sensitive.
                    if (avab_markets_2018.contains("Mandis") || avab_markets_2018.contains("Regular market") || avab_markets_2018.contains("Weekly haat")) {
                        img_market_right.setVisibility(View.VISIBLE);
                        img_market_wrong.setVisibility(View.GONE);
                    } else {
                        img_market_right.setVisibility(View.GONE);
                        img_market_wrong.setVisibility(View.VISIBLE);
                    }
                    // Post office and vocational education match "Yes" anywhere in the value,
                    // unlike the exact checks above, so "Yes, branch" also gives the tick.
                    if (avab_postoffc_2018.contains("Yes")) {
                        img_postofc_right.setVisibility(View.VISIBLE);
                        img_postofc_wrong.setVisibility(View.GONE);
                    } else {
                        img_postofc_right.setVisibility(View.GONE);
                        img_postofc_wrong.setVisibility(View.VISIBLE);
                    }
                    // Any value containing "School", for example "Primary School", counts as
                    // available.
                    if (avab_school_2018.contains("School")) {
                        img_school_right.setVisibility(View.VISIBLE);
                        img_school_wrong.setVisibility(View.GONE);
                    } else {
                        img_school_right.setVisibility(View.GONE);
                        img_school_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_voc_edu_cent_2018.contains("Yes")) {
                        img_vocedu_right.setVisibility(View.VISIBLE);
                        img_vocedu_wrong.setVisibility(View.GONE);
                    } else {
                        img_vocedu_right.setVisibility(View.GONE);
                        img_vocedu_wrong.setVisibility(View.VISIBLE);
                    }
                    // Any value containing PHC or CHC gives the tick, for example "PHC within 5
                    // km".
                    if (avab_phc_chc_2018.contains("PHC") || avab_phc_chc_2018.contains("CHC")) {
                        img_subcntr_right.setVisibility(View.VISIBLE);
                        img_subcntr_wrong.setVisibility(View.GONE);
                    } else {
                        img_subcntr_right.setVisibility(View.GONE);
                        img_subcntr_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_vet_clin_cent_2018.contains("Yes")) {
                        img_vclinic_right.setVisibility(View.VISIBLE);
                        img_vclinic_wrong.setVisibility(View.GONE);
                    } else {
                        img_vclinic_right.setVisibility(View.GONE);
                        img_vclinic_wrong.setVisibility(View.VISIBLE);
                    }
                    // Electricity counts as available when the value mentions hours in either
                    // capitalisation, such as "12 Hrs" or "18 hrs".
                    if (avab_elect_fr_dom_use_2018_hr.contains("hrs") || avab_elect_fr_dom_use_2018_hr.contains("Hrs")) {
                        img_electricity_right.setVisibility(View.VISIBLE);
                        img_electricity_wrong.setVisibility(View.GONE);
                    } else {
                        img_electricity_right.setVisibility(View.GONE);
                        img_electricity_wrong.setVisibility(View.VISIBLE);
                    }
                    // "None" or "NA" anywhere in the value gives the cross, and the percentage
                    // text is then left unchanged.
                    if (avab_pip_tap_water_2018.contains("None") || avab_pip_tap_water_2018.contains("NA")) {
                        img_tapwater_right.setVisibility(View.GONE);
                        img_tapwater_wrong.setVisibility(View.VISIBLE);
                    } else {
                        // Strips the fixed suffix so only the number shows. For example, "75%
                        // habitations covered" becomes "75". Text without that exact suffix is
                        // shown unchanged.
                        String avab_pip_tap_water_20181 = avab_pip_tap_water_2018.replace("% habitations covered","");
                        txt_water_percent.setText(avab_pip_tap_water_20181);
                        img_tapwater_right.setVisibility(View.VISIBLE);
                        img_tapwater_wrong.setVisibility(View.GONE);
                    }
                    // A value naming both kinds, such as "Mobile and Landline", counts as "Both".
                    if (avab_teleph_2018.contains("Mobile") || avab_teleph_2018.contains("Landline") || avab_teleph_2018.contains("Both")) {
                        // "Both", or the two words together, sets both ticks. Otherwise exactly
                        // one of Mobile or Landline is present, since the outer test passed.
                        if (avab_teleph_2018.contains("Both") || avab_teleph_2018.contains("Mobile") && avab_teleph_2018.contains("Landline")) {
                            img_mob_right.setVisibility(View.VISIBLE);
                            img_landline_right.setVisibility(View.VISIBLE);
                            img_mob_wrong.setVisibility(View.GONE);
                            img_landline_wrong.setVisibility(View.GONE);
                        } else if (avab_teleph_2018.contains("Mobile")) {
                            img_mob_right.setVisibility(View.VISIBLE);
                            img_landline_right.setVisibility(View.GONE);
                            img_mob_wrong.setVisibility(View.GONE);
                            img_landline_wrong.setVisibility(View.VISIBLE);
                        } else {
                            img_mob_right.setVisibility(View.GONE);
                            img_landline_right.setVisibility(View.VISIBLE);
                            img_mob_wrong.setVisibility(View.VISIBLE);
                            img_landline_wrong.setVisibility(View.GONE);
                        }
                    } else {
                        img_mob_right.setVisibility(View.GONE);
                        img_landline_right.setVisibility(View.GONE);
                        img_mob_wrong.setVisibility(View.VISIBLE);
                        img_landline_wrong.setVisibility(View.VISIBLE);
                    }
                    // Drainage is judged the other way round from most fields: any value without
                    // "None", including an empty one, gives the tick.
                    if (avab_draing_2018.contains("None")) {
                        img_drainage_right.setVisibility(View.GONE);
                        img_drainage_wrong.setVisibility(View.VISIBLE);
                    } else {
                        img_drainage_right.setVisibility(View.VISIBLE);
                        img_drainage_wrong.setVisibility(View.GONE);
                    }
                    if (avab_soil_test_cent_2018.equals("Yes")) {
                        img_soil_right.setVisibility(View.VISIBLE);
                        img_soil_wrong.setVisibility(View.GONE);
                    } else {
                        img_soil_right.setVisibility(View.GONE);
                        img_soil_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_gov_seeds_2018.equals("Yes")) {
                        img_seed_right.setVisibility(View.VISIBLE);
                        img_seed_wrong.setVisibility(View.GONE);
                    } else {
                        img_seed_right.setVisibility(View.GONE);
                        img_seed_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_fertilizer_shp_2018.equals("Yes")) {
                        img_fertilizer_right.setVisibility(View.VISIBLE);
                        img_fertilizer_wrong.setVisibility(View.GONE);
                    } else {
                        img_fertilizer_right.setVisibility(View.GONE);
                        img_fertilizer_wrong.setVisibility(View.VISIBLE);
                    }
                    if (com_wst_despo_2018.equals("Yes")) {
                        img_disposal_right.setVisibility(View.VISIBLE);
                        img_disposal_wrong.setVisibility(View.GONE);
                    } else {
                        img_disposal_right.setVisibility(View.GONE);
                        img_disposal_wrong.setVisibility(View.VISIBLE);
                    }
                    if (com_recycl_gas_productn_2018.equals("Yes")) {
                        img_biogas_right.setVisibility(View.VISIBLE);
                        img_biogas_wrong.setVisibility(View.GONE);
                    } else {
                        img_biogas_right.setVisibility(View.GONE);
                        img_biogas_wrong.setVisibility(View.VISIBLE);
                    }
                    if (vill_open_defacation_free_2018.equals("Yes")) {
                        img_toilet_right.setVisibility(View.VISIBLE);
                        img_toilet_wrong.setVisibility(View.GONE);
                    } else {
                        img_toilet_right.setVisibility(View.GONE);
                        img_toilet_wrong.setVisibility(View.VISIBLE);
                    }
                    if (avab_anganvadi_cent_2018.equals("Yes")) {
                        img_anganwadi_right.setVisibility(View.VISIBLE);
                        img_anganwadi_wrong.setVisibility(View.GONE);
                    } else {
                        img_anganwadi_right.setVisibility(View.GONE);
                        img_anganwadi_wrong.setVisibility(View.VISIBLE);
                    }
                    // Text fields are written after the charts and icons, so a throw from an
                    // earlier line of the same record leaves them with their previous values.
                    txt_name.setText(village);
                    txt_totalpopulation.setText(total_pop_2018);
                    txt_totalhh.setText(txt_totalhh1);
                    txt_totalshg.setText(tot_shg_pmt_2018);
                    txt_totshg2.setText(tot_hh_mobilized_in_shgs_2018);
                    txt_totalland.setText(tot_area_2018_hac);
                    txt_icds.setText(tot_child_non_stunted_icds_2018);
                    parties = new String[]{"", ""};
                    // Female is the first slice and Male the second. For example, 520 and 480 draw
                    // as 52.0 % and 48.0 %.
                    setData(2, Float.parseFloat(female_2018), Float.parseFloat(male_2018), "Female", "Male", "1", c1, c12, c2, c21, parties, chart_pop);
                    parties = new String[]{"", ""};
                    // Unirrigated area is the first slice and irrigated the second, both taken as
                    // float hectare values from the reply.
                    setData(2, Float.parseFloat(unirr_area_2018), Float.parseFloat(irr_area_2018), "Unirrigated Land", "Irrigated Land", "1", d1, d12, d2, d21, parties, chart_land);
                }
            }
            else if (res.equals("2")) {
                // The server's text is shown as the dialog message. The dialog is not cancelable,
                // so it closes only through its button.
                showInternetDialog(text);
            }
        }
        catch (Exception e) {
        }
    }
    /**
     * Builds a new modal error dialog on each call; it is called from onResume and for
     * responseType "2". Its button starts NavActivity and then dismisses the dialog, without
     * finishing this activity.
     */
    public void showInternetDialog(String message) {
        final Dialog dialog = new Dialog(GPDP.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box);
        ImageView imageView = dialog.findViewById(R.id.a);
        imageView.setImageResource(R.drawable.ic_error);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GPDP.this, NavActivity.class);
                startActivity(i);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills one chart and its four legend views from two values. count must be at most 2, because
     * only two values are stored for the loop. The chart is replaced and redrawn only when name is
     * "1", which every call in loadReport passes.
     */
    private void setData(int count, float value1, float value2, String text1, String text2, String name, TextView c1, TextView c11, TextView c2, TextView c21, String[] parties, PieChart mChart1) {
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        List<String> stringList = new ArrayList<>();
        List<String> stringList1 = new ArrayList<>();
        String xaxisText1 = text1.concat("\n" + value1);
        String xaxisText2 = text2.concat("\n" + value2);
        stringList.add(xaxisText1);
        stringList.add(xaxisText2);
        stringList1.add(String.valueOf(value1));
        stringList1.add(String.valueOf(value2));
        for (int i = 0; i < count; i++) {
            // Each value is turned into a string and parsed back before becoming a PieEntry; the
            // float value is unchanged by the round trip.
            yVals.add(new PieEntry(Float.parseFloat(stringList1.get(i)), parties[i % parties.length]));
        }
        // drop a trailing ".0" so whole numbers show without decimals
        String a_string = String.valueOf(value1);
        if (a_string.endsWith(".0")) {
            a_string = a_string.substring(0, a_string.length() - 2);
        }
        String b_string = String.valueOf(value2);
        if (b_string.endsWith(".0")) {
            b_string = b_string.substring(0, b_string.length() - 2);
        }
        c1.setBackgroundColor(Color.parseColor("#3366cc"));
        c11.setText(text1+" "+a_string);
        c2.setBackgroundColor(Color.parseColor("#D7694e"));
        c21.setText(text2+" "+b_string);
        // Empty label, since the chart legend is disabled in set_piechart and the text views act
        // as the legend.
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Three colours are given but each chart has two entries, so only the first two are used.
        dataSet.setColors(Color.parseColor("#3366cc"), Color.parseColor("#D7694e"), Color.parseColor("#FF9900"));
        dataSet.setValueLinePart1OffsetPercentage(70.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside the ring, joined to their slices by a two-part leader line
        // sized by the three calls above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // The chart's percent mode turns each slice into its share of the total, and
        // PercentFormatter adds the percent sign. For example, 150 and 250 show as 37.5 % and 62.5
        // %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);
        if (name.equals("1")) {
            mChart1.setData(data);
            // undo all highlights
            mChart1.highlightValues(null);
            mChart1.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback and message on this Handler, including the delayed load
        // if the five seconds have not passed yet.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * onResume also runs right after onCreate, so launching offline shows the error dialog over
     * the progress ring. The delayed load is still posted and runs anyway.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isNetworkAvailable()) {
            showInternetDialog("Internet Required");
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so the null check comes
     * before isConnected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main1, menu);
        menu.findItem(R.id.action_badge);
        return true;
    }
    /**
     * The badge item and unknown ids go to the superclass. The action bar's home arrow goes back
     * through onBackPressed and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_badge:
                return super.onOptionsItemSelected(item);
            case android.R.id.home: {
                this.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shared chart styling. The parameter shadows the chart_pop field, so whichever chart is
     * passed gets styled.
     */
    void set_piechart(PieChart chart_pop) {
        chart_pop.setBackgroundColor(Color.WHITE);
        // Makes the chart show each slice as a percentage of the total, which the PercentFormatter
        // in setData displays.
        chart_pop.setUsePercentValues(true);
        chart_pop.getDescription().setEnabled(false);
        chart_pop.setDragDecelerationFrictionCoef(0.95f);
        chart_pop.setDrawHoleEnabled(true);
        chart_pop.setHoleColor(Color.WHITE);
        chart_pop.setEntryLabelColor(Color.BLACK);
        chart_pop.setCenterText("");
        chart_pop.setCenterTextSize(18f);
        chart_pop.setEntryLabelTextSize(15f);
        chart_pop.setTransparentCircleColor(Color.WHITE);
        chart_pop.setTransparentCircleAlpha(110);
        // The hole takes 58 percent of the radius and the translucent circle 61, leaving a thin
        // translucent band around the hole.
        chart_pop.setHoleRadius(58f);
        chart_pop.setTransparentCircleRadius(61f);
        chart_pop.setDrawCenterText(false);
        chart_pop.setRotationEnabled(true);
        chart_pop.setHighlightPerTapEnabled(true);
        // Starts a 1400 ms vertical ease-in-out animation on each chart as it is styled.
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
        l.setFormSize(20); // set the size of the legend forms/shapes
        // The built-in legend is turned off; the c, d, ce and p text views next to each chart
        // serve as its legend.
        l.setEnabled(false);
    }
    /**
     * Puts every section in its expanded state, the same state the down-arrow listeners produce.
     * It is called once in onCreate, after the arrow and row views are bound.
     */
    void showalllayout()
    {
        img_basic_up.setVisibility(View.VISIBLE);
        img_basic_down.setVisibility(View.GONE);
        linear_basic_pop.setVisibility(View.VISIBLE);
        linear_basic_tothh.setVisibility(View.VISIBLE);
        linear_basic_totshg.setVisibility(View.VISIBLE);
        linear_basic_totland.setVisibility(View.VISIBLE);
        img_keyinfra_up.setVisibility(View.VISIBLE);
        img_keyinfra_down.setVisibility(View.GONE);
        linear_keyinfra_bank.setVisibility(View.VISIBLE);
        linear_keyinfra_ibank.setVisibility(View.VISIBLE);
        linear_keyinfra_atm.setVisibility(View.VISIBLE);
        linear_keyinfra_road.setVisibility(View.VISIBLE);
        linear_keyinfra_ccroad.setVisibility(View.VISIBLE);
        linear_keyinfra_pubtrans.setVisibility(View.VISIBLE);
        linear_keyinfra_cafe.setVisibility(View.VISIBLE);
        linear_keyinfra_pubdist.setVisibility(View.VISIBLE);
        linear_keyinfra_market.setVisibility(View.VISIBLE);
        linear_keyinfra_postofc.setVisibility(View.VISIBLE);
        linear_keyinfra_school.setVisibility(View.VISIBLE);
        linear_keyinfra_vocedu.setVisibility(View.VISIBLE);
        linear_keyinfra_subcntr.setVisibility(View.VISIBLE);
        linear_keyinfra_vclinic.setVisibility(View.VISIBLE);
        linear_keyinfra_electricity.setVisibility(View.VISIBLE);
        linear_keyinfra_tapwater.setVisibility(View.VISIBLE);
        linear_keyinfra_telephone.setVisibility(View.VISIBLE);
        linear_keyinfra_cleanenergy.setVisibility(View.VISIBLE);
        linear_keyinfra_kwall.setVisibility(View.VISIBLE);
        linear_keyinfra_drainage.setVisibility(View.VISIBLE);
        linear_keyinfra_factivity.setVisibility(View.VISIBLE);
        img_economic_up.setVisibility(View.VISIBLE);
        img_economic_down.setVisibility(View.GONE);
        linear_economic_soil.setVisibility(View.VISIBLE);
        linear_economic_seed.setVisibility(View.VISIBLE);
        linear_economic_fertilizer.setVisibility(View.VISIBLE);
        img_health_up.setVisibility(View.VISIBLE);
        img_health_down.setVisibility(View.GONE);
        linear_health_disposal.setVisibility(View.VISIBLE);
        linear_health_biogas.setVisibility(View.VISIBLE);
        linear_health_toilet.setVisibility(View.VISIBLE);
        linear_health_anganwadi.setVisibility(View.VISIBLE);
        linear_health_uanganwadi.setVisibility(View.VISIBLE);
        linear_health_immunized.setVisibility(View.VISIBLE);
        linear_health_icds.setVisibility(View.VISIBLE);
        img_women_up.setVisibility(View.VISIBLE);
        img_women_down.setVisibility(View.GONE);
        linear_women_mobilized.setVisibility(View.VISIBLE);
        linear_women_agriworker.setVisibility(View.VISIBLE);
        linear_women_producer.setVisibility(View.VISIBLE);
        linear_women_liveworker.setVisibility(View.VISIBLE);
    }
}

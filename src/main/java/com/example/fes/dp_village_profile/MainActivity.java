/*
 * Lets the user pick a region through five cascading spinners and opens SelectProfile with report
 * URLs for the chosen level. onCreate rebuilds the local tables and fetches the state list. Each
 * spinner choice stores its id and encoded name in fields, empties the lower levels and calls
 * select, whose Volley reply fills parallel id/name lists and the next spinner's adapter. The Go
 * button turns those fields into URLs, waiting first on image_url's request when a panchayat or
 * village is chosen. A separate path downloads a newer app package and opens the installer only
 * when its signature matches.
 */
package com.example.fes.dp_village_profile;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All selection state lives in fields rather than being passed along, so the spinner listeners,
 * the Volley callbacks and the Go handler all read and write the same values on the main thread.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The spinners form a chain in which a choice in one refills the next: state fills district,
     * district fills block, and block fills panchayat and village together from a single reply.
     */
    Spinner state, district, block, panchayat, village;
    Button btnGo;
    /**
     * Filled by updateAPK: versionCode and updateURL come from the server reply and apkVersion
     * from the installed package; the two version strings are later compared as floats.
     */
    String versionCode = "",updateURL = "",apkVersion = "";
    /**
     * File name under the public Downloads directory; updateApp deletes any file already at that
     * path before it queues a new download.
     */
    String APK_FILENAME = "test-update.apk";
    String JSON_URL = "http://203.0.113.15/odk/default/0.4/app-version";
    /**
     * Passed to the DownloadManager request as its title and description.
     */
    String UPDATE_TITLE = "New update for test app!";
    String UPDATE_DESCRIPTION = "A new update with fixed bugs!";

    /*-----------url Variables------------*/
    private String stateID,statename,disID,disname,blockID,blockname,panchayatID,panchayatname,villageID,villagename,ATaglanceurl,gpdpurl,b_url,validate,type_b;
    /**
     * isvalidate is reset to true by generateurl, generategpdpurl and image_url and set to false
     * when a choice is rejected; the Go handler goes on only while it is true.
     */
    boolean isvalidate,exit;
    /**
     * Holds the body of the last reply so the parse branches can read it again; error callbacks
     * set it to "".
     */
    String result1 = null;
    InputStream is = null;
    String line = null;
    JSONObject jsonobject,jsonobject2;
    /**
     * Each level keeps two parallel lists, ids and display names, where index j of one matches
     * index j of the other; spinner position p maps to index p-1 because of the leading
     * placeholder row.
     */
    ArrayList<String> state_id = new ArrayList<String>();
    ArrayList<String> state_arr = new ArrayList<String>();
    /**
     * select only appends to these lists, so the listener of the level above clears them before
     * each new request; without that, entries from the previous parent would pile up.
     */
    ArrayList<String> district_id = new ArrayList<String>();
    ArrayList<String> district_arr = new ArrayList<String>();
    ArrayList<String> block_id = new ArrayList<String>();
    ArrayList<String> block_arr = new ArrayList<String>();
    /**
     * Panchayat and village are filled by the same reply, so they are cleared together, both in
     * the block listener and in showInternetDialogPan_Vil.
     */
    ArrayList<String> panchayat_id = new ArrayList<String>();
    ArrayList<String> panchayat_arr = new ArrayList<String>();
    ArrayList<String> village_id = new ArrayList<String>();
    ArrayList<String> village_arr = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // A permit-all thread policy means StrictMode reports nothing for disk or network work on
        // the main thread, such as the database work done in create_tables during onCreate.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // These calls assume the theme provides a support action bar; getSupportActionBar returns
        // null otherwise and the first call would throw a NullPointerException.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.feslogo);
        getSupportActionBar().setTitle("Location At A Glance");
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected routes to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Listeners are attached below; their ids and names stay null or empty until the user
        // picks a row.
        state=findViewById(R.id.spinner_state);
        district=findViewById(R.id.spinner_district);
        block=findViewById(R.id.spinner_block);
        panchayat=findViewById(R.id.spinner_panchayat);
        village=findViewById(R.id.spinner_village);

        btnGo =findViewById(R.id.btn_go);


        // Go handler: builds the report URLs from the current selection fields and starts
        // SelectProfile, directly for state, district and block, or after the map image request
        // for panchayat and village.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Both URLs are built before the network check. The second call applies the
                    // same rules as the first, so it runs only for a valid choice and an invalid
                    // one shows its dialog once.
                    ATaglanceurl = generateurl();
                    gpdpurl = isvalidate ? generategpdpurl() : null;

                    // Offline, nothing is launched and the dialog's button opens Splash_screen
                    // instead.
                    if(isNetworkAvailable()){
                        // When false, generateurl has already shown its toast or dialog, so the
                        // handler stops silently.
                        if(isvalidate == true) {
                            // Panchayat or village level needs a map image first: image_url sends
                            // its request and its callback starts SelectProfile. For example, with
                            // only state and district chosen, validate is "District" and the
                            // branch below starts SelectProfile at once with a null image URL.
                            if (statename != null && disname != null && blockname != null && (panchayatname != null || villagename != null)) {
                                image_url();
                            } else {
                                b_url = null;
                                // SelectProfile receives four extras: "url" for the at-a-glance
                                // page, "gpdpurl" for the report, "imageurl" for the map and
                                // "type" for the level name.
                                Intent i = new Intent(getApplicationContext(), SelectProfile.class);
                                i.putExtra("url", ATaglanceurl);
                                i.putExtra("gpdpurl", gpdpurl);
                                i.putExtra("imageurl", b_url);
                                i.putExtra("type", validate);
                                startActivity(i);
                            }
                        }
                    }else{

                        showInternetDialog("Internet Required");

                    }
            }
        });

        // Tables are rebuilt and states fetched only when online at creation; otherwise the
        // spinners stay empty and the dialog leads to Splash_screen.
        if(!isNetworkAvailable()){
            showInternetDialog("Internet Required");

        }else {
            // Drops and recreates the five region tables each time this activity is created.
            create_tables();
            String url2 = "https://portal.example/explore/php/getStateList.php";
            // The reply must carry responseTypegetStateList equal to "1"; the "stateonly" branch
            // then fills state_id, state_arr and the state spinner.
            select(url2, "responseTypegetStateList", "stateonly");
        }

        //=====////onclick states////=======//

        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // State chosen: empties everything below, records the state id and encoded name, then
            // requests the district list for that state.
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // Block lists are cleared here as well, since a new state makes all existing
                // blocks stale.
                district_id.clear();
                district_arr.clear();
                block_id.clear();
                block_arr.clear();


                // Removing the adapters blanks the lower spinners so no choice from the previous
                // state stays visible.
                district.setAdapter(null);
                block.setAdapter(null);
                panchayat.setAdapter(null);
                village.setAdapter(null);
                //position 0 is the "nothing selected" row, so the id falls back to "" there
                stateID = null;
                try{

                    // Example: position 3 reads state_id index 2. At position 0, get(-1) throws
                    // IndexOutOfBoundsException and the catch sets "".
                    stateID = String.valueOf(state_id.get(position-1));
                }catch(Exception e){

                    stateID = "";
                }

                //stays null when no state is selected
                statename = null;
                try {
                    // If getSelectedItem returns null, toString throws and the catch leaves
                    // statename null, so no request is sent below.
                    statename = state.getSelectedItem().toString();

                }catch (Exception e){

                    statename = null;
                }

                // Only a selected state triggers the district request.
                if(statename!=null) {

                    // Names go into query strings, so they are percent-encoded; "New Town" becomes
                    // "New%20Town" and "Daman & Diu" becomes "Daman%20%26%20Diu".
                    statename = Uri.encode(statename);

                    // sc carries the state id and sn the encoded name; stateID can be "" if the
                    // index lookup failed.
                    String url1 = "https://portal.example/explore/php/getPAList.php?sc=" + stateID + "&sn=" + statename;

                    //check for network availability
                    if(isNetworkAvailable()) {

                        // The "district" branch appends to district_id and district_arr and
                        // installs the district adapter.
                        select(url1, "responseTypegetgnPAList", "district");
                    }else{

                        showInternetDialog("Internet Required");
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

       //=====////onclick district////=======//

        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // District chosen: empties block, panchayat and village, records the district id and
            // encoded name, then requests the block list.
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // Panchayat and village lists are not cleared here, only their spinners; the block
                // listener clears those lists before refilling them.
                block_id.clear();
                block_arr.clear();


                block.setAdapter(null);
                panchayat.setAdapter(null);
                village.setAdapter(null);

                //stays null when no district is selected
                disID = null;
                try {

                    // Same offset as for states: position p reads district_id index p-1.
                    disID = String.valueOf(district_id.get(position-1));
                }catch(Exception e){

                    disID = null;

                }

                disname = null;
                try {
                    disname = district.getSelectedItem().toString();
                }catch (Exception e){

                    disname = null;
                }

                if(disname!=null) {

                    // Encoded the same way as the state name, so spaces and reserved characters
                    // cannot break the query string.
                    disname = Uri.encode(disname);

                    // The request carries the whole path chosen so far, state name and code plus
                    // district name and code, with names already encoded.
                    String url1 = "https://portal.example/explore/php/getPAList.php?stateName=" + statename + "&stateCode=" + stateID + "&distName=" + disname + "&distCode=" + disID;

                    //check for network availability
                    if(isNetworkAvailable()) {

                        // The "block" branch fills block_id, block_arr and the block spinner.
                        select(url1, "responseTypegetgnPAList", "block");
                    }else{

                        showInternetDialog("Internet Required");
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

       //=====////onclick block////=======//

        block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Block chosen: empties panchayat and village, records the block id and encoded name,
            // then requests both lower lists in one call.
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // Both pairs are cleared because the single "panchayat/village" reply refills all
                // four lists.
                panchayat_id.clear();
                panchayat_arr.clear();
                village_id.clear();
                village_arr.clear();


                panchayat.setAdapter(null);
                village.setAdapter(null);

                //falls back to "" when no block is selected
                blockID = null;
                try{

                    // Position p reads block_id index p-1; the placeholder row at position 0 falls
                    // to the catch and gives "".
                    blockID = String.valueOf(block_id.get(position-1));
                }catch(Exception e){

                    blockID = "";
                }

                blockname = null;
                try {
                    blockname = block.getSelectedItem().toString();
                }catch (Exception e){

                    blockname = null;
                }

                if(blockname!=null) {

                    // Encoded before use in the URL, as at the levels above.
                    blockname = Uri.encode(blockname);

                    // Adds sdName and sdCode for the block to the state and district parameters.
                    String url1 = "https://portal.example/explore/php/getPAList.php?stateName=" + statename + "&stateCode=" + stateID + "&distName=" + disname + "&distCode=" + disID + "&sdName=" + blockname + "&sdCode=" + blockID;
                    // Writes the request URL to standard output.
                    System.out.println("url is "+url1);
                    //check for network availability
                    if(isNetworkAvailable()) {
                        // The "panchayat/village" branch fills both lower spinners from the same
                        // reply.
                        select(url1, "responseTypegetgnPAList", "panchayat/village");
                    }else {

                        showInternetDialog("Internet Required");
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

       //=====////onclick panchayat////=======//

        panchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Panchayat chosen: sends no request, only records the id and name that generateurl
            // and image_url read when Go is pressed.
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                //falls back to "" when no panchayat is selected
                panchayatID =null;
                try {
                    // Position p reads panchayat_id index p-1; position 0 leaves "".
                    panchayatID =  String.valueOf(panchayat_id.get(position-1));
                }catch(Exception e) {

                    panchayatID = "";

                }

                panchayatname = null;
                try {
                    panchayatname = panchayat.getSelectedItem().toString();
                }catch (Exception e){

                    panchayatname = null;
                }

                if(panchayatname!=null) {
                    // Only spaces are encoded here, for example "Ram Nagar" becomes "Ram%20Nagar";
                    // the name is used only as a non-null marker by the URL builders.
                    panchayatname = panchayatname.replace(" ", "%20");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

       //=====////onclick village ////=======//

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                // Village chosen: like the panchayat handler, it only records the id and name for
                // the Go handler.
                villageID = null;
                //falls back to "" when no village is selected

                try {
                    // Position p reads village_id index p-1; position 0 leaves "".
                    villageID = String.valueOf(village_id.get(position-1));
                }catch(Exception e){

                    villageID = "";
                }

                villagename = null;
                try {
                    villagename = village.getSelectedItem().toString();
                }catch (Exception e){

                    villagename = null;
                }

                if(villagename!=null) {
                    // Spaces become %20, as for the panchayat name.
                    villagename = villagename.replace(" ", "%20");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

    }

    //creating tables if not present
    void create_tables()
    {
        // Every column is VARCHAR; district adds parent_id, and block, panchayat and village add
        // both parent_id and parent_name.
        final String TABLE_STATE = "CREATE TABLE IF NOT EXISTS state(id VARCHAR,name VARCHAR);";
        final String TABLE_DISTRICT = "CREATE TABLE IF NOT EXISTS district(id VARCHAR,name VARCHAR,parent_id VARCHAR);";
        final String TABLE_BLOCK = "CREATE TABLE IF NOT EXISTS block(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);";
        final String TABLE_PANCHAYAT = "CREATE TABLE IF NOT EXISTS panchayat(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);";
        final String TABLE_VILLAGE = "CREATE TABLE IF NOT EXISTS village(id VARCHAR,name VARCHAR,parent_id VARCHAR,parent_name VARCHAR);";



        SQLiteDatabase newDB;
        // drop the tables before creating them again

        newDB = openOrCreateDatabase("villageProfile", Context.MODE_PRIVATE, null);//code to create or open database
        // All drops share one try, so an exception from any drop, such as a table not existing on
        // first launch, skips the drops after it; the CREATE IF NOT EXISTS statements then add
        // whichever tables are missing.
        try{
            newDB.execSQL("drop table state");
            newDB.execSQL("drop table district");
            newDB.execSQL("drop table block");
            newDB.execSQL("drop table panchayat");
            newDB.execSQL("drop table village");
        }
        catch (Exception e){}
        // Runs after the drops, so each table exists again and is empty whenever its drop
        // succeeded.
        newDB.execSQL(TABLE_STATE);//code to create table if it doesn't exists in the opened or created database
        newDB.execSQL(TABLE_DISTRICT);
        newDB.execSQL(TABLE_BLOCK);
        newDB.execSQL(TABLE_PANCHAYAT);
        newDB.execSQL(TABLE_VILLAGE);
        // The handle is closed here; each call opens the database again.
        newDB.close();

    }

    // a method to fill the spinners
    public void select(String url, final String responseIdentify, final String jsonparsing) {

        // Spinner loader: shows a progress dialog, sends a GET through the shared Volley queue
        // and, on reply, checks the flag named by responseIdentify, then lets jsonparsing choose
        // which lists and spinner to fill.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...PLease wait");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Kept so each branch can parse the reply again from the field.
                        result1 = response;

                        // Dismissed before parsing, so a parse failure further down cannot leave
                        // the dialog on screen.
                        pDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);


                            // get returns an Object, so the flag must be the JSON string "1"; a
                            // numeric 1 would come back as an Integer, fail equals and show the
                            // message. A missing flag key throws, and the outer catch ends the
                            // callback silently.
                            if (!obj.get(responseIdentify).equals("1")) {
                                // On failure the server's "message" text is shown; a missing key
                                // throws and is swallowed by the outer catch.
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {

                                try {

                                    // The value must match one of the four labels passed by
                                    // callers; any other label fills nothing.
                                    switch (jsonparsing) {
                                        case "district":

                                            JSONObject jsonObject1 = new JSONObject(result1);

                                            // Names and codes are read as text and parsed into
                                            // arrays; they are matched by index, so
                                            // getgnDistCodeList must have at least as many entries
                                            // as the names list.
                                            String districtnames = jsonObject1.getString("getgnDistNameList");
                                            String districtcode = jsonObject1.getString("getgnDistCodeList");
                                            JSONArray arrayd_n = new JSONArray(districtnames);
                                            JSONArray arrrayd_c = new JSONArray(districtcode);
                                            // If the codes array is shorter, get(j) throws
                                            // JSONException, the inner catch ends the branch and
                                            // the spinner gets no adapter.
                                            for (int j = 0; j < arrayd_n.length(); j++) {
                                                ContentValues cv = new ContentValues();
                                                cv.put("name", String.valueOf(arrayd_n.get(j)));
                                                cv.put("id", String.valueOf(arrrayd_c.get(j)));
                                                district_id.add(String.valueOf(arrrayd_c.get(j)));
                                                district_arr.add(String.valueOf(arrayd_n.get(j)));
                                            }

                                            // The adapter wraps district_arr itself, so both share
                                            // one list.
                                            final ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, district_arr);
                                            districtAdapter.setDropDownViewResource(R.layout.dropdown);

                                            // The listeners' position-1 lookups rely on this
                                            // wrapper adding one leading placeholder row before
                                            // the real entries.
                                            district.setAdapter(new NothingSelectedSpinnerAdapter(districtAdapter, R.layout.nothing_selected_district, getApplicationContext()));

                                            break;

                                        case "block":

                                            JSONObject jsonObject2 = new JSONObject(result1);

                                            // Same pattern as districts, using the block name and
                                            // code keys.
                                            String blocknames = jsonObject2.getString("getgnBlockNameList");
                                            String blockcode = jsonObject2.getString("getgnBlockCodeList");
                                            JSONArray arrayb_n = new JSONArray(blocknames);
                                            JSONArray arrrayb_c = new JSONArray(blockcode);
                                            for (int j = 0; j < arrayb_n.length(); j++) {
                                                ContentValues cv = new ContentValues();
                                                cv.put("name", String.valueOf(arrayb_n.get(j)));
                                                cv.put("id", String.valueOf(arrrayb_c.get(j)));
                                                block_id.add(String.valueOf(arrrayb_c.get(j)));
                                                block_arr.add(String.valueOf(arrayb_n.get(j)));
                                            }

                                            final ArrayAdapter<String> blockAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, block_arr);
                                            blockAdapter.setDropDownViewResource(R.layout.dropdown);

                                            block.setAdapter(new NothingSelectedSpinnerAdapter(blockAdapter, R.layout.nothing_selected_block, getApplicationContext()));

                                            break;

                                        case "panchayat/village":

                                            JSONObject jsonObject3 = new JSONObject(result1);

                                            // All four keys must be present; a missing one throws
                                            // before any list is filled, so neither spinner
                                            // changes.
                                            String panchayatnames = jsonObject3.getString("getgnPanNameList");
                                            String panchayatcode = jsonObject3.getString("getgnPanCodeList");
                                            String villagenames = jsonObject3.getString("getgnVillNameList");
                                            String villagecode = jsonObject3.getString("getgnVillCodeList");

                                            JSONArray arrayp_n = new JSONArray(panchayatnames);
                                            JSONArray arrayp_c = new JSONArray(panchayatcode);
                                            JSONArray arrayv_n = new JSONArray(villagenames);
                                            JSONArray arrayv_c = new JSONArray(villagecode);


                                            // p and v are the entry counts for panchayats and
                                            // villages in this reply.
                                            int p = arrayp_n.length();
                                            int v = arrayv_n.length();

                                            // Each pair is added in its own try, so one bad index
                                            // skips only that entry and the loop goes on.
                                            if (p > 0) {

                                                for (int j = 0; j < arrayp_n.length(); j++) {

                                                    try {
                                                        panchayat_id.add(String.valueOf(arrayp_c.get(j)));
                                                        panchayat_arr.add(String.valueOf(arrayp_n.get(j)));

                                                    } catch (Exception e) {

                                                    }
                                                }
                                            }

                                            // Villages are filled the same way whenever the reply
                                            // contains any.
                                            if (v > 0) {


                                                for (int j = 0; j < arrayv_n.length(); j++) {

                                                    try {

                                                        village_id.add(String.valueOf(arrayv_c.get(j)));
                                                        village_arr.add(String.valueOf(arrayv_n.get(j)));

                                                    } catch (Exception e) {

                                                    }
                                                }

                                            } else {

                                                for (int j = 0; j < arrayv_n.length(); j++) {

                                                    try {
                                                        panchayat_id.add(String.valueOf(arrayp_c.get(j)));
                                                        panchayat_arr.add(String.valueOf(arrayp_n.get(j)));
                                                    } catch (Exception e) {

                                                    }

                                                    try {

                                                        village_id.add(String.valueOf(arrayv_c.get(j)));
                                                        village_arr.add(String.valueOf(arrayv_n.get(j)));

                                                    } catch (Exception e) {

                                                    }
                                                }
                                            }


                                            // Both adapters are installed on every successful
                                            // reply, even when one of the lists is empty.
                                            final ArrayAdapter<String> panchayatAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, panchayat_arr);
                                            panchayatAdapter.setDropDownViewResource(R.layout.dropdown);

                                            panchayat.setAdapter(new NothingSelectedSpinnerAdapter(panchayatAdapter, R.layout.nothing_selected_panchayat, getApplicationContext()));


                                            final ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, village_arr);
                                            villageAdapter.setDropDownViewResource(R.layout.dropdown);

                                            village.setAdapter(new NothingSelectedSpinnerAdapter(villageAdapter, R.layout.nothing_selected_village, getApplicationContext()));

                                            break;
                                        // Requested from onCreate; these state lists are not
                                        // cleared before filling.
                                        case "stateonly":

                                            JSONObject jsonObject = new JSONObject(result1);

                                            String statenames = jsonObject.getString("getgnStateNameList");
                                            String statecode = jsonObject.getString("getgnStateCodeList");


                                            JSONArray arrays_n = new JSONArray(statenames);
                                            JSONArray arrrays_c = new JSONArray(statecode);

                                            for (int j = 0; j < arrays_n.length(); j++) {
                                                ContentValues cv = new ContentValues();
                                                cv.put("name", String.valueOf(arrays_n.get(j)));
                                                cv.put("id", String.valueOf(arrrays_c.get(j)));
                                                state_id.add(String.valueOf(arrrays_c.get(j)));
                                                state_arr.add(String.valueOf(arrays_n.get(j)));

                                            }

                                            // Wraps state_arr with the placeholder row in the same
                                            // way as the other levels.
                                            final ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, state_arr);
                                            stateAdapter.setDropDownViewResource(R.layout.dropdown);

                                            state.setAdapter(new NothingSelectedSpinnerAdapter(stateAdapter, R.layout.nothing_selected_state, getApplicationContext()));

                                            break;

                                    }
                                } catch (JSONException e) {

                                }

                            }
                        } catch (JSONException e) {

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure shows Volley's message, closes the dialog and clears
                // result1; the spinners are left unchanged.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
                result1 = "";
            }
        }) {

            // Returns an empty map; Volley reads these params only for request bodies, so they add
            // nothing to this GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onResume() {
        // Runs each time the activity comes to the foreground, including right after onCreate.
        super.onResume();
        if(!isNetworkAvailable()){
            showInternetDialog("Internet Required");
        }
    }

    //internet check

    public boolean isNetworkAvailable() {
        // The system connectivity service is used only to read the active network.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    //internet connection affirmation dialog
    public void showInternetDialog( String message){
        // Non-cancelable error dialog, also used for messages that are not about the network; its
        // only way out is the button, which opens Splash_screen and then dismisses the dialog.
        final Dialog dialog= new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //for hiding title
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box); //custom layout
        ImageView im=dialog.findViewById(R.id.a);
        im.setImageResource(R.drawable.ic_error);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, open the splash screen and close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Splash_screen.class);
                startActivity(i);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //fetch data alertdialog
    public void showcancelDialog(String message){
        // Non-cancelable message dialog whose cancel image only dismisses it.
        final Dialog dialog= new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //for hiding title
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout); //custom layout
        ImageView im=dialog.findViewById(R.id.btnCancel);
        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        // if button is clicked, close the custom dialog
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown when both a panchayat and a village are chosen; its button rebuilds the block-level
     * request so both lower spinners are refilled and neither stays selected.
     */
    public void showInternetDialogPan_Vil( String message){
        final Dialog dialog= new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //for hiding title
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box); //custom layout
        ImageView im=dialog.findViewById(R.id.a);
        im.setImageResource(R.drawable.ic_error);
        TextView text = dialog.findViewById(R.id.text_dialog);
       text.setText(message);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, reload panchayats and villages and close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same URL as the block listener builds, using the already encoded names stored in
                // the fields.
                String url = "https://portal.example/explore/php/getPAList.php?stateName="+statename+"&stateCode="+stateID+"&distName="+disname+"&distCode="+disID+"&sdName="+blockname+"&sdCode="+blockID;
                // The reply appends to the lists, so they are emptied first, as on a block choice.
                panchayat_id.clear();
                panchayat_arr.clear();
                village_id.clear();
                village_arr.clear();
                //check for network availability
               if(isNetworkAvailable()) {
                   // Refills both spinners through the "panchayat/village" branch of select.
                   select(url, "responseTypegetgnPAList", "panchayat/village");
               }else{
                   showInternetDialog("Internet Required");}
                // The dialog closes whether or not the reload was sent.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picks the deepest chosen level from which names are null and returns its at-a-glance URL,
     * setting validate to the level name. Example: state, district, block and village chosen with
     * panchayat null gives villageID with region gnVill and validate "Village". It returns null
     * with isvalidate false when no state is chosen or both panchayat and village are.
     */
    public String generateurl(){
        String url = null;
        isvalidate = true;
        // Only a state chosen: the state id is sent with region gnState.
        if(statename!=null && disname==null ) {

            url = "https://portal.example/explore/php/AtAGlance.php?wdpaid="+stateID+"&region=gnState";
            validate = "State";

        }

        else if(statename!=null && disname!=null && blockname==null){
            // State and district chosen, no block: the district id with region gnDesig.
            url = "https://portal.example/explore/php/AtAGlance.php?wdpaid="+disID+"&region=gnDesig";
            validate = "District";
        }

        else if(statename!=null && disname!=null && blockname!=null && panchayatname==null && villagename==null){
            // Down to block, with neither panchayat nor village: the block id with region gnPA.
            url = "https://portal.example/explore/php/AtAGlance.php?wdpaid="+blockID+"&region=gnPA";
            validate = "Block";
        }

        else if((statename!=null && disname!=null && blockname!=null && (panchayatname!=null || villagename!=null))){

            // Below block, exactly one of panchayat or village must be chosen.
            if(panchayatname==null){

                url = "https://portal.example/explore/php/AtAGlance.php?wdpaid="+villageID+"&region=gnVill";
                validate = "Village";
            }else if(panchayatname!=null && villagename!=null){

                // Both chosen is rejected: url stays null and the dialog offers to reload both
                // lists.
                isvalidate = false;
                showInternetDialogPan_Vil("Please select either panchayat or village, you can not select both.");
            }else{

                url = "https://portal.example/explore/php/AtAGlance.php?wdpaid="+panchayatID+"&region=gnPan";
                validate = "Panchayat";
            }
        }else{

            // No state chosen at all.
            isvalidate = false;
            Toast.makeText(this, "Region selection required", Toast.LENGTH_LONG).show();
        }
        // Null whenever isvalidate was set false above.
        return url;
    }

    /**
     * Same choice tree as generateurl, for the GPDP report. The Go handler calls it only after
     * generateurl left isvalidate true, so with unchanged fields it takes the same branch and
     * writes the same validate value; its final else shows no toast.
     */
    public String generategpdpurl(){
        String url = null;
        isvalidate = true;
        if(statename!=null && disname==null ) {

            // Each level sends the same id and region code as generateurl does.
            url = "https://portal.example/explore/php/getGPDPReport.php?wdpaid="+stateID+"&region=gnState";
            validate = "State";

        }

        else if(statename!=null && disname!=null && blockname==null){
            url = "https://portal.example/explore/php/getGPDPReport.php?wdpaid="+disID+"&region=gnDesig";
            validate = "District";
        }

        else if(statename!=null && disname!=null && blockname!=null && panchayatname==null && villagename==null){
            url = "https://portal.example/explore/php/getGPDPReport.php?wdpaid="+blockID+"&region=gnPA";
            validate = "Block";
        }

        else if((statename!=null && disname!=null && blockname!=null && (panchayatname!=null || villagename!=null))){

            if(panchayatname==null){

                url = "https://portal.example/explore/php/getGPDPReport.php?wdpaid="+villageID+"&region=gnVill";
                validate = "Village";
            }else if(panchayatname!=null && villagename!=null){

                // Reached only if called without generateurl having rejected the same choice
                // first.
                isvalidate = false;
                showInternetDialogPan_Vil("Please select either panchayat or village, you can not select both.");
            }else{

                url = "https://portal.example/explore/php/getGPDPReport.php?wdpaid="+panchayatID+"&region=gnPan";
                validate = "Panchayat";
            }
        }else{

            isvalidate = false;
        }
        return url;
    }

    /**
     * Called from the Go handler only when a panchayat or village is chosen. It asks the server
     * for the area's extent and, in the callback, builds a map image URL and starts SelectProfile.
     * The return value is read before the reply arrives, so it is the "" set at the start, and the
     * caller ignores it.
     */
    public String image_url(){

        String url_image = null;
        // Reset so a value from an earlier choice is not returned.
        b_url = "";

        if(statename!=null && disname!=null && blockname!=null && (panchayatname!=null || villagename!=null)) {

            if(panchayatname==null){

                // A village is queried by its id with region gnVill.
                url_image = "https://portal.example/explore/php/query.php?wdpaid="+villageID+"&region=gnVill";
                // type_b names the map layer placed after admin: in the image URL.
                type_b = "vill_pca_2011";

            }else if(panchayatname!=null && villagename!=null){

                isvalidate = false;
                showInternetDialogPan_Vil("Please select either panchayat or village, you can not select both.");
            }else{

                // A panchayat is queried by its id with region gnPan and its own layer name.
                url_image = "https://portal.example/explore/php/query.php?wdpaid="+panchayatID+"&region=gnPan";
                type_b = "p_pca_2011";
            }

        }else{

            // The Go handler calls this only with panchayat or village chosen, so this branch is
            // not reached from there.
            showInternetDialog("Region selection required");
        }

        // The dialog stays until the reply or error callback dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...PLease wait");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url_image,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        result1 = response;

                        pDialog.dismiss();

                        try {

                            JSONObject obj = new JSONObject(response);

                            // Unless this flag is the string "1", the callback only dismisses the
                            // dialog and SelectProfile is not started; a missing key throws and
                            // the catch ends it silently.
                            if (obj.getString("responseTypePASUMMARY").equals("1")) {

                                String dataPASUMMARY = obj.getString("dataPASUMMARY");

                                // The summary is a JSON object held as text, so it is parsed again
                                // to read the id and extent fields.
                                obj = new JSONObject(dataPASUMMARY);
                                String PAWDPAID = obj.getString("PAWDPAID");
                                String EXT_MIN_X = obj.getString("EXT_MIN_X");
                                String EXT_MIN_Y = obj.getString("EXT_MIN_Y");
                                String EXT_MAX_X = obj.getString("EXT_MAX_X");
                                String EXT_MAX_Y = obj.getString("EXT_MAX_Y");

                                // Builds a WMS GetMap request for the chosen layer, filtered to
                                // this area's id, as a 150 by 170 PNG in EPSG:4326. The bbox order
                                // is min x, min y, max x, max y; for example extents 77.1, 28.4,
                                // 77.3, 28.6 give bbox=77.1,28.4,77.3,28.6.
                                b_url = "https://maps.portal.example/geoserver/admin/wms?service=WMS&version=1.1.0&" +
                                        "request=GetMap&layers=admin:"+type_b+"&cql_filter=mc="+PAWDPAID+"&styles=&bbox="+EXT_MIN_X+
                                        ","+EXT_MIN_Y+","+EXT_MAX_X+","+EXT_MAX_Y+"&width=150&height=170&" +
                                        "srs=EPSG:4326&format=image%2Fpng";
                                // Writes the image URL to standard output.
                                System.out.println("imageUrl is "+b_url);

                                // Carries the URLs built earlier by the Go handler, plus the image
                                // URL just built.
                                Intent i = new Intent(getApplicationContext(), SelectProfile.class);
                                i.putExtra("url", ATaglanceurl);
                                i.putExtra("gpdpurl", gpdpurl);
                                i.putExtra("imageurl", b_url);
                                i.putExtra("type", validate);
                                startActivity(i);
                            }
                        } catch (JSONException e) {

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
                result1 = "";
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
        // Returns before the reply arrives, so the value is the "" set at the top.
        return b_url;
    }

    //=======Action bar items===========//
    @Override
    public void onBackPressed() {
        // Opens NavActivity before the default back handling finishes this activity.
        Intent i = new Intent(this, NavActivity.class);
        startActivity(i);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up arrow is treated the same as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //===============////Checking for updates to app==================/////

        private void updateAPK () {

            //Check for update only if network is available
            if(isNetworkAvailable()) {
                // Update check: fetches the latest version and download URL as JSON, compares that
                // version with the installed versionName and calls updateApp when the server's is
                // higher.
                Log.d("DEBUG: ", "Network is available. Checking for updates...");

                // Initialize a new JsonObjectRequest instance
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                        Request.Method.GET,
                        "https://portal.example/app/latest/",
                        null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    //Reading the latest version and its download url
                                    versionCode = response.getString("version");
                                    // Both keys must be present; a missing one throws
                                    // JSONException, which is caught and logged below.
                                    updateURL = response.getString("url");

                                    try {
                                        // Reads versionName rather than versionCode; if the lookup
                                        // fails, apkVersion stays "" and the float parse below
                                        // throws NumberFormatException, which is caught.
                                        PackageInfo pInfo = MainActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
                                        apkVersion = String.valueOf(pInfo.versionName);
                                        Log.d("Version code", apkVersion);
                                    } catch (PackageManager.NameNotFoundException e) {
                                    }
                                    // Versions are compared as numbers: "1.2" over "1.1" updates,
                                    // but "1.10" parses to 1.1 and ranks below "1.9", and a value
                                    // like "1.2.3" cannot be parsed and is only logged.
                                    if (Float.valueOf(versionCode) > Float.valueOf(apkVersion)) {
                                        Log.d("DEBUG: ", "UPDATING from " + apkVersion + " to " + versionCode);
                                        Log.d("DEBUG: ", "URL: " + updateURL);
                                        updateApp();

                                    } else {

                                        // This dialog's button opens Splash_screen.
                                        showInternetDialog("NO NEED TO UPDATE..YOU ALREADY HAVE LATEST VERSION");
                                        Log.d("DEBUG: ", "NO NEED TO UPDATE FROM " + apkVersion + " to " + versionCode);
                                    }
                                } catch (JSONException | NumberFormatException e) {
                                    Log.d("DEBUG: ", e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                            }
                        }
                );

                // Sent through the same shared Volley queue as the spinner requests.
                VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);
            }else{//No need to check for updates, no network available
                // Offline, only a toast and a log line are produced.
                Toast.makeText(getApplicationContext(),"Please check....Network is unavailable",Toast.LENGTH_LONG).show();
                Log.d("DEBUG: ", "Network is unavailable. Not checking for updates.");
            }
        }





    //Downloading App
    public void updateApp()
    {
        // Downloads the package at updateURL into the public Downloads directory and registers a
        // receiver that installs it once that download completes. updateURL must already be set by
        // updateAPK.
        if(isNetworkAvailable()) {
            //Getting directory for Download Manager
            String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";//requires Permission
            //Setting filename
            destination += APK_FILENAME;
            //Getting local path
            final Uri uri = Uri.parse("file://" + destination);
            // Kept as a plain path for the signature check and for deleting a rejected file.
            final String apkPath = destination;
            //Deleting old file
            File file = new File(destination);
            // Removes a file left at the same path by an earlier download before the new one is
            // queued.
            if (file.exists())
                file.delete();

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateURL));
            //Description of update
            request.setDescription(UPDATE_DESCRIPTION);
            //Title of update
            request.setTitle(UPDATE_TITLE);
            //Destination
            request.setDestinationUri(uri);

            //Download Manager used
            final DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            // The id is kept so the receiver can tell this download's completion from others.
            final long downloadId = manager.enqueue(request);
            //Listens for update completion
            BroadcastReceiver onComplete = new BroadcastReceiver() {

                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    // The completion broadcast is sent for every finished download, so any other
                    // id is ignored.
                    long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (completedId != downloadId) {
                        return;
                    }
                    // A package that fails the check is deleted and the receiver is removed, so
                    // the installer is never opened for it.
                    if (!matchesInstalledSignature(apkPath)) {
                        new File(apkPath).delete();
                        unregisterReceiver(this);
                        Toast.makeText(getApplicationContext(), "The downloaded update could not be verified", Toast.LENGTH_LONG).show();
                        Log.d("DEBUG: ", "Downloaded update does not match the installed app signature.");
                        return;
                    }
                    // The installer is opened on the downloaded file with the MIME type that
                    // DownloadManager reports for it.
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    install.setDataAndType(uri, manager.getMimeTypeForDownloadedFile(downloadId));
                    startActivity(install);

                    // Unregistering makes the receiver act only once; the activity then finishes
                    // while the installer runs.
                    unregisterReceiver(this);
                    finish();
                }
            };
            //Register receiver for when .apk download is compete
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }else{//Network isn't available

            showInternetDialog("Internet Required");
            Log.d("DEBUG: ", "Network is unavailable. Not checking for updates.");
        }
    }


    //Checks that a downloaded archive is this app, signed with the same certificates
    private boolean matchesInstalledSignature(String apkPath) {
        // Returns true only when the downloaded package has this app's package name and the same
        // signature array as the installed app. Arrays.equals compares element by element, so
        // count and order must match: one identical certificate on each side passes, while an
        // extra certificate fails.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // A package that cannot be parsed, or a missing or empty signature set on either side,
            // counts as no match.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Equal signatures alone are not enough; the package name must also be this app's.
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown only if this app's own package cannot be found; treated as no match.
            return false;
        }
    }

    //Checking for Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 23 is handled, and a grant in its first result starts updateApp.
        switch (requestCode) {
            case 23:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateApp();
                }
                return;
        }
    }
}

/*
 * Main screen with a navigation drawer that opens the survey form and saved-file list, plus an
 * options menu for the app version, self-update and an about dialog. The update path starts in
 * updateAPK, which fetches the latest version with Volley and, when it is newer, calls updateApp
 * to download the APK and open the installer only after isSignedLikeThisApp matches its package
 * and signatures. select downloads location lists over HTTP and writes them into the cwb_db tables
 * that setstate and setdistrict read back into parallel id and name lists. select also sets the
 * IS_DATA_DOWNLOADED flag in app_data, which onCreate reads. Several methods reopen the same
 * database and share the list and string fields declared on the activity.
 */
package com.example.fes.dp_village_profile;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the NavigationView listener in onCreate, so drawer taps arrive at
 * onNavigationItemSelected.
 */
public class NavActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Preference key under which checkAppStart stores the last seen versionCode; a missing key
     * reads back as -1.
     */
    private static final String LAST_APP_VERSION = "last_app_version";
    Spinner state, district;
    Button cancel1;
    /**
     * versionCode and updateURL are filled from the server JSON in updateAPK and read by
     * updateApp. updateApp therefore needs a prior successful check to know its file name and
     * download address.
     */
    String versionCode = "";
    String updateURL = "";
    String apkVersion = "";
    /**
     * Prefix of the downloaded file name; updateApp appends versionCode and ".apk".
     */
    String APK_FILENAME = "AtAGlance_V";
    String JSON_URL = "http://192.168.12.15/odk/default/0.4/app-version";
    Button submit1,submit;
    String UPDATE_TITLE = "New update for AT A Glance app!";
    String UPDATE_DESCRIPTION = "A new update with enhancement!";
   TextView badge_notification;
    /**
     * Number of rows in cwb_survey as counted by getcount, or 0 when the query fails.
     */
    private int count;
    SQLiteDatabase SQLITEDATABASE;
    /**
     * Receives the formname of each cwb_survey row in getcount.
     */
    ArrayList ID_ArrayList = new ArrayList();
    /**
     * state_id and state_arr are parallel lists filled by setstate, so index i of both describes
     * the same row of the state table.
     */
    ArrayList<String> state_id = new ArrayList();
    ArrayList<String> state_arr = new ArrayList();
   /**
    * dis_id and district_arr are parallel in the same way for the district table, and are filled
    * by setdistrict.
    */
   ArrayList<String> dis_id = new ArrayList();
   ArrayList<String> district_arr = new ArrayList();
    private static Context context;
    JSONObject jsonobject,jsonobject2;
    EditText name,phone;
    /**
     * statename, districtname, stateID and districtID are written to the app_data preferences by
     * the block branch of select.
     */
    private String statename,districtname,stateID,districtID,ab;
    /**
     * result1, is and line carry the HTTP response from the request step of select to its read and
     * parse steps.
     */
    String result1 = null;
    InputStream is = null;
    /**
     * isdatadownloaded mirrors the stored IS_DATA_DOWNLOADED flag at creation; exit records
     * whether back has already been pressed once.
     */
    boolean isdatadownloaded,exit;
    String line = null;

    public static Context getAppContext() { // you can access this from anywhere else
        return NavActivity.context;
    }


    /**
     * Opens the saved-forms list, the same target as the drawer's saved item.
     */
    public void savedform(View view) {
        Intent i = new Intent(NavActivity.this, FileList.class);
        startActivity(i);
    }

    public void pdf(View view) {
    }

    /**
     * Opens MainActivity, the same screen the drawer's nav_camera item starts.
     */
    public void cwb(View view) {
        Intent i = new Intent(NavActivity.this, com.example.fes.dp_village_profile.MainActivity.class);
        startActivity(i);
    }

   @Override
    public void onBackPressed() {

        // The first back press only shows a hint and sets exit. A later press starts the launcher
        // home activity, which leaves this activity in the background instead of finishing it.
        if (exit == false) {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
        } else {//home button will take us to home screen not onpause()
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        }
 }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.feslogo);
        getSupportActionBar().setTitle("Location At A Glance");
        // for displaying logo in the action bar.
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Reads app_data, the same file that select writes the flag into; the default false means
        // the location lists are not stored yet.
        SharedPreferences sharedpreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);

        isdatadownloaded = sharedpreferences.getBoolean(Config.IS_DATA_DOWNLOADED, false);
        System.out.println("isdatadownloaded" + isdatadownloaded);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar so the toolbar shows the drawer icon;
        // syncState matches the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Shows a modal info dialog with message s. Back presses and outside taps do not close it;
     * only its button does.
     */
    public void showInternetDialog(String s) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box);
        ImageView i = dialog.findViewById(R.id.a);
        i.setImageResource(R.drawable.ic_info);
        TextView t = dialog.findViewById(R.id.text_dialog);
        t.setText(s);
        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    //method to check if network available.
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, so both a missing network
        // and one not yet connected count as unavailable.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    // Asks the server for the latest version and starts the update if it is newer
    private void updateAPK() {
        // Without a network no request is queued; the user only gets a toast.
        if (isNetworkAvailable()) {
            Log.d("DEBUG: ", "Network is available. Checking for updates...");

            // Volley delivers onResponse on the main thread, so the response code can show dialogs
            // and start updateApp directly.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.GET, Config.APKUpdate, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // The reply must carry version and url strings. A missing
                                        // key throws JSONException, which is caught below, and no
                                        // update happens.
                                        versionCode = response.getString("version");
                                        updateURL = response.getString("url");
                                        try {
                                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                            // Compares against versionName, not versionCode. If
                                            // the lookup fails, apkVersion keeps its previous
                                            // value, initially "", which makes Float.valueOf throw
                                            // NumberFormatException below.
                                            apkVersion = String.valueOf(pInfo.versionName);
                                            Log.d("Version code", apkVersion);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        // Both strings are parsed as floats. For example, server
                                        // 2.1 against installed 2.0 gives 2.1 > 2.0, which starts
                                        // updateApp. Equal values show the no-update dialog, and
                                        // non-numeric text throws NumberFormatException, which is
                                        // caught and logged.
                                        if (Float.valueOf(versionCode) > Float.valueOf(apkVersion)) {
                                            Log.d("DEBUG: ", "UPDATING from " + apkVersion + " to " + versionCode);
                                            Log.d("DEBUG: ", "URL: " + updateURL);
                                            updateApp();
                                        } else {
                                            showInternetDialog( "NO NEED TO UPDATE..YOU ALREADY HAVE LATEST VERSION");
                                            Log.d("DEBUG: ", "NO NEED TO UPDATE FROM " + apkVersion + " to " + versionCode);
                                        }
                                    } catch (JSONException | NumberFormatException e) {
                                        Log.d("DEBUG: ", e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors are only printed; the user sees no message.
                            error.printStackTrace();
                        }
                    });
            // Queued on the app-wide queue from VolleySingleton rather than a queue owned by this
            // activity.
            VolleySingleton.getInstance(this).addToRequestQueue(jsObjRequest);
        } else {
            Toast.makeText(getApplicationContext(),
                    "Please check....Network is unavailable", Toast.LENGTH_LONG).show();

            Log.d("DEBUG: ", "Network is unavailable. Not checking for updates.");
        }
    }

    // Downloads the new APK and opens the installer when the download is complete
    public void updateApp() {
        // Runs from the update check and from a granted storage permission; it needs versionCode
        // and updateURL already set.
        if (isNetworkAvailable()) {


            // For example, versionCode 2.1 gives Download/AtAGlance_V2.1.apk in public storage.
            // That same path is used as the download destination, for the signature check and for
            // the installer URI.
            String destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

            destination += APK_FILENAME + versionCode + ".apk";
            final String apkPath = destination;
            final Uri uri = Uri.parse("file://" + destination);

            //Delete update file if exists
            File file = new File(destination);
            // Removes any file left at this path by an earlier attempt before the new download is
            // requested.
            if (file.exists()) {
                file.delete(); //delete if file exists
            }

            //set downloadmanager

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateURL));
            request.setDescription(UPDATE_DESCRIPTION);
            request.setTitle(UPDATE_TITLE);
            request.setDestinationUri(uri);

            // get download service and enqueue file
            final DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns at once with an id, which the receiver later uses to ask
            // DownloadManager for the file's MIME type.
            final long downloadId = manager.enqueue(request);

            //set BroadcastReceiver to install app when .apk is downloaded
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {

                    // The downloaded file is checked before any installer is shown; on a mismatch
                    // the file is deleted and the user sees a dialog instead.
                    if (!isSignedLikeThisApp(apkPath)) {
                        Log.d("DEBUG: ", "Downloaded update does not match the installed app's package and signature.");
                        new File(apkPath).delete();
                        unregisterReceiver(this);
                        showInternetDialog("Update could not be verified");
                        return;
                    }

                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The MIME type reported by DownloadManager lets the system pick the package
                    // installer for the ACTION_VIEW intent on the file URI.
                    String mimetype  = manager.getMimeTypeForDownloadedFile(downloadId);

                    install.setDataAndType(uri, mimetype);
                    startActivity(install);


                    unregisterReceiver(this);

                    // Closes this screen once the installer has been started.
                    finish();
                }
            };
            //register receiver for when .apk download is compete
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        } else {
            showInternetDialog( "Internet Required");

            Log.d("DEBUG: ", "Network is unavailable. Not checking for updates.");

        }

    }


    /**
     * Returns true only when the archive at apkPath parses, carries at least one signature, names
     * this app's package, and has a signature array equal to the installed app's. A parse failure,
     * another package name or a failed lookup gives false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares Signature objects pairwise, so both arrays must match in
            // length and in order.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Request code for the storage permission; a grant for this code calls updateApp again.
     */
    private static final int WRITE_EXTERNAL_STORAGE_CODE = 23;

    // We have to listen for RequestPermissionsResult
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    updateApp();
                }
                break;
        }
    }

   @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // nav_camera opens the form screen and saved opens the file list; other ids start nothing.
        if (id == R.id.nav_camera) {

            Intent i = new Intent(NavActivity.this, MainActivity.class);
            startActivity(i);

        } else if (id == R.id.saved) {

            Intent i = new Intent(NavActivity.this, FileList.class);
            startActivity(i);
        }

        // The drawer closes after every item, including ids that start nothing; returning true
        // marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Result of checkAppStart: no stored version, a stored version older than the installed one,
     * or any other case.
     */
    public enum AppStart {
        FIRST_TIME, FIRST_TIME_VERSION, NORMAL;
    }

    /**
     * Reads the stored versionCode, classifies this start, then stores the current version, so
     * only the first call after an install or upgrade returns a value other than NORMAL. If the
     * package lookup fails, NORMAL is returned and nothing is stored.
     */
    public AppStart checkAppStart() {
       PackageInfo pInfo;// stores app's version information
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        AppStart appStart = AppStart.NORMAL; // default
        try {
            // Get current version code
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            //Get saved version code
            int lastVersionCode = sharedPreferences.getInt(LAST_APP_VERSION, -1);//-1 is Key_not_found

            // returning currently installed apps version.
            int currentVersionCode = pInfo.versionCode;

            // check last and current version
            appStart = checkAppStart(currentVersionCode, lastVersionCode);

            // update the shared preference with the current app version.
            sharedPreferences.edit().putInt(LAST_APP_VERSION, currentVersionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {

        }
        return appStart;
    }

    /**
     * Pure comparison with no side effects. -1 gives FIRST_TIME. Last 5 with current 6 gives
     * FIRST_TIME_VERSION. Last 6 or 7 with current 6 gives NORMAL.
     */
    public AppStart checkAppStart(int currentVersionCode, int lastVersionCode) {
        if (lastVersionCode == -1) {

            return AppStart.FIRST_TIME;

        } else if (lastVersionCode < currentVersionCode) {

            return AppStart.FIRST_TIME_VERSION;

        } else if (lastVersionCode > currentVersionCode) {

            return AppStart.NORMAL;
        } else {
            return AppStart.NORMAL;
        }

    }

   /**
    * Reloads state_id and state_arr from the state table of cwb_db. Both lists are cleared first,
    * so repeated calls do not duplicate entries. Read errors are swallowed, leaving the lists
    * filled only up to the failing row.
    */
   public void setstate() {
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM state", null);
        try {
            state_id.clear();
            state_arr.clear();
            // moveToFirst runs only when rows exist, so the do-while reads the first row and stops
            // after the last one.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    state_id.add(cursor.getString(cursor.getColumnIndex("state_id")));
                    state_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());

            }
            cursor.close();
        } catch (Exception e) {
        }


    }

    /**
     * Loads the districts of one state into dis_id and district_arr, then sets them on the
     * district spinner; the district field must already hold a Spinner.
     */
    private void setdistrict(String state_id) {
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
        // The id is bound through the ? placeholder, so an id with quotes cannot change the SQL
        // text.
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM district WHERE state_id=?", new String[]{String.valueOf(state_id)});
        try {
            dis_id.clear();
            district_arr.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    dis_id.add(cursor.getString(cursor.getColumnIndex("district_id")));
                    district_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                }
                while (cursor.moveToNext());

            }
            cursor.close();
        } catch (Exception e) {
        }


            // The adapter uses district_arr directly as its backing list, wrapped with the
            // nothing_selected_state layout.
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getApplicationContext(),R.layout.dropdown, district_arr);
            adapter2.setDropDownViewResource(R.layout.dropdown);
            district.setAdapter(
                    new NothingSelectedSpinnerAdapter(
                            adapter2,
                            R.layout.nothing_selected_state,
                            this));


    }

    // Downloads the location lists (states and districts for "", blocks otherwise) and stores them locally
    public boolean select(String type,String districtid,String name,String phone,String orgname) {
        // Type "" sends an empty form body and stores states and districts. "block" posts
        // district=districtid. Any other type also sends an empty body but is handled like a block
        // download below.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        switch(type) {
            case "":
                break;
            case "block":
                nameValuePairs.add(new BasicNameValuePair("district", districtid));

                break;

        }

        // execute blocks the calling thread until the server answers. On failure a toast is shown,
        // is is not replaced, and the read step below fails and is only logged.
        try {
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(Config.data_login_download);
            httppost.addHeader("Accept", "application/json");
            httppost.addHeader("content-type", "application/x-www-form-urlencoded");
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs);

            httppost.setEntity(entity);

            HttpResponse response = httpclient.execute(httppost);

            HttpEntity entity2 = response.getEntity();
            is = entity2.getContent();
            System.out.println("result123" + is.toString());
            Log.e("pass 1", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            Toast.makeText(getApplicationContext(), "Invalid IP Address",
                    Toast.LENGTH_LONG).show();


        }

        try {
            // The body is JSON, decoded as UTF-8.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result1 = sb.toString();
            System.out.println("RESULT123" + result1);
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());

        }
     String states = null, dists = null, blocks = null;
     String msg;

        // The reply must be a JSON object with status and msg. "true" continues, "false" shows msg
        // and returns false, and any other status returns false silently. Any exception, for
        // example from a missing or unparsable body, shows "No Network Response" and returns
        // false.
        try {
            jsonobject = new JSONObject(result1);
            String data = jsonobject.getString("status");
            msg=jsonobject.getString("msg");
            switch(data) {
                case "true":
                    switch(type) {

                        case "":
                            // getString returns the states and district arrays as text, which is
                            // parsed again into JSONArrays before the inserts.
                            states=jsonobject.getString("states");
                            dists=jsonobject.getString("district");
                            break;
                        default:
                            blocks=jsonobject.getString("blocks");

                            break;

                    }
                    break;
                case "false":
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    return false;
                default:
                    return false;
            }



        } catch (
                Exception e)

        {
            Toast.makeText(getApplicationContext(), "No Network Response",
                    Toast.LENGTH_SHORT).show();
            Log.e("Fail 3", e.toString());
            return false;
        }

        // The rows go into the same database that setstate() reads.
        SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
        // Rows go in through insertOrThrow without a transaction. If one insert fails, for example
        // on a constraint, the loop stops and false is returned, but rows already inserted stay in
        // the table.
        switch (type) {

            case "":
                try {
                    // Each state element needs id and name, which are stored as state_id and name.
                    JSONArray jsonArray = new JSONArray(states);
                    System.out.println(jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ContentValues initialValues = new ContentValues();
                    String state_id = jsonObject.getString("id");
                    initialValues.put("state_id", state_id);
                    String name1 = jsonObject.getString("name");
                    initialValues.put("name", name1);

                    SQLITEDATABASE.insertOrThrow("state", null, initialValues);
                }

            }




        catch(Exception e){
            try{
                e.printStackTrace();
            }
        catch(
        Exception e2
        )

        {
            Toast.makeText(getApplicationContext(), "No Network Response",
                    Toast.LENGTH_SHORT).show();
            Log.e("Fail 3", e2.toString());
            return false;
        }
            // Any failure in the state loop returns false before districts are stored or the flag
            // is set.
            return false;
    }
        try {
                try {
                    // Each district element needs state_id, id and name; state_id links the
                    // district to its state for setdistrict's query.
                    JSONArray jsonArray = new JSONArray(dists);
                    System.out.println(jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ContentValues initialValues = new ContentValues();
                    String state_id = jsonObject.getString("state_id");
                    initialValues.put("state_id", state_id);
                    String district_id = jsonObject.getString("id");
                    initialValues.put("district_id", district_id);
                    String name1 = jsonObject.getString("name");
                    initialValues.put("name", name1);

                    SQLITEDATABASE.insertOrThrow("district", null, initialValues);
                }


            }



            catch(Exception e){
                e.printStackTrace();
                return false;
            }
            // Reloads the state lists from the table just written, so they include the new rows.
            setstate();
            System.out.println("data==" + states);
            System.out.println("userdetail" + dists);

            SharedPreferences sharedpreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // The flag is set only when both arrays were parsed and stored.
            editor.putBoolean(Config.IS_DATA_DOWNLOADED, true);
            editor.commit();
            // The server's msg is shown on success as well as on a "false" status.
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }



        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "No Network Response",
                    Toast.LENGTH_SHORT).show();
            Log.e("Fail 3", e.toString());
            return false;
        }

            break;
            // Every type other than "" lands here. Each block element needs id, name, district_id,
            // min_rate and max_rate; the two rates are stored as text in recharge_rate_min and
            // recharge_rate_max.
            default:
            {
                try {
                    JSONArray jsonArray = new JSONArray(blocks);
                    System.out.println(jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ContentValues initialValues = new ContentValues();
                        String block_id = jsonObject.getString("id");
                        initialValues.put("block_id", block_id);
                        String name1 = jsonObject.getString("name");
                        initialValues.put("name", name1);
                        String district_id = jsonObject.getString("district_id");
                        initialValues.put("district_id", district_id);
                        String recharge_rate_min = jsonObject.getString("min_rate");
                        initialValues.put("recharge_rate_min", recharge_rate_min);
                        String recharge_rate_max = jsonObject.getString("max_rate");
                        initialValues.put("recharge_rate_max", recharge_rate_max);

                        SQLITEDATABASE.insertOrThrow("block", null, initialValues);
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                    return false;
                }

                // Blocks set the same downloaded flag, but only after every block row was
                // inserted.
                SharedPreferences sharedpreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean(Config.IS_DATA_DOWNLOADED, true);
                editor.commit();


                // Stores the current state and district names and ids in the same app_data file
                // that holds the flag.
                sharedpreferences = getSharedPreferences("app_data", Context.MODE_PRIVATE);

                editor = sharedpreferences.edit();
                editor.putString("state", statename);
                editor.putString("district", districtname);
                editor.putString("state_id", stateID);
                editor.putString("district_id", districtID);
                editor.commit();
            }
            break;

        }

        // true is returned only after the chosen branch has stored all of its rows without an
        // exception.
        return true;
    }

    /**
     * Uses its own local database handle, which shadows the field, and closes it at the end.
     */
    protected void getcount() {
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("cwb_db", SQLiteDatabase.OPEN_READWRITE, null);
        Cursor cursor = null;
        // If cwb_survey does not exist, rawQuery throws, cursor stays null and count becomes 0.
        try {
            cursor = SQLITEDATABASE.rawQuery("SELECT * FROM cwb_survey", null);

        } catch (Exception e) {

        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ID_ArrayList.add(cursor.getString(cursor.getColumnIndex("formname")));

                } while (cursor.moveToNext());
            }


            // getCount gives the total row count whatever the cursor position, so reading it after
            // the loop still counts every row.
            count = cursor.getCount();
            cursor.close();
        } else {

            count = 0;
        }
        SQLITEDATABASE.close();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // If the package lookup fails, version stays empty and the item reads "Version ".
        String version = "";
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = pInfo.versionName;
                String code = String.valueOf(pInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e1) {
            }


        menu.findItem(R.id.version).setTitle("Version "+version);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.update) {
            // Exceptions from updateAPK are dropped here; network and parse failures are already
            // handled inside it.
            try{
                updateAPK();
            }
            catch (Exception e){

            }


        }
        // Starts another NavActivity on top of the current one.
        if(id==R.mipmap.feslogo){
            Intent i= new Intent(NavActivity.this, NavActivity.class);
            startActivity(i);
        }
        // The io item shows the fixed about text in a dialog.
        if(id==R.id.io){
            String message="Terra Commons\n" +
                    "Terra Commons (TC) was set up as a response to the need for providing open access to information on social, economic and ecological conditions, and equipping communities with tools and applications for judicious planning and use of natural resources, so that development can be location-specific and community-driven.\n" +
                    "\n" +
                    "Envisaged as an action-oriented initiative, the objective of Terra Commons is to demystify and disseminate interdisciplinary data and information through IT, ICT and geospatial technology and enable end users such as village communities, government officials, NGOs etc. to take informed decisions for the restoration and protection of common natural resources at local, regional and national levels.\n" +
                    "\n" +
                    "The Terra Commons collates, synthesizes, and disseminates information on an online spatial platform and aids in accessing information and planning by:\n" +
                    "\n" +
                    "Creating a Data Platform with different social, economic, environmental and ecological datasets, by pooling together data sets from various sources, and adding more granularities.\n" +
                    "Building an architecture to provide free access to analysed data and build collective insights of contexts at different scales\n" +
                    "Demystifying the data through different tools, visualization and simplified presentations\n" +
                    "Reaching out to rural communities and other stakeholders such as local governments, academia, students, etc.\n" +
                    "Aligning with the larger ‘Digital India’ drive, it is aimed at developing context-specific analytical tools using spatial technology, which are supported on mobile devices and making these available to rural communities as well as decision makers, researchers, students and citizens to influence decision making on nature conservation and land-use planning and enable efficient use of public funds.";
            showcancelDialog(message);
        }



        // Every item is also passed to the superclass, so its default handling still runs.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Works like showInternetDialog, but uses custom_layout and closes through the btnCancel image
     * instead of a button.
     */
    public void showcancelDialog(String s) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_layout);
         ImageView im=dialog.findViewById(R.id.btnCancel);
        TextView t = dialog.findViewById(R.id.text_dialog);
        t.setText(s);

        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}

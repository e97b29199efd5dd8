/*
 * Holds shared constants: server endpoint addresses, and the preference file and key names that
 * screens such as NavActivity use to store and read state.
 */
package com.example.fes.dp_village_profile;

public class Config {
    public static final String STATUS = "2";

   public static final String base="https://atlas-data.example/explore/php/";
    /**
     * Endpoint paths are appended to base, so changing base moves both the upload and the location
     * download endpoints.
     */
    public static final String data_upload=base+"/api/save-form";
    public static final String data_login_download=base+"/api/get-locations";
    public static final   String SHARED_PREF_NAME = "cwb";
    public static final   String EMAIL_SHARED_PREF = "email";
    public static final   String PASSWORD_SHARED_PREF = "password";
    /**
     * Key of the boolean that NavActivity.select sets after storing location lists and that
     * onCreate reads back.
     */
    public static final String IS_DATA_DOWNLOADED="isdatadownloaded";

    public static final String APKUpdate="https://atlas-data.example/app/latest/";
    public static final String image_min="https://atlas-data.example/explore/php/query.php?";
    public static final String map_image="http://192.168.14.101:81/explore/php/query.php?";
    public static final String ataglance="https://atlas-data.example/explore/php/AtAGlance.php?";
    public static final String getstate="https://atlas-data.example/explore/php/getStateList.php";
    public static final String gpdp="https://atlas-data.example/explore/php/getGPDPReport.php?";
}

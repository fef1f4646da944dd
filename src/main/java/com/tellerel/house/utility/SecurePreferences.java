/*
 * Static helpers that read and write string, boolean and int values in one private
 * SharedPreferences file named by strangerVideoChat_Pref, plus key-name constants and a method
 * that empties the file. Every method reopens the file through the given Context and stores it in
 * the shared static field before using it. Every write calls commit, so the value is saved
 * synchronously before the method returns.
 */
package com.tellerel.house.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreferences {

    /**
     * This is a non-final static, so reassigning it sends all later reads and writes to a
     * different file.
     */
    public static String strangerVideoChat_Pref = "AlbumHub";

    public static String getPref(String key, String defValue, Context ctx){
        sharedPreferences = ctx.getSharedPreferences(
                strangerVideoChat_Pref, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }
    public static boolean getPrefBoolean(String key, boolean defValue, Context ctx){
        sharedPreferences = ctx.getSharedPreferences(
                strangerVideoChat_Pref, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,defValue);
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException rather
     * than returning defValue.
     */
    public static int getPrefInt(String key, int defValue, Context ctx){
        sharedPreferences = ctx.getSharedPreferences(
                strangerVideoChat_Pref, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key,defValue);
    }

    /**
     * Returns true only when something was written. A null value, or one equal to the stored
     * string, returns false and writes nothing. A missing key reads as "", so storing "" for an
     * absent key gives false.
     */
    public static boolean setPref(String key, String value, Context ctx) {
        if(value!=null) {
            if (!getPref(key, "", ctx).equals(value)) {
                sharedPreferences = ctx.getSharedPreferences(
                        strangerVideoChat_Pref, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, value);
                editor.commit();
                return true;
            }
            else
                return  false;
        }
        else
            return  false;
    }

    public static void setPrefBoolean(String key, boolean value, Context ctx){
        sharedPreferences = ctx.getSharedPreferences(
                strangerVideoChat_Pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static void setPrefInt(String key, int value, Context ctx){
        sharedPreferences = ctx.getSharedPreferences(
                strangerVideoChat_Pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * Holds whichever preferences object the last call opened, and each method overwrites it
     * before reading it.
     */
    static SharedPreferences sharedPreferences;


    /**
     * Key names for callers to pass to the get and set methods; nothing in this class refers to
     * them.
     */
    public static String IS_LOGGEDIN = "IS_LOGGEDIN";
    public static String PROFILE_NAME = "profile_name";
    public static String PROFILE_EMAIL = "profile_email";
    public static String PASSWORD   = "PASSWORD";
    public static String PHO_NAME = "pho_name";
    public static String PHO_NUMBER = "pho_number";
    public static String PHO_EMAIL = "pho_email";
    public static String PHO_COUNTRY = "pho_country";
    public static String PHO_STATE = "pho_state";
    public static String PHO_CITY = "pho_city";
    public static String PHO_ADDRESS = "pho_address";
    public static String PHO_PIC = "pho_pic";

    /**
     * Removes every key in the file at once, including booleans and ints.
     */
    public static void deletePref(Context context) {
        sharedPreferences = context.getSharedPreferences(
                strangerVideoChat_Pref, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }
}

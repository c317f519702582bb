/*
 * Wraps the default SharedPreferences. Instance methods store the screen width and height and read
 * the width under fixed keys, and the static helpers read and write any boolean key for a given
 * context.
 */
package com.ixnevik.barcode.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private Context context;
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setScreenWidth(int width) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SCREEN_WIDTH", width);
        // commit writes synchronously and returns a success flag, which this method does not
        // check.
        editor.commit();
    }

    public void setScreenHeight(int height) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SCREEN_HEIGHT", height);
        editor.commit();
    }

    public int getScreenWidth() {
        // The method returns 0 when no width has been saved yet.
        return prefs.getInt("SCREEN_WIDTH", 0);
    }

    public static void setBoolean(String key, boolean value, Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static boolean getBoolean(String key,Context mContext){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A key that was never written reads as false.
        return sp.getBoolean(key,false);
    }
}

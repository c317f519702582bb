/*
 * Checks and requests runtime permissions for calendar, storage, location, camera and phone calls
 * through one lazily created shared instance. The has* checks only report, except
 * hasStoragePermission, which also requests the missing permissions when given an Activity.
 * Requests are sent only from an Activity context. Each group has its own request code: 1012
 * calendar, 1003 storage, 1007 camera and 1010 call. The activity's permission-result callback
 * receives that code.
 */
package com.ixnevik.barcode.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    private static PermissionUtils instance;

    /**
     * Created on first use. The object keeps no state, so every caller shares the same behaviour.
     */
    public static PermissionUtils getInstance(){
        if(instance == null)
            instance = new PermissionUtils();
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCalendarPermission(Context context){
        // Before Android M permissions are granted at install time, so the check returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
            int hasWriteCalendarPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
            // Read and write must both be granted.
            return  hasReadCalendarPermission == PackageManager.PERMISSION_GRANTED &&
                    hasWriteCalendarPermission == PackageManager.PERMISSION_GRANTED;
        }

        return true;
    }

    public void requestCalendarPermission(Context context){
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
            }, 1012);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasStoragePermission(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            // If either is missing, the method asks for both and returns false. The user's answer
            // arrives later through the activity's result callback, so the caller must retry its
            // action there.
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED ||
                hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1003);
                }
                return false;
            } else {
                return true;
            }
        }

        return true;
    }

    public void requestStoragePermission(Context context){
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1003);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasLocationPermission(Context context){
        // Checks on every version without an M guard. Both fine and coarse location must be
        // granted.
        int hasFineLoPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION );
        int hasCoarseLoPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION );

        return hasFineLoPermission == PackageManager.PERMISSION_GRANTED &&
               hasCoarseLoPermission == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCameraPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(Context context){
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.CAMERA
            }, 1007);
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPhonePermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCallPhonePermission(Context context){
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.CALL_PHONE
            }, 1010);
        }
    }
}

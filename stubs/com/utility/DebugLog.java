/*
 * Stand-in for the maker's com.utility logging library, which no registry serves: logs to logcat.
 */
package com.utility;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "BarcodeApp";

    public static void loge(Object message) {
        if (message instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }
}

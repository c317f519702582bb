/*
 * Stand-in for the maker's com.utility helper library, which no registry serves: the helpers the
 * app calls, written from their callers.
 */
package com.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilsLib {

    /** Lets the app hand file:// Uris to other apps (sharing a saved image) without a crash. */
    public static void preventCrashError(Context context) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static boolean isNetworkConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDateTime(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    public static boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isUrlFormat(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showOrHideKeyboard(Activity activity, boolean show) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (show) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** numbers may hold several, separated by ";". failMessage shows when no app takes the SMS. */
    public static void sendSMS(Context context, String body, String numbers, String failMessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (numbers == null ? "" : numbers)));
        intent.putExtra("sms_body", body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (failMessage != null && !failMessage.isEmpty()) {
                showToast(context, failMessage);
            }
        }
    }

    public static void callEmailApplication(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null && !to.isEmpty()) {
            intent.putExtra(Intent.EXTRA_EMAIL, to.split(";"));
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.loge(e);
        }
    }
}

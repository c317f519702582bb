/*
 * Launches external activities: store pages for the pro app and a more-apps listing, a feedback
 * email chooser, and a share chooser limited to a set of known apps. Store links try the market
 * scheme first and fall back to the web store on ActivityNotFoundException. The more-apps path
 * comes from the preference that saveMoreAppsInfo writes and MoreAppsLoader fills. Store intents
 * carry FLAG_ACTIVITY_NEW_TASK so a non-activity Context can start them.
 */
package com.ixnevik.barcode.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.utility.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class IntentHelper {

    public static void openPlayStore(Context context) {
        String appIdPro = "com.ixnevik.barcode.pro";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            String uri = "market://details?id=" + appIdPro;
            browserIntent.setData(Uri.parse(uri));
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                String uri = "https://play.google.com/store/apps/details?id=" + appIdPro;
                browserIntent.setData(Uri.parse(uri));
                context.startActivity(browserIntent);
            } catch (Exception e) {
            }
        }
    }

    public static void saveMoreAppsInfo(Context context, String moreAppInfo) {
        SharedPreference.setString(context, "MORE_APPS_INFO", moreAppInfo);
    }

    public static void openMoreApps(Context context) {
        // The value is empty until MoreAppsLoader has stored one; a fixed developer path is used
        // then. Whatever is stored must form a valid path after both the market scheme and the web
        // store base.
        String moreAppInfo = SharedPreference.getString(context,"MORE_APPS_INFO", "");
        if (moreAppInfo.isEmpty()) {
            moreAppInfo = "developer?id=Example+Studio";
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            String uri = "market://" + moreAppInfo;
            browserIntent.setData(Uri.parse(uri));
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                String uri = "https://play.google.com/store/apps/" + moreAppInfo;
                browserIntent.setData(Uri.parse(uri));
                context.startActivity(browserIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens the same store page as openPlayStore.
     */
    public static void openProApp(Context context) {

        String appIdPro = "com.ixnevik.barcode.pro";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            String uri = "market://details?id=" + appIdPro;
            browserIntent.setData(Uri.parse(uri));
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            try {
                String uri = "https://play.google.com/store/apps/details?id=" + appIdPro;
                browserIntent.setData(Uri.parse(uri));
                context.startActivity(browserIntent);
            } catch (Exception e) {
            }
        }
    }

    public static void sendFeedback(Context context) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The subject is empty and no body is set.
        intent.setType("text/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        context.startActivity(Intent.createChooser(intent, "Send Feedback:"));
    }


    /**
     * The first matching intent becomes the chooser's main target and the rest are offered as
     * initial intents; when nothing matches, nothing is launched. For example, if only twitter and
     * gmail resolve, twitter is the main target and gmail the single extra.
     */
    public static void shareApp(Context context) {
        String[] socialMediaType = new String[]
                {"facebook", "twitter", "plus", "line", "zalo", "gmail"};

        Intent intent;
        List<Intent> targetedShareIntents = new ArrayList<>();
        // Each name yields at most one targeted intent. Names with no installed match are skipped,
        // and the list keeps the array's order.
        for (String name : socialMediaType) {

            intent = buildShareIntent(context, name);
            if (intent == null) {
                continue;
            }
            targetedShareIntents.add(intent);
        }

        // If there was at least one app visible
        if (!targetedShareIntents.isEmpty()) {

            // Extract the most preferred one
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),
                    "Share app");

            // Add remaining ones to chooser
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));

            // Launch chooser
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Returns a SEND intent pinned to the first activity whose lowercased package or class name
     * contains appname, or null when none does. Matching is by substring, so a name such as line
     * or plus matches any package containing it.
     */
    private static Intent buildShareIntent(Context context, String appname) {
        boolean found = false;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        // FLAG_GRANT_PERSISTABLE_URI_PERMISSION exists only from KitKat, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            share.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }

        // Gmail is queried with a wildcard type and the others with text/plain, which changes
        // which activities the query returns.
        if (appname.equals("gmail")) {
            share.setType("*/*");
        } else {
            share.setType("text/plain");
        }

        // gets the list of activities that can handle the share intent.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(appname) ||
                        info.activityInfo.name.toLowerCase().contains(appname)) {

                    // Extras and the package are set only on a match, so the null paths return
                    // nothing partly built.
                    share.putExtra(Intent.EXTRA_SUBJECT, "Android QRCode app");
                    share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.ixnevik.barcode.pro");
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }

            return share;
        }
        return null;

    }
}

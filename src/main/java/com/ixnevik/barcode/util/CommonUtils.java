/*
 * Static helpers shared across screens build scan records, show a single progress dialog and short
 * toasts, and hand data to other apps through intents: browser, maps, dialer, contacts, calendar,
 * share sheet and the Wi-Fi picker. They also format times and check passwords and phone numbers.
 * Most intent launches catch any exception and log it, so a missing target app leaves the current
 * screen as it was. The progress dialog lives in one static field, and showProgress dismisses any
 * earlier dialog before creating a new one. GsonType lets fromJson pass Gson a runtime type built
 * from a Class.
 */
package com.ixnevik.barcode.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.animation.view.ViewAnimator;
import com.google.gson.Gson;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QRContact;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QREvent;
import com.ixnevik.barcode.data.db.model.QRWifi;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.encode.DetailsEnCodeActivity;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import io.realm.RealmResults;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class CommonUtils {
    public static int position = 0;
    public static String lastText = "";
    public static int scale = 1;
    /**
     * Holds the dialog from the last showProgress call until dismissProgress clears it.
     */
    private static ProgressDialog progressDialog;

    /**
     * A ParameterizedType whose raw type and only type argument are both the given class, so Gson
     * receives a Type object instead of a Class. For Foo.class, Gson sees raw type Foo with the
     * argument Foo. No owner type is reported.
     */
    public static class GsonType<T> implements ParameterizedType {
        private Class<T> type;

        public GsonType(Class<T> type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return type;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    /**
     * The receiving screen reads the record from the extras under the key QR_ENCODE, so the
     * record's class must stay Serializable. A failed launch is not caught here and reaches the
     * caller.
     */
    public static void openDetails(Context context, BarcodeResult qrEncode) {
        Intent intent = new Intent(context, DetailsEnCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("QR_ENCODE", qrEncode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds the record in memory from the three values and stamps it with the current time. This
     * method does not store it.
     */
    public static BarcodeResult createRecord(final String rawText, final String type, final String title) {
        BarcodeResult r = new BarcodeResult();
        r.rawText = rawText;
        r.type = type;
        r.title = title;
        // time is epoch milliseconds; getRelativeDay compares against it.
        r.time = System.currentTimeMillis();
        return r;
    }

    /**
     * Any earlier dialog is dismissed first, so repeated calls leave at most one dialog from this
     * helper on screen. The dialog cannot be cancelled by the user, so every caller must later
     * call dismissProgress. Failures while creating or showing it are logged, not thrown.
     */
    public static void showProgress(Context context, String msg) {
        dismissProgress();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Does nothing when no dialog is held. The field is cleared even if the dialog was already
     * hidden, so the next showProgress starts fresh.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                progressDialog = null;
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Returns a cancelable dialog whose only button is OK; the caller adds the title and content.
     * If building throws, the error is logged and null is returned, so callers must check the
     * result.
     */
    public static MaterialDialog buildOkDialog(Context context) {
        MaterialDialog dlg = null;
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.cancelable(true);
            builder.positiveText(context.getString(R.string.lbl_ok));
            dlg = builder.build();
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
        return dlg;
    }

    /**
     * An empty message shows nothing, while a null message throws before the check. The toast is
     * centred and pushed 230 pixels down from the centre.
     */
    public static void showToast(Context context, String message) {
        if (!message.isEmpty()) {
            Toast toast=Toast.makeText(context,message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 230);
            toast.show();
        }
    }

    /**
     * Showing sets the view VISIBLE and then animates it to translation 0. Hiding animates it to
     * the screen width stored in preferences and leaves its visibility unchanged. Both branches
     * use the same duration in milliseconds.
     */
    public static void animateVisibility(Context context, View view, int duration, boolean visible){
        if(visible){
            view.setVisibility(View.VISIBLE);
            ViewAnimator.animate(view)
                    .setDuration(duration)
                    .translateTo(0f);
        }else{
            ViewAnimator.animate(view)
                    .setDuration(duration)
                    .translateTo((float) DatabaseManager.getInstance().getPreferences().getScreenWidth());
        }
    }

    /**
     * The id is the current epoch milliseconds, an underscore, then 20 characters drawn from A–Z
     * and 0–9. A 13-digit timestamp therefore gives a 34-character id. Two calls in the same
     * millisecond share the prefix and differ only in the random tail.
     */
    public static final String generateUniqueId() {
        StringBuilder sb = new StringBuilder(String.valueOf(System.currentTimeMillis()));
        final String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        final int LEN = 20;
        sb.append("_");
        for (int i = 0; i < LEN; i++) {
            int index = new Random().nextInt(SALTCHARS.length());
            sb.append(SALTCHARS.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Copies each element by index into a plain ArrayList. The list holds the same objects the
     * RealmResults returned, so Realm's rules for those objects still apply.
     */
    public static ArrayList<QREntity> toArrayList(RealmResults<QREntity> results){
        ArrayList<QREntity> arrayList = new ArrayList<>();
        for (int i = 0; i < results.size(); i++){
            arrayList.add(results.get(i));
        }
        return arrayList;
    }

    /**
     * Any URI scheme the system can route is accepted. A parse failure or a missing handling app
     * is logged.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * A null query throws inside the try and is logged like a failed launch.
     */
    public static void searchGoogle(Context context, String query) {
        try {
            // The query is trimmed, then encoded so that characters such as & and # stay in it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com.vn/search?q=" + Uri.encode(query.trim()))));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Tries a geo: URI first. If starting it throws, the method retries with a web map URL built
     * from the same coordinates. The fallback launch is outside the try, so an exception there
     * reaches the caller.
     */
    public static void openMap(Context context, double latitude, double longitude) {
        try {
            String url = String.format(Locale.getDefault(), "geo:%f,%f", latitude, longitude);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            DebugLog.loge(e);
            String url = "https://www.google.com/maps/@"+latitude+","+longitude;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Only changes state when Wi-Fi is off.
     */
    public static void enableWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Turns Wi-Fi on if needed, builds a configuration from the scanned SSID and password, drops
     * the network the device is currently on, adds the new one and tells the system to join it. It
     * then opens the system Wi-Fi picker so the user sees the outcome. Any exception logs and
     * skips the remaining steps.
     */
    public static void connectWifi(Context context, QRWifi qr){
        try {
            if (!isWifiEnabled(context)){
                enableWifi(context);
            }
            WifiConfiguration conf = new WifiConfiguration();
            // Wi-Fi configuration expects text SSIDs and passphrases wrapped in double quotes, so
            // an SSID of Home is stored as "Home".
            conf.SSID = String.format("\"%s\"", qr.ssid);
            conf.preSharedKey = String.format("\"%s\"", qr.password);

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.removeNetwork(wifiManager.getConnectionInfo().getNetworkId());
            wifiManager.saveConfiguration();
            int networkId = wifiManager.addNetwork(conf);
            wifiManager.disconnect();
            // Passing true disables the other saved networks, so the device attempts this one
            // rather than falling back to another.
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();

            // Opens the system network picker, where the user can check or change the connection.
            context.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Opens the system new-contact screen prefilled from the scanned contact, and the user still
     * confirms the save. The name joins the first and last names with a space and trims the
     * result, so an empty last name leaves no trailing space. The same name also fills the
     * phonetic name field.
     */
    public static void addContact(Context context, QRContact qr){
        try {
            String name = (qr.first_name +" "+ qr.last_name).trim();
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, name);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, qr.phone);
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, qr.email);
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, qr.address);
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, qr.job);
            context.startActivity(intent);
        }catch (Exception ex){
         DebugLog.loge(ex);
        }
    }

    /**
     * Start and end are epoch milliseconds.
     */
    public static void addCalendarEvent(Context context,QREvent event){
        // Opens the calendar's new-event editor prefilled from the event and marked busy. Nothing
        // is written until the user saves, and a failed launch is logged.
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)
                    .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.startAllDay)
                    .putExtra(CalendarContract.Events.TITLE, event.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
                    .putExtra(CalendarContract.Events.ORGANIZER, event.organizer)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Works on elapsed time, not calendar days: under 24 h is today and under 48 h yesterday. A
     * read 23 h ago is "today" even if it fell on the previous date. Future times give a negative
     * offset, which also counts as today.
     */
    public static String getRelativeDay(Context context, long readTime){
        // Falls back to the "other" label. For example, an offset of exactly 24 h gives yesterday,
        // 47 h still gives yesterday, and 48 h or more stays here.
        String day = context.getString(R.string.lbl_other);
        long offset = System.currentTimeMillis() - readTime;

        if(offset < DateUtils.DAY_IN_MILLIS)
            day = context.getString(R.string.lbl_today);
        else if(offset>= DateUtils.DAY_IN_MILLIS && offset < 2 * DateUtils.DAY_IN_MILLIS)
            day = context.getString(R.string.lbl_yesterday);
        return day;
    }

    /**
     * width and height are percentages of the display size in pixels, and -1 leaves that side
     * untouched. On a 1080-pixel-wide display, 33 gives 1080 * 33 / 100 = 356 after integer
     * division. Only the view's existing layout params are edited, so it must already have them.
     */
    public static void setViewSize(Activity context, View view, int width, int height){
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int heightT = dm.heightPixels;
        int widthT = dm.widthPixels;

        if (height!=-1)
            view.getLayoutParams().height =  (heightT  * height) / 100;
        if (width!=-1)
            view.getLayoutParams().width =  (widthT  * width) / 100;
    }

    /**
     * Returns the package's versionName, or null when it cannot be read.
     */
    public static String getAppVersion(Context context){
        String version = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ex) {
            // ignore
        }
        return version;
    }

    /**
     * Checks only the GPS provider; network-based location is not considered.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Sends the text as text/plain through ACTION_SEND, letting the system choose the receiving
     * app. Failures print a stack trace instead of going through DebugLog.
     */
    public static void shareText(Context context, final String text, final String title) {
        try {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            }
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            // NEW_TASK allows a context that is not an activity to start the share screen.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(shareIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves the instant into the named zone, then formats it with a Joda pattern. For example, 0
     * ms in zone UTC with pattern HH:mm gives 00:00. An unknown zone id makes DateTimeZone.forID
     * throw.
     */
    public static String formatDate(long milliseconds, String timezoneId, String format) {
        DateTime dateTime = new DateTime(milliseconds);
        return dateTime.withZone(DateTimeZone.forID(timezoneId))
                .toString(DateTimeFormat.forPattern(format));
    }

    /**
     * Valid means 6 to 13 characters, not made up only of ASCII letters. For example, abcdef
     * fails, while abc123 and 123456 pass. A null password throws.
     */
    public static boolean isValidPassword(final String password) {
        String PATTERN = "[a-zA-Z]+";
        return (!Pattern.matches(PATTERN, password) && password.length() >= 6 && password.length() <= 13);
    }

    /**
     * A phone number is 3 to 15 digits, optionally led by "+" and split by spaces, dashes, dots or
     * brackets.
     */
    public static boolean isValidPhone(final String phone) {
        // The regex limits which characters appear, and the digit count bounds the length. For
        // example, 12-34 passes with 4 digits, while -- fails with none.
        return phone != null && phone.matches("\\+?[0-9 ().-]+") && phone.replaceAll("[^0-9]", "").length() >= 3
                && phone.replaceAll("[^0-9]", "").length() <= 15;
    }

    /**
     * Returns the time, then the date, in the user's system formats, joined by a space. If those
     * formats cannot be obtained, the error is logged and a fixed pattern that also puts the time
     * first is used.
     */
    public static String formatDateTime(Context context, long timeInMillis){
        String time = "";
        try {
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context.getApplicationContext());
            time = timeFormat.format(timeInMillis) +" "+ dateFormat.format(timeInMillis);
        }catch (Exception ex){
            DebugLog.loge(ex);
            time = UtilsLib.getDateTime(timeInMillis, "HH:mm:ss dd-MM-yyyy");
        }
        return time;
    }

    /**
     * Time only in the system format, with a 24-hour fixed pattern as the fallback.
     */
    public static String formatTime(Context context, long timeInMillis){
        String time = "";
        try {
            java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context.getApplicationContext());
            time = timeFormat.format(timeInMillis);
        }catch (Exception ex){
            DebugLog.loge(ex);
            time = UtilsLib.getDateTime(timeInMillis, "HH:mm:ss");
        }
        return time;
    }

    /**
     * Date only in the system format, with a day/month/year fixed pattern as the fallback.
     */
    public static String formatDay(Context context, long timeInMillis){
        String time = "";
        try {
            java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
            time = dateFormat.format(timeInMillis);
        }catch (Exception ex){
            DebugLog.loge(ex);
            time = UtilsLib.getDateTime(timeInMillis, "dd/MM/yyyy");
        }
        return time;
    }

    /**
     * Parses through GsonType so Gson gets a Type. Malformed JSON makes Gson throw, while null or
     * empty input returns null.
     */
    public static  <T> T fromJson(final String json, final Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(json, new GsonType<T>(type));
    }

    /**
     * A null context returns at once, and an empty number shows a toast. Dashes and spaces are
     * stripped, so 555-01 23 dials tel:5550123. The call goes out directly with ACTION_CALL only
     * when CALL_PHONE is already granted; otherwise nothing happens and no request is made, so
     * callers should request it through PermissionUtils first.
     */
    public static void callPhone(Context context, String number) {
        if (context == null)
            return;
        if (number == null || number.isEmpty()) {
            showToast(context, "Phone number is empty");
            return;
        }
        try {
            number = number.replaceAll("\\-","").replaceAll(" ","");
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
        final String uri = "tel:" + number;
        try {
            if (PermissionUtils.getInstance().hasCallPhonePermission(context)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Needs an Activity context with a focused view. Otherwise the cast or focus lookup throws and
     * the call ends without effect.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity)context).getWindow().getCurrentFocus().getWindowToken(), 0);
        }catch (Exception ex){

        }
    }

}

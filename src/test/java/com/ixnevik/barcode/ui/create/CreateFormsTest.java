/*
 * Walks the create tab's forms as a user would. Each test opens the main screen on the create tab,
 * taps a row of the create list, fills or imports fields, taps save and inspects the BarcodeResult
 * carried by the next started activity. Valid input must give the right type and raw text; invalid
 * input must put an error on the field and start nothing. Contacts come from a content provider
 * declared here under the contacts authority, the email from an account result fed straight to the
 * form, and the location from a simulated GPS fix plus a map tap.
 */
package com.ixnevik.barcode.ui.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.Result;
import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.decode.QrDecoder;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.list.ListCreateFragment;
import com.ixnevik.barcode.ui.create.location.LocationService;
import com.ixnevik.barcode.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateFormsTest extends AppTestSupport {

    /**
     * Recreated before each test by startMainActivity.
     */
    private MainActivity activity;

    @Before
    public void openCreateTab() {
        // Selecting the tab by id through the bottom navigation, then idling, lets the pager
        // switch pages before any row is looked up.
        activity = startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_create);
        idle();
    }

    /** Taps the list row with this label and returns the form it opens. */
    private View openForm(int label) {
        // Rows are bound one by one through rowAt, so positions off screen are reached too. Titles
        // are compared with the resolved string, so the search follows the app's locale.
        RecyclerView list = activity.findViewById(R.id.rv_create_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (((TextView) row.findViewById(R.id.tv_title_item_create)).getText().toString().equals(activity.getString(label))) {
                click(row.findViewById(R.id.view_group_item_create));
                // The opened form is read from the list fragment's createFragment field, so this
                // works only after the click has set it.
                return ListCreateFragment.getInstance().createFragment.getView();
            }
        }
        // Reached only when no row's title matches the label.
        throw new AssertionError("no row " + activity.getString(label));
    }

    private static void type(View form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    /** Taps save and returns the code handed to the encoded-details screen, or null. */
    private BarcodeResult save(View form) {
        // getNextStartedActivity consumes the intent, so each save sees only the screen it started
        // itself. A null intent means the form refused to save.
        click(form.findViewById(R.id.iv_save_qr_code));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The code travels as a Serializable extra under the key QR_ENCODE.
        return next == null ? null : (BarcodeResult) next.getSerializableExtra("QR_ENCODE");
    }

    private static CharSequence error(View form, int field) {
        // getError gives the message set on the field with setError, or null when none is set.
        return ((TextView) form.findViewById(field)).getError();
    }

    @Test
    public void textAndWebsiteCodes() {
        View text = openForm(R.string.lbl_text);
        type(text, R.id.et_input_text, "Hello there");
        BarcodeResult result = save(text);
        assertEquals("QR_TEXT", result.type);
        assertEquals("Hello there", result.rawText);
        // time is stamped at save, so any positive value passes.
        assertTrue(result.time > 0);

        View website = openForm(R.string.lbl_url);
        type(website, R.id.et_input_url, "https://example.org");
        result = save(website);
        assertEquals("QR_URL", result.type);
        // For a website the title is the URL itself.
        assertEquals("https://example.org", result.title);
    }

    @Test
    public void emptyOrInvalidFieldsShowTheirErrorAndCreateNothing() {
        View text = openForm(R.string.lbl_text);
        // Saving an empty text form starts nothing and sets the field's error instead.
        assertNull(save(text));
        assertEquals(activity.getString(R.string.error_input_text), error(text, R.id.et_input_text).toString());
        // Back returns from the form to the create list, so the next openForm finds its rows.
        activity.onBackPressed();
        idle();

        View phone = openForm(R.string.lbl_telephone);
        type(phone, R.id.et_phone_number, "call me");
        assertNull(save(phone));
        assertEquals(activity.getString(R.string.error_input_phone), error(phone, R.id.et_phone_number).toString());
        activity.onBackPressed();
        idle();

        View location = openForm(R.string.lbl_location);
        // A lone minus sign is no number, so latitude fails although the other fields are valid.
        type(location, R.id.et_latitude_location, "-");
        type(location, R.id.et_longitude_location, "2.35");
        type(location, R.id.et_query_location, "Cafe");
        assertNull(save(location));
        assertEquals(activity.getString(R.string.error_input_latitude), error(location, R.id.et_latitude_location).toString());
        activity.onBackPressed();
        idle();

        View event = openForm(R.string.lbl_event);
        type(event, R.id.et_title_event, "Launch");
        type(event, R.id.et_location_event, "Hall 2");
        type(event, R.id.et_organizer_event, "Ann");
        // "soon" does not parse as a time, while the end time uses the accepted year-month-day
        // hour:minute form. Only the begin field gets the error.
        type(event, R.id.et_begin_event, "soon");
        type(event, R.id.et_end_event, "2027-01-05 11:00");
        assertNull(save(event));
        assertEquals(activity.getString(R.string.error_input_begin_time), error(event, R.id.et_begin_event).toString());
    }

    /**
     * The contacts provider a picker's Uri points into, holding the one picked person: the picked
     * phone row, and the person's other rows, each read by its kind.
     */
    public static class PickedContact extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (selection == null) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals("data1") ? "+1 555 0100"
                            : projection[i].equals("contact_id") ? "7" : "Ann Lee";
                }
                cursor.addRow(row);
            } else if (args[0].equals("7")) {
                cursor.addRow(new Object[]{args[1].equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        ? "ann@example.org" : "1 Main St"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write operations do nothing, since the forms only read from contacts.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the import button and answers the picker with the contact above. */
    private void pickContact(View form, int importButton) {
        // Registered before the tap, so the form's queries against contact Uris reach
        // PickedContact.
        Robolectric.setupContentProvider(PickedContact.class, ContactsContract.AUTHORITY);
        click(form.findViewById(importButton));
        // The import tap must have started an activity for result, and it must be a pick.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The answer is a data Uri for row 1. The provider ignores the id and always returns its
        // one person.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "1")));
        idle();
    }

    @Test
    public void telephoneFromThePhonePicker() {
        View phone = openForm(R.string.lbl_telephone);
        pickContact(phone, R.id.fr_import_phone);

        BarcodeResult result = save(phone);
        assertEquals("QR_TELEPHONE", result.type);
        // The picked number is carried with a tel: prefix.
        assertEquals("tel:+1 555 0100", result.rawText);
    }

    @Test
    public void smsAndWifiCodes() {
        View sms = openForm(R.string.lbl_message);
        type(sms, R.id.et_input_phone_message, "+15550111");
        type(sms, R.id.et_type_message, "Running late");
        BarcodeResult result = save(sms);
        assertEquals("QR_MESSAGE", result.type);
        // Only checks that the number and the message both appear, leaving the layout open.
        assertTrue(result.rawText, result.rawText.contains("+15550111") && result.rawText.contains("Running late"));

        View wifi = openForm(R.string.lbl_wifi);
        type(wifi, R.id.et_ssid_wifi, "Home");
        // A password containing a semicolon, a colon and a comma tests the separators in the WIFI
        // string.
        type(wifi, R.id.et_password_wifi, "se;cr:et,12");
        result = save(wifi);
        assertEquals("QR_WIFI", result.type);
        // No security type was chosen, yet the code carries T:WEP, so WEP is what the form gives
        // by default.
        assertTrue(result.rawText, result.rawText.startsWith("WIFI:S:\"Home\";T:WEP;"));
        // A scanner reads the whole password back, separators and all.
        QREntity scanned = QrDecoder.getInstance().decodeResult(
                new com.journeyapps.barcodescanner.BarcodeResult(new Result(result.rawText, null, null, null), null));
        assertEquals("se;cr:et,12", scanned.realmGet$qrWifi().realmGet$password());
    }

    @Test
    public void emailFromTheAccountPicker() {
        View email = openForm(R.string.lbl_email);
        click(email.findViewById(R.id.iv_add_email));
        // Only checks that a chooser was started; its result is fed directly below.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(chooser);
        // The account is delivered straight to the form under request code 900 instead of through
        // the activity, so only the form's handling is tested.
        ListCreateFragment.getInstance().createFragment.onActivityResult(900, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.org"));
        type(email, R.id.et_subject_email, "Hi");
        type(email, R.id.et_input_message_email, "See you");

        BarcodeResult result = save(email);
        assertEquals("QR_EMAIL", result.type);
        // The email code uses the MATMSG layout with TO, SUB and BODY fields, each ended by a
        // semicolon.
        assertEquals("MATMSG:TO:ann@example.org;SUB:Hi;BODY:See you;", result.rawText);
    }

    @Test
    public void contactFromTheContactPicker() {
        // Reading contacts is granted first, so the form may query the provider.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        View contact = openForm(R.string.lbl_contact);
        pickContact(contact, R.id.fr_import_from_contact);
        // The name, the address and the email each come from a different kind of row in the
        // provider.
        assertEquals("Ann Lee", ((TextView) contact.findViewById(R.id.et_first_name_contact)).getText().toString());
        assertEquals("1 Main St", ((TextView) contact.findViewById(R.id.et_address_contact)).getText().toString());
        assertEquals("ann@example.org", ((TextView) contact.findViewById(R.id.et_email_contact)).getText().toString());

        BarcodeResult result = save(contact);
        assertEquals("QR_CONTACT", result.type);
        // The phone number from the picked data row lands in the code.
        assertTrue(result.rawText, result.rawText.contains("+1 555 0100"));
    }

    @Test
    public void contactTypedByHand() {
        View contact = openForm(R.string.lbl_contact);
        type(contact, R.id.et_first_name_contact, "Ann");
        type(contact, R.id.et_last_name_contact, "Lee");
        type(contact, R.id.et_address_contact, "1 Main St");
        type(contact, R.id.et_phone_contact, "+15551234");
        type(contact, R.id.et_email_contact, "ann@example.org");

        BarcodeResult result = save(contact);
        assertEquals("QR_CONTACT", result.type);
        // Only the typed name and number are checked for, leaving the vCard layout open.
        assertTrue(result.rawText, result.rawText.contains("Ann") && result.rawText.contains("+15551234"));
    }

    @Test
    public void locationFromServiceThenMapTap() {
        // Fine location is granted, GPS enabled and a fix at 10.5, 20.25 set before the form
        // opens, so the service the form starts can read it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.5);
        fix.setLongitude(20.25);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);

        View location = openForm(R.string.lbl_location);
        // Opening the form starts LocationService. Robolectric records the intent but does not run
        // the service, so it is built and started by hand with startId 1.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        idle();
        assertEquals("10.5", ((TextView) location.findViewById(R.id.et_latitude_location)).getText().toString());

        View map = location.findViewById(R.id.map_view_location);
        // Gives the map a 200 by 200 size, with its centre at 100, 100.
        map.layout(0, 0, 200, 200);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x 150 lies 50 px right of the centre at the same height, so only the
        // longitude changes.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 100, 0));
        idle();
        type(location, R.id.et_query_location, "Cafe");

        // On a map of 256-pixel tiles at zoom 14 the world is 256 × 2^14 = 4,194,304 px wide. 50
        // px is then 360 × 50 / 4,194,304 ≈ 0.00429 degrees, so the longitude is about 20.25429
        // and starts with 20.2542.
        BarcodeResult result = save(location);
        assertEquals("QR_LOCATION", result.type);
        // The tap is 50 px east of the centre the fix moved the camera to, at zoom 14.
        assertTrue(result.rawText, result.rawText.startsWith("geo:10.5,20.2542"));
    }

    @Test
    public void eventCode() {
        View event = openForm(R.string.lbl_event);
        type(event, R.id.et_title_event, "Launch");
        type(event, R.id.et_location_event, "Hall 2");
        type(event, R.id.et_organizer_event, "Ann");
        type(event, R.id.et_begin_event, "2027-01-05 10:00");
        type(event, R.id.et_end_event, "2027-01-05 11:00");

        BarcodeResult result = save(event);
        assertEquals("QR_EVENT", result.type);
        // The begin time is written as DTSTART with date and time run together and seconds added,
        // and the location field appears as LOCATION.
        assertTrue(result.rawText, result.rawText.contains("DTSTART:20270105T100000") && result.rawText.contains("LOCATION:Hall 2"));
    }
}

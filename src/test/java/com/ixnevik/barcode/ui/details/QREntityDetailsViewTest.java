/*
 * Drives the scan tab of the main activity through Robolectric. Each test feeds a decoded barcode
 * to the scan fragment, taps buttons in its details view, and then checks one of these: the intent
 * the activity starts, the stored record, a broadcast, or the rows the details list shows.
 * scanAndAct chains the three steps every action check needs. Because each call takes the next
 * started intent, intents are consumed in the order they were started. The product tests start a
 * local server first, then poll until the lookup result is in the repository or a web search has
 * been launched.
 */
package com.ixnevik.barcode.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.ui.scan.ScanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class QREntityDetailsViewTest extends AppTestSupport {

    private MainActivity activity;
    private ScanFragment scanFragment;

    @Before
    public void startOnScanTab() {
        // Granted before the activity starts, so a telephone action dials directly and a calendar
        // event needs no prompt. The call check later revokes CALL_PHONE to cover the prompt path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        activity = startMainActivity();
        scanFragment = scanFragment(activity);
    }

    /**
     * Scans content as a QR code, taps the details view's generic action button and returns the
     * intent that tap started. The intent is taken off the queue, so the next call sees only its
     * own.
     */
    private Intent scanAndAct(String content) throws Exception {
        scanWithCamera(scanFragment, content, BarcodeFormat.QR_CODE);
        click(scanFragment.detailsView.findViewById(R.id.btn_action_qr_entity));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void actionButtonStartsWhatEachTypeNeeds() throws Exception {
        // A web address is opened unchanged: the started intent's data is exactly the scanned URL.
        assertEquals("https://example.org/a", scanAndAct("https://example.org/a").getDataString());

        // With CALL_PHONE granted, the number goes out through ACTION_CALL with the full tel: Uri
        // as data.
        Intent call = scanAndAct("tel:+15550100");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
        // Without the permission the tap asks for it, and the grant places one call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // The returned intent is not checked here. The call is verified through callsPlaced after
        // the grant, which must hold exactly one number.
        scanAndAct("tel:+15550100");
        answerPermissions(activity, true);
        assertEquals(Collections.singletonList("tel:+15550100"), callsPlaced(activity));

        // Only the prefix is checked, so the latitude must reach the intent while the longitude's
        // formatting is left open.
        assertTrue(scanAndAct("geo:48.85,2.35").getDataString().startsWith("geo:48.85"));

        // The MECARD fields become contact-insert extras: TEL becomes PHONE and ADR becomes
        // POSTAL, each without its field tag or the trailing semicolons.
        Intent contact = scanAndAct("MECARD:N:Ann Lee;TEL:+15551234;ADR:12 Marina Rd Lagos;;");
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("+15551234", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("12 Marina Rd Lagos", contact.getStringExtra(ContactsContract.Intents.Insert.POSTAL));

        // MATMSG splits into a recipient array, whose first entry is the TO address, and a subject
        // extra taken from SUB.
        Intent mail = scanAndAct("MATMSG:TO:bob@example.org;SUB:Hi;BODY:See you;;");
        assertEquals("bob@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The number before the second colon becomes an smsto: Uri in lower case, and the text
        // after it becomes the sms_body extra.
        Intent sms = scanAndAct("SMSTO:+15550111:Running late");
        assertEquals("smsto:+15550111", sms.getDataString());
        assertEquals("Running late", sms.getStringExtra("sms_body"));

        // A timed VEVENT, whose DTSTART and DTEND carry a clock time, becomes an insert on the
        // calendar events table with title and location extras.
        Intent event = scanAndAct("BEGIN:VEVENT\nSUMMARY:Launch\nDTSTART:20270105T100000\nDTEND:20270105T110000\n"
                + "LOCATION:Hall 2\nDESCRIPTION:Bring slides\nEND:VEVENT");
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Launch", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Hall 2", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // The default of true means a missing extra fails the check, so the intent must say false
        // explicitly.
        assertFalse(event.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true));

        // DTSTART;VALUE=DATE with no time of day marks an all-day event. The ORGANIZER value loses
        // its mailto: prefix, both in the intent and in the details rows.
        Intent allDay = scanAndAct("BEGIN:VEVENT\nSUMMARY:Fair\nDTSTART;VALUE=DATE:20270601\n"
                + "ORGANIZER:mailto:ann@example.org\nEND:VEVENT");
        // Defaulting to false makes the check require the extra to be present and true.
        assertTrue(allDay.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
        assertEquals("ann@example.org", allDay.getStringExtra(CalendarContract.Events.ORGANIZER));
        assertTrue(detailRowsShow("ann@example.org"));

        // A Wi-Fi code starts the network picker action rather than carrying the network name or
        // key as data.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", scanAndAct("WIFI:S:Cafe;T:WPA;P:latte123;;").getAction());
    }

    @Test
    public void textGetsEmailAndSmsButtonsAndShareSendsRawText() throws Exception {
        // Plain text has no single action, so its own row of e-mail and SMS buttons is shown
        // instead.
        scanWithCamera(scanFragment, "just some words", BarcodeFormat.QR_CODE);
        assertEquals(android.view.View.VISIBLE, scanFragment.detailsView.findViewById(R.id.ll_qr_details_action_text).getVisibility());

        // Each of the three buttons passes the raw text on unchanged: as EXTRA_TEXT for mail, as
        // sms_body for SMS, and as EXTRA_TEXT of an ACTION_SEND for share.
        click(scanFragment.detailsView.findViewById(R.id.btn_action_qr_email));
        assertEquals("just some words", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        click(scanFragment.detailsView.findViewById(R.id.btn_action_qr_sms));
        assertEquals("just some words", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
        click(scanFragment.detailsView.findViewById(R.id.btn_share_qr_details));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("just some words", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteFlipsTheStoredFlagAndBroadcasts() throws Exception {
        scanWithCamera(scanFragment, "https://example.org/fav", BarcodeFormat.QR_CODE);
        // The scan is the only record in a fresh store, so index 0 is the one just saved.
        QREntity record = DatabaseManager.getInstance().getRepository().findAllRecords().get(0);

        // Each tap flips the flag, so the second tap returns it to false. The first tap must also
        // send a QR_FAVORITES broadcast.
        click(scanFragment.detailsView.findViewById(R.id.btn_qr_details_favorite));
        assertTrue(record.realmGet$favorite());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "QR_FAVORITES".equals(i.getAction())));
        click(scanFragment.detailsView.findViewById(R.id.btn_qr_details_favorite));
        assertFalse(record.realmGet$favorite());
    }

    @Test
    public void productIsLookedUpShownAndKept() throws Exception {
        // Started before scanning, so the lookup the EAN-13 scan triggers has something to answer
        // it.
        startServer();
        scanWithCamera(scanFragment, "5901234123457", BarcodeFormat.EAN_13);
        // The lookup completes asynchronously, so the test polls until a product is stored under
        // P-1001 before reading its name.
        waitFor(() -> DatabaseManager.getInstance().getRepository().findProductById("P-1001") != null);

        assertEquals("Sparkling Water 500 ml", DatabaseManager.getInstance().getRepository().findProductById("P-1001").realmGet$name());
        assertTrue(detailRowsShow("Sparkling Water 500 ml"));
    }

    /**
     * Returns true when any laid-out row's tv_content equals text exactly. Only rows that fit in
     * the laid-out area are checked.
     */
    private boolean detailRowsShow(String text) {
        RecyclerView rows = scanFragment.detailsView.findViewById(R.id.rv_qr_details);
        // Measuring and laying out into a 1000 by 2000 box makes the RecyclerView create and bind
        // child views for getChildAt to read. Without it the child count can be zero.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        boolean shown = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The |= keeps a match found on an earlier row, so the result is true if any row
            // matches.
            shown |= ((TextView) rows.getChildAt(i).findViewById(R.id.tv_content)).getText().toString().equals(text);
        }
        return shown;
    }

    @Test
    public void unknownProductOpensWebSearch() throws Exception {
        startServer();
        scanWithCamera(scanFragment, "4000000000006", BarcodeFormat.EAN_13);
        // Each poll lets half a second of main-looper time pass so the lookup reply is handled. It
        // then peeks rather than takes the next intent, so the intent stays queued for the
        // assertion below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).peekNextStartedActivity();
            // The Uri must carry the scanned number as the search query. Any other intent at the
            // head of the queue keeps the loop polling.
            return next != null && next.getDataString().contains("search?q=4000000000006");
        });
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

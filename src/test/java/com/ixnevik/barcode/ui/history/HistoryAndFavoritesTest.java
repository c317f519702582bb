/*
 * Drives the History and Favorites tabs of the main activity against three stored scans: an old
 * favourite URL, an unfavoured text from about a day ago, and a new favourite URL. openTab
 * switches tabs and lets the pager settle. titles flattens a list into its group headers and row
 * titles, so one string shows both order and grouping. The shared SORT_TIME_OR_TYPE preference
 * picks the layout: true groups rows under day headers newest first, false groups them under one
 * header per type. The sort icons on either tab flip it. Tests tap rows, swiped rows and toolbar
 * icons, answer dialogs, and check the repository, the lists and the details fragment a row opens.
 */
package com.ixnevik.barcode.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRTelephone;
import com.ixnevik.barcode.data.db.model.QRText;
import com.ixnevik.barcode.data.db.model.QRUrl;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.preferences.AppPreferences;
import com.ixnevik.barcode.storage.RealmRepository;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndFavoritesTest extends AppTestSupport {

    /**
     * One hour in milliseconds, the unit for record ages.
     */
    private static final long HOUR = 3600000L;

    private MainActivity activity;
    private RealmRepository repository;

    @Before
    public void saveRecords() {
        activity = startMainActivity();
        repository = DatabaseManager.getInstance().getRepository();
        // Ages of 50, 30 and 0 hours give the headers Older, Yesterday and Today in the
        // date-grouped view.
        url("https://old.example", 50 * HOUR, true);
        text("note from yesterday", 30 * HOUR, false);
        url("https://new.example", 0, true);
    }

    /**
     * Stores entity with the given title and favourite flag, then back-dates its created time by
     * age milliseconds. created is set after saveRecord, so the chosen age replaces whatever time
     * the save itself sets.
     */
    private QREntity save(QREntity entity, String title, long age, boolean favorite) {
        entity.realmSet$title(title);
        entity.realmSet$favorite(favorite);
        repository.saveRecord(entity);
        entity.realmSet$created(System.currentTimeMillis() - age);
        return entity;
    }

    /**
     * Builds a QR_URL record whose URL, raw data and title are all uri.
     */
    private QREntity url(String uri, long age, boolean favorite) {
        QREntity entity = new QREntity();
        entity.realmSet$type("QR_URL");
        QRUrl url = new QRUrl();
        url.realmSet$uri(uri);
        url.realmSet$raw_data(uri);
        entity.realmSet$qrUrl(url);
        return save(entity, uri, age, favorite);
    }

    /**
     * Builds a QR_TEXT record whose text, raw data and title are all words, so its row shows the
     * words themselves.
     */
    private QREntity text(String words, long age, boolean favorite) {
        QREntity entity = new QREntity();
        entity.realmSet$type("QR_TEXT");
        QRText text = new QRText();
        text.realmSet$text(words);
        text.realmSet$raw_data(words);
        entity.realmSet$qrText(text);
        return save(entity, words, age, favorite);
    }

    /**
     * Selects a bottom-navigation item and returns the list with the given id once that tab's page
     * is shown.
     */
    private RecyclerView openTab(int item, int list) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Time passes and frames are drawn, so the pager's scroll to the page ends as on a device.
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            drawFrame(activity.getWindow().getDecorView());
        }
        // Remaining queued work is drained before the list is looked up.
        idle();
        return activity.findViewById(list);
    }

    /**
     * Hidden views read as empty, so a group header counts only on the row that starts its group.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        TextView view = rowAt(list, position).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static String titles(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String header = rowText(list, i, R.id.tv_group_item);
            sb.append(header.isEmpty() ? "" : "[" + header + "] ").append(rowText(list, i, R.id.tv_title_item)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void historyListsByDateWithDayHeadersOrByType() {
        // Set before the tab opens, so the first layout already groups by date.
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", true, activity);
        RecyclerView list = openTab(R.id.navigation_history, R.id.rv_list_history);
        assertEquals("[Today] https://new.example [Yesterday] note from yesterday [Older] https://old.example", titles(list));

        // The sort icon flips the preference to false and regroups the same rows by type, with
        // Text before Website.
        click(activity.findViewById(R.id.iv_sort_list_history));
        assertFalse(AppPreferences.getBoolean("SORT_TIME_OR_TYPE", activity));
        // One header for each type; rows of one type keep no particular order.
        String byType = titles(list);
        assertTrue(byType, byType.matches("\\[Text\\] note from yesterday \\[Website\\] https://(new|old)\\.example https://(new|old)\\.example"));
    }

    @Test
    public void historyRowOpensDetailsAndTogglesFavourite() {
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", true, activity);
        RecyclerView list = openTab(R.id.navigation_history, R.id.rv_list_history);

        // Row 1 is the text note, the one record not yet a favourite, so starring it raises the
        // favourite count from 2 to 3.
        click(swiped(list, 1).findViewById(R.id.iv_favorite_item));
        assertTrue(repository.findFavoriteRecordsSortedByDate().size() == 3);

        // Opening a row shows its details in a child fragment of the history tab, in
        // fr_qr_details_history.
        click(rowAt(list, 1).findViewById(R.id.ll_details_item));
        QRCodeDetailsFragment details = (QRCodeDetailsFragment) HistoryFragment.getInstance()
                .getChildFragmentManager().findFragmentById(R.id.fr_qr_details_history);
        assertEquals("note from yesterday", ((TextView) details.getView().findViewById(R.id.tv_qr_details_content)).getText().toString());
        click(details.getView().findViewById(R.id.btn_share_qr_details));
        assertEquals("note from yesterday", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // Back pops the details fragment, leaving the child back stack empty.
        activity.onBackPressed();
        idle();
        assertEquals(0, HistoryFragment.getInstance().getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void telephoneCallWaitsForThePermissionAnswer() {
        QREntity entity = new QREntity();
        entity.realmSet$type("QR_TELEPHONE");
        QRTelephone phone = new QRTelephone();
        phone.realmSet$number("+15550100");
        phone.realmSet$raw_data("tel:+15550100");
        entity.realmSet$qrTelephone(phone);
        // Saved an hour back, the call sits between new.example at 0 hours and the note at 30
        // hours, so it is row 1 in date order.
        save(entity, "+15550100", HOUR, false);
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", true, activity);
        RecyclerView list = openTab(R.id.navigation_history, R.id.rv_list_history);
        click(rowAt(list, 1).findViewById(R.id.ll_details_item));
        View details = HistoryFragment.getInstance().getChildFragmentManager().findFragmentById(R.id.fr_qr_details_history).getView();

        // A denial says so and asks no more; a grant after another tap places the call.
        click(details.findViewById(R.id.btn_action_qr_entity));
        // The first tap asks for CALL_PHONE rather than dialling.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        answerPermissions(activity, false);
        assertEquals(activity.getString(R.string.lbl_alert_call_phone_permission_denied), ShadowToast.getTextOfLatestToast());
        // The request is the same object as before, so the denial raised no second prompt.
        assertTrue(request == shadowOf(activity).getLastRequestedPermission());

        // A second tap asks again, and the grant places exactly one call to the stored tel:
        // number.
        click(details.findViewById(R.id.btn_action_qr_entity));
        answerPermissions(activity, true);
        assertEquals(Collections.singletonList("tel:+15550100"), callsPlaced(activity));
    }

    @Test
    public void historyDeletesOneSeveralOrAll() {
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", true, activity);
        RecyclerView list = openTab(R.id.navigation_history, R.id.rv_list_history);

        // Deleting row 0 removes new.example, and the Today header goes with its only row.
        click(swiped(list, 0).findViewById(R.id.iv_delete_item));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Yesterday] note from yesterday [Older] https://old.example", titles(list));

        // Select mode with nothing ticked refuses to delete and shows lbl_delete_empty_item.
        click(activity.findViewById(R.id.iv_select_to_delete));
        click(activity.findViewById(R.id.iv_delete_item_selected));
        assertEquals(activity.getString(R.string.lbl_delete_empty_item), ShadowToast.getTextOfLatestToast());
        // In select mode this tap ticks the note. Deleting the ticked row then leaves only
        // old.example under Older.
        click(rowAt(list, 0).findViewById(R.id.ll_details_item));
        pressDialogButtonAfter(R.id.iv_delete_item_selected);
        assertEquals("[Older] https://old.example", titles(list));

        // A fresh record is added, so delete-all has more than one row to remove.
        text("one more", 0, false);
        click(activity.findViewById(R.id.iv_select_to_delete));
        click(activity.findViewById(R.id.iv_delete_all));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, repository.findAllRecords().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
    }

    /**
     * Taps the given button and confirms the dialog it raises with the positive answer.
     */
    private void pressDialogButtonAfter(int button) {
        click(activity.findViewById(button));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void favoritesListOpensUnfavouritesDeletesAndSorts() {
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", true, activity);
        RecyclerView list = openTab(R.id.navigation_favorites, R.id.rv_list_favorite);
        // Only the two favourite URLs appear. The text note is left out, so there is no Yesterday
        // header.
        assertEquals("[Today] https://new.example [Older] https://old.example", titles(list));

        click(activity.findViewById(R.id.iv_sort_list_favorite));
        assertFalse(AppPreferences.getBoolean("SORT_TIME_OR_TYPE", activity));

        // After the type sort both rows are websites, so row 0 may be either URL. Either one opens
        // with ACTION_VIEW.
        click(rowAt(list, 0).findViewById(R.id.ll_details_item));
        QRCodeDetailsFragment details = (QRCodeDetailsFragment) FavoritesFragment.getInstance()
                .getChildFragmentManager().findFragmentById(R.id.fr_qr_details_favorite);
        click(details.getView().findViewById(R.id.btn_action_qr_entity));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The close button pops the details fragment, as back does.
        click(details.getView().findViewById(R.id.btn_close_qr_details));
        assertEquals(0, FavoritesFragment.getInstance().getChildFragmentManager().getBackStackEntryCount());

        // Unstarring row 0 drops it from the favourites list and from the stored favourites at
        // once, leaving 1.
        click(swiped(list, 0).findViewById(R.id.iv_favorite_item));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, repository.findFavoriteRecordsSortedByDate().size());

        // Deleting the last favourite empties the list, and the empty-state view becomes visible.
        click(swiped(list, 0).findViewById(R.id.iv_delete_item));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, repository.findFavoriteRecordsSortedByDate().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void switchingBetweenHistoryAndFavoritesShowsStoredRows() {
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", true, activity);
        // Opening a record lets History reload on favourite changes made while Favorites is shown.
        click(rowAt(openTab(R.id.navigation_history, R.id.rv_list_history), 1).findViewById(R.id.ll_details_item));
        // Back closes that record's details before the tab switch.
        activity.onBackPressed();
        RecyclerView favorites = openTab(R.id.navigation_favorites, R.id.rv_list_favorite);
        // Row 0 in date order is new.example. Unstarring it here must be reflected in History when
        // that tab opens again.
        click(swiped(favorites, 0).findViewById(R.id.iv_favorite_item));

        RecyclerView history = openTab(R.id.navigation_history, R.id.rv_list_history);
        // Unfavouring deletes nothing, so History still lists all three rows.
        assertEquals("[Today] https://new.example [Yesterday] note from yesterday [Older] https://old.example", titles(history));
        ImageView star = rowAt(history, 0).findViewById(R.id.iv_favorite_item);
        // The star on row 0, new.example, is now drawn from laha_tab_fav.
        assertEquals(R.drawable.laha_tab_fav, shadowOf(star.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.iv_sort_list_history));
        // Sorting by type puts the text note at row 0, which the next swipe stars.
        assertTrue(titles(history).startsWith("[Text] note from yesterday [Website]"));
        click(swiped(history, 0).findViewById(R.id.iv_favorite_item));

        favorites = openTab(R.id.navigation_favorites, R.id.rv_list_favorite);
        // Favorites shares the sort preference, so it opens grouped by type, with the newly
        // starred note and the remaining old.example.
        assertEquals("[Text] note from yesterday [Website] https://old.example", titles(favorites));
        // Deleting here removes the note from the store, not just its star, as the History check
        // below shows.
        click(swiped(favorites, 0).findViewById(R.id.iv_delete_item));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Website] https://old.example", titles(favorites));

        history = openTab(R.id.navigation_history, R.id.rv_list_history);
        String left = titles(history);
        // The two rows must be different URLs: (?!\1) rejects a second row equal to the first. So
        // both new.example and old.example remain, in either order.
        assertTrue(left, left.matches("\\[Website\\] https://(new|old)\\.example https://(?!\\1)(new|old)\\.example"));
    }
}

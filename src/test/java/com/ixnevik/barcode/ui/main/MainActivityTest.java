/*
 * Drives the main activity under Robolectric through start-up, the splash and pro-version prompt,
 * bottom-tab navigation, back handling, keyboard-driven hiding of the bars, the settings rows and
 * the ad containers. Each test starts its own activity through the shared support class. Where
 * timing matters, the test moves the main looper on by fixed idleFor spans, so delayed steps are
 * seen only once the clock passes them. Started intents are read back through the activity's
 * shadow, dialogs through ShadowDialog, and stored flags straight from shared preferences.
 */
package com.ixnevik.barcode.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.BaseApplication;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.settings.SettingsFragment;
import com.ixnevik.barcode.util.KeyboardVisibility;
import com.utility.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startOpensOnScanTabWithDatabaseReady() {
        MainActivity activity = startMainActivity();

        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // A non-null repository shows the database was set up during start-up, before any tab is
        // touched.
        assertNotNull(DatabaseManager.getInstance().getRepository());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_scan, navigation.getSelectedItemId());
        // The fragment container stays GONE while the scan tab is selected;
        // bottomNavigationReachesEveryTab shows it turning VISIBLE for the other tabs.
        assertEquals(View.GONE, activity.findViewById(R.id.content_fragment).getVisibility());
    }

    @Test
    public void splashCoversTheStartAndTheThirdStartOffersTheProVersion() {
        // Preset to 2, so this launch counts as the third, the one the test expects to offer the
        // pro version.
        SharedPreference.setInt(RuntimeEnvironment.getApplication(), "COUNT_SHOW_DIALOG_GET_PRO_VERSION", 2);
        // Granted before the build, since setup() runs the activity through create, start and
        // resume in one call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View splash = activity.findViewById(R.id.rl_splash);
        // isShown is true only if the splash and every ancestor are visible and attached, so this
        // proves it is on screen at start.
        assertTrue(splash.isShown());

        // After 1500 ms of looper time the splash is gone, and the prompt is looked for only after
        // a further 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, splash.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.lbl_get_pro_version_title), prompt.getTitleView().getText().toString());
        // The positive button opens the store page of the pro package and records that the prompt
        // is not to be offered again.
        click(prompt.getActionButton(DialogAction.POSITIVE));
        assertEquals("market://details?id=com.ixnevik.barcode.pro", shadowOf(activity).getNextStartedActivity().getDataString());
        // The read defaults to true, so false can only come from the flag the click wrote.
        assertFalse(SharedPreference.getBoolean(activity, "SHOW_DIALOG_GET_PRO_VERSION", true));
    }

    @Test
    public void bottomNavigationReachesEveryTab() {
        MainActivity activity = startMainActivity();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // The two arrays run in step, and i doubles as the expected pager position: history is
        // page 0, create 1, favorites 2, settings 3.
        int[] items = {R.id.navigation_history, R.id.navigation_create, R.id.navigation_favorites, R.id.navigation_settings};
        Class<?>[] pages = {HistoryFragment.class, CreateRootFragment.class, FavoritesFragment.class, SettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Each tab shows its word before it is chosen, so no tab is left with only a shape.
            TextView word = navigation.findViewById(items[i]).findViewById(R.id.smallLabel);
            assertTrue(word.getText() + " is not shown", word.isShown());
            click(navigation.findViewById(items[i]));
            assertEquals(i, pager.getCurrentItem());
            // The exact class is compared, so a subclass of the expected fragment would fail.
            assertEquals(pages[i], activity.getCurrentFragment().getClass());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.content_fragment).getVisibility());
        }
        // Returning to scan hides the container again.
        click(navigation.findViewById(R.id.navigation_scan));
        assertEquals(View.GONE, activity.findViewById(R.id.content_fragment).getVisibility());
    }

    @Test
    public void backOnScanOffersExitAndRemembersNeverShowAgain() {
        MainActivity activity = startMainActivity();

        // On the scan tab back does not finish at once; it shows the exit dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.cb_never_show_again)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is moved on before isFinishing is read, so a finish posted with a delay of up
        // to 300 ms is still seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        // The checked box is what persists, as EXIT_APP_SEL in the EXIT_APP_PREF file; the second
        // half of the test depends on it.
        assertTrue(activity.getSharedPreferences("EXIT_APP_PREF", Context.MODE_PRIVATE).getBoolean("EXIT_APP_SEL", false));

        MainActivity again = startMainActivity();
        // Comparing shown dialogs before and after back shows that a remembered choice finishes
        // straight away, with no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOnOtherTabPopsTheTabFirst() {
        MainActivity activity = startMainActivity();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Selecting create and then idling lets the tab's fragment and its list be laid out before
        // a row is tapped.
        navigation.setSelectedItemId(R.id.navigation_create);
        idle();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_create_list);
        // Tapping the first create row pushes one entry onto CreateRootFragment's child back
        // stack.
        click(list.getChildAt(0).findViewById(R.id.view_group_item_create));
        assertEquals(1, CreateRootFragment.getInstance().getChildFragmentManager().getBackStackEntryCount());

        // Back pops that entry, 1 to 0, instead of reaching the exit dialog, and the activity
        // stays open.
        activity.onBackPressed();
        idle();
        assertEquals(0, CreateRootFragment.getInstance().getChildFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void keyboardHidesBottomBarsUntilItCloses() {
        MainActivity activity = startMainActivity();
        Map<KeyboardVisibility.KeyboardListener, ?> registered =
                ReflectionHelpers.getStaticField(KeyboardVisibility.class, "instances");
        // The first key of KeyboardVisibility's private static map is taken, so the map is
        // expected to hold only the activity's listener.
        KeyboardVisibility.KeyboardListener listener = registered.keySet().iterator().next();
        View navigation = activity.findViewById(R.id.navigation);

        // An opening keyboard hides the bar at once, with no looper time run.
        listener.onVisibilityChanged(true);
        assertEquals(View.GONE, navigation.getVisibility());
        listener.onVisibilityChanged(false);
        // Closing it brings the bar back after the 150 ms delay: still GONE at 100 ms, VISIBLE by
        // 160 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, navigation.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(View.VISIBLE, navigation.getVisibility());
    }

    @Test
    public void settingsRowsOpenTheirIntentsAndDialog() {
        MainActivity activity = startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        idle();

        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_settings)).getText().toString());
        click(activity.findViewById(R.id.view_feedback_settings));
        // Feedback starts a chooser; the mail intent sits inside it under EXTRA_INTENT.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        // EXTRA_EMAIL is an array of recipients; only its first entry is checked.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(activity.findViewById(R.id.view_rate_app_settings));
        assertEquals("market://details?id=com.ixnevik.barcode.pro",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // One resolver entry for plain-text ACTION_SEND makes a single share target resolvable;
        // the share row is expected to pin its inner intent to that package.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.ComposerActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        click(activity.findViewById(R.id.view_share_app_settings));
        Intent shareChooser = shadowOf(activity).getNextStartedActivity();
        Intent share = shareChooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", share.getPackage());
        // Only the end of the text is checked, so any wording may come before the store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ixnevik.barcode.pro"));

        // An empty MORE_APPS_INFO makes the row fall back to its built-in developer page, which
        // differs from the one moreAppsInfoIsLoadedAtStartAndUsedBySettings loads.
        SharedPreference.setString(activity, "MORE_APPS_INFO", "");
        click(activity.findViewById(R.id.view_more_app_settings));
        assertEquals("market://developer?id=Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity.findViewById(R.id.view_permission_app_settings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only that the permission dialog shows is checked, not its content.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void moreAppsInfoIsLoadedAtStartAndUsedBySettings() throws Exception {
        // The server is started before the activity because the info is fetched during start-up.
        startServer();
        MainActivity activity = startMainActivity();
        // The fetch finishes on its own schedule, so the stored value is polled until it is
        // non-empty.
        waitFor(() -> !SharedPreference.getString(activity, "MORE_APPS_INFO", "").isEmpty());
        // Only the path part is stored; the settings row puts the market scheme in front of it
        // when opened.
        assertEquals("developer?id=Ixnevik+Apps", SharedPreference.getString(activity, "MORE_APPS_INFO", ""));

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        idle();
        click(activity.findViewById(R.id.view_more_app_settings));
        assertEquals("market://developer?id=Ixnevik+Apps", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adContainersHideWhileAdsAreOff() {
        MainActivity activity = startMainActivity();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_history);
        idle();
        // Since every ad load fails, the history tab's ad container ends up GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.fr_container_ads).getVisibility());
        // The bars come back 150 ms after each layout without a keyboard, the home banner row with
        // them, but it holds no ad and takes no room.
        ViewGroup banner = activity.findViewById(R.id.ll_banner_ads_home);
        // A full frame is drawn so the banner row is measured and its height comes from layout,
        // not a default.
        drawFrame(banner.getRootView());
        assertEquals(0, banner.getChildCount());
        assertEquals(0, banner.getHeight());
    }
}

package com.ixnevik.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.ui.create.list.ListCreateFragment;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.ui.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test is a fresh start of the app: the static screen singletons and the database manager
 * that a previous test left behind are cleared, as a new process would have them.
 */
public abstract class AppTestSupport {

    @Before
    public void clearStaticsBefore() {
        clearStatics();
    }

    @After
    public void clearStaticsAfter() {
        clearStatics();
    }

    private static void clearStatics() {
        HistoryFragment.instance = null;
        FavoritesFragment.instance = null;
        SettingsFragment.instance = null;
        CreateRootFragment.instance = null;
        ListCreateFragment.instance = null;
        DatabaseManager.getInstance().close();
    }

    protected static MainActivity startMainActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

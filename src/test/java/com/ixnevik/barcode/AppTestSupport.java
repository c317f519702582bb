package com.ixnevik.barcode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.ui.create.list.ListCreateFragment;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.ui.settings.SettingsFragment;
import com.ixnevik.barcode.util.KeyboardVisibility;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ProductLinksServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test is a fresh start of the app: after it, the static screen singletons and the database
 * manager are cleared, as a new process would have them, so the next BaseApplication starts anew.
 */
public abstract class AppTestSupport {

    @After
    public void clearStatics() {
        // ButterKnife drops clicks until the frame after the last one; a test may end before it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        HistoryFragment.instance = null;
        FavoritesFragment.instance = null;
        SettingsFragment.instance = null;
        CreateRootFragment.instance = null;
        ListCreateFragment.instance = null;
        DatabaseManager.getInstance().close();
        ReflectionHelpers.<Map<?, ?>>getStaticField(KeyboardVisibility.class, "instances").clear();
    }

    private static boolean serverStarted;

    /** The product and links stand-in, with this JVM's HTTP proxy pointed at it. */
    protected static synchronized void startServer() throws IOException {
        if (!serverStarted) {
            ProductLinksServer.start(0);
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds, as answers from other threads arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the launcher screen as a user who has allowed the camera. */
    protected static MainActivity startMainActivity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** A tap, then the frame after it, as ButterKnife's click debouncing needs. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

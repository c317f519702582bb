/*
 * Boots the whole app in a Robolectric JVM and prints a short report of its first screen, for
 * running from the command line rather than as a suite of checks. The single test starts the
 * product server, grants the camera, drives MainActivity through its lifecycle and moves the main
 * looper past the splash. It then reads the bottom navigation, the pager and the content
 * container. main runs that test through JUnitCore and turns its outcome into the process exit
 * code.
 */
package com.ixnevik.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ProductLinksServer;

/**
 * Starts the app under Robolectric, its host here: BaseApplication from the manifest, then
 * MainActivity created, started and resumed, with the product and links stand-in server running.
 * Once the splash has gone it prints what the window shows, and exits.
 * Run: mvn -B test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The server is started before the activity is built, so anything the app requests while
        // starting finds it running.
        ProductLinksServer.start(0);
        // The camera is granted before creation, as for a user who already allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        // The splash covers the screen for the first 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        MenuItem tab = navigation.getMenu().findItem(navigation.getSelectedItemId());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The scanner counts as showing whenever the content container is not VISIBLE, whether it
        // is GONE or INVISIBLE.
        boolean scanShown = activity.findViewById(R.id.content_fragment).getVisibility() != View.VISIBLE;
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Activity:    " + activity.getClass().getName());
        System.out.println("Tab:         " + tab.getTitle());
        System.out.println("Pager page:  " + pager.getCurrentItem() + (scanShown ? " (hidden under the scanner)" : ""));
        // Names the scanner fragment when it covers the screen, and otherwise whatever fragment
        // the activity reports as current.
        System.out.println("Showing:     " + (scanShown
                ? activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_scanner).getClass().getSimpleName()
                : activity.getCurrentFragment().getClass().getSimpleName()));
    }

    public static void main(String[] args) {
        // Failures are printed as full traces, since the test itself has no assertions and only a
        // thrown error fails it.
        org.junit.runner.Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves threads running, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

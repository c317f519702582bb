/*
 * Shared Robolectric helpers that drive the app as a user would: starting the main screen, tapping
 * views through their window, feeding decoded barcodes, answering permission and picker requests,
 * swiping list rows and pressing dialog buttons. Nearly every helper ends by idling the main
 * looper, so posted work runs before the test checks results. The product server is started once
 * per JVM and kept running, while the @After hook resets the static state a new process would not
 * have.
 */
package com.ixnevik.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.scan.ScanFragment;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.ui.create.list.ListCreateFragment;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.favorites.FavoritesFragment;
import com.ixnevik.barcode.ui.history.scan.HistoryFragment;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.ixnevik.barcode.ui.settings.SettingsFragment;
import com.ixnevik.barcode.util.KeyboardVisibility;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ProductLinksServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test is a fresh start of the app: after it, the static screen singletons and the database
 * manager are cleared, as a new process would have them, so the next BaseApplication starts anew.
 */
public abstract class AppTestSupport {

    /**
     * Runs after every test in every subclass. The fragment singletons are nulled rather than torn
     * down. The database manager is closed, so the next test opens its repository again. The
     * keyboard visibility map is reached by reflection and emptied in place.
     */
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

    /**
     * Static and guarded by the class lock through startServer, so it outlives test instances and
     * the server starts only once per JVM.
     */
    private static boolean serverStarted;

    /** The product and links stand-in, with this JVM's HTTP proxy pointed at it. */
    protected static synchronized void startServer() throws IOException {
        // A second call does nothing, so any test may call this from its @Before.
        if (!serverStarted) {
            ProductLinksServer.start(0);
            serverStarted = true;
        }
    }

    /** Runs the main looper until the condition holds, as answers from other threads arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time. Each pass idles the looper, running what
        // was posted, then sleeps 20 ms so background threads can post their answers.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
        // A final idle and check follow the loop. A condition that became true on the last pass
        // passes, and one still false fails with "timed out" rather than returning quietly.
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Starts the launcher screen as a user who has allowed the camera, and waits out the splash
     * (1.5 s) and the pro prompt's count half a second after it.
     */
    protected static MainActivity startMainActivity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() runs create, start, postCreate and resume, then makes the window visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // 2000 ms of looper time is exactly the 1500 ms splash plus the 500 ms count after it. A
        // shorter idle would leave the splash over the content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return controller.get();
    }

    /**
     * A tap where the view is drawn, sent through its window as a finger's would be, then the frame
     * after it, as ButterKnife's click debouncing needs. A view that is hidden, has no size, or lies
     * under another view that takes the tap fails the test.
     */
    protected static void click(View view) {
        // Events are sent to the root, so the view hierarchy, not the view itself, decides who
        // receives the touch.
        View root = view.getRootView();
        // A frame is drawn first, so a page the pager is still scrolling to comes to rest.
        drawFrame(root);
        // Asks scrolling parents to bring the whole view on screen at once; true means no animated
        // scroll.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect rect = new Rect();
        // getGlobalVisibleRect fills rect with the visible part in window coordinates. Its centre
        // is where the tap lands, so a partly clipped view is tapped in the middle of what shows.
        assertTrue("not on screen: " + view, view.isShown() && view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        // The view's own touch listener, if the app set one, still runs and is put back after.
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener own = listeners == null ? null : ReflectionHelpers.getField(listeners, "mOnTouchListener");
        boolean[] reached = {false};
        // The wrapper only records that the event reached this view. Returning the original
        // listener's result leaves the view's normal click handling in place when that listener
        // does not consume the event.
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        // Both events share one downTime. The up is stamped 50 ms later, well under the long-press
        // timeout, so it reads as a tap.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        // Restored before the assertion, so the app's own listener is back even when the test
        // fails on the next line.
        view.setOnTouchListener(own);
        assertTrue("the tap went to another view: " + view, reached[0]);
        // Idling runs the click the view posts on ACTION_UP and the debouncer's re-enable, so the
        // next click is not dropped.
        idle();
    }

    /** Draws the window's views once, as a frame does; the pager's scroll moves on each frame. */
    protected static void drawFrame(View root) {
        // The 1x1 target keeps drawing cheap; only the draw pass matters here, not its pixels.
        root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /**
     * A frame the camera decoded: a code of the given format is drawn with zxing, read back with
     * zxing, and handed over as the barcode view's decoder thread does.
     */
    protected static void scanWithCamera(ScanFragment scanFragment, String content, BarcodeFormat format) throws Exception {
        // The code is drawn at 400 by 200 pixels, wide enough for linear formats. Each matrix cell
        // becomes an opaque black or white ARGB pixel at index y * width + x.
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, 400, 200);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        // Decoding the drawn code gives a real Result with its format and points, so the app
        // receives what the camera path would. Content the format cannot carry fails already at
        // encode.
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels))));
        DecoratedBarcodeView scannerView = scanFragment.getView().findViewById(R.id.barcode_scanner_view);
        // Posting zxing_decode_succeeded on the barcode view's own result handler, read by
        // reflection, enters the same callback path a decoder thread uses. The null second
        // argument means no source image.
        Handler handler = ReflectionHelpers.getField(scannerView.getBarcodeView(), "resultHandler");
        handler.sendMessage(Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(result, null)));
        idle();
    }

    /**
     * Answers the activity's last permission request as the system does, through the request's
     * activity result, granting or denying all it asked for.
     */
    protected static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all with the same value.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // A grant is also recorded on the application, so later permission checks agree with the
        // delivered result. A denial changes no stored state.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The answer is sent back against the permission controller's ACTION_REQUEST_PERMISSIONS
        // intent, with the names and results as extras, as the system's own reply is shaped.
        Intent asked = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .setPackage(activity.getPackageManager().getPermissionControllerPackageName());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /** The numbers the activity called, from what it started since last asked. */
    protected static List<String> callsPlaced(Activity activity) {
        List<String> calls = new ArrayList<>();
        // Drains the queue: each call consumes one started intent. Intents of other kinds are
        // discarded, and a later call sees only newer ones.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(started.getAction())) {
                calls.add(started.getDataString());
            }
        }
        // Empty when nothing was called.
        return calls;
    }

    /** The image picker the activity started, failing unless it started exactly one. */
    protected static Intent onlyPickerStarted(Activity activity) {
        Intent pick = null;
        int picks = 0;
        // Also drains every intent started for a result. Intents that are not pickers are dropped,
        // and a later call sees only new ones.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_PICK.equals(started.intent.getAction())) {
                pick = started.intent;
                picks++;
            }
        }
        // Zero pickers fail here, and so do two, for example from a tap that reached the button
        // twice.
        assertEquals("image pickers started", 1, picks);
        return pick;
    }

    protected static ScanFragment scanFragment(MainActivity activity) {
        // The scanner fragment lives in its own container and is found by id, not through the
        // pager.
        return (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment_scanner);
    }

    /** The row shown for this adapter position, scrolled into view and laid out. */
    protected static View rowAt(RecyclerView list, int position) {
        // Scrolling first makes the adapter bind a holder for a position beyond the visible rows;
        // the idle lets layout run before the lookup.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** Drags the row's surface to the left, as a user does to reach its actions. */
    protected static View swiped(RecyclerView list, int position) {
        View row = rowAt(list, position);
        View swipe = row.findViewById(R.id.swipe_item);
        long now = SystemClock.uptimeMillis();
        // A fixed drag from x 300 to x 100 at y 10, 200 px leftward in the surface's own
        // coordinates. It is delivered straight to the surface rather than through the window, so
        // no visibility check is made.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10, 0));
        // Returns the whole row, so callers can look up the row's other views.
        return row;
    }

    /** Presses a button of the dialog on screen, a framework or a support AlertDialog. */
    protected static void pressDialogButton(int which) {
        // Only the latest dialog is considered. The instanceof test chooses between the framework
        // and support AlertDialog, and any other dialog fails with a ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /**
     * Runs every task due now on the main looper without advancing its clock.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

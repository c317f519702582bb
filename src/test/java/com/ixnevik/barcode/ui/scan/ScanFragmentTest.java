/*
 * Runs the scan tab of the main activity under Robolectric. Decoded camera results and gallery
 * images go through classification, parsing and saving, and land in the repository and the details
 * view, while failures end in toasts with nothing saved. The setup fakes flash and front-camera
 * hardware and grants camera and storage permissions before the activity starts, then keeps the
 * activity and its scan fragment in fields for every test. Records are read back through
 * DatabaseManager's repository, so each test expects the database to start empty.
 */
package com.ixnevik.barcode.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixnevik.barcode.AppTestSupport;
import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.decode.QrCodeEncoder;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest extends AppTestSupport {

    private MainActivity activity;
    private ScanFragment scanFragment;

    @Before
    public void startOnScanTab() {
        // The camera hardware is faked and permissions granted before startMainActivity, so they
        // are in place when the activity and its scan fragment are created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = startMainActivity();
        scanFragment = scanFragment(activity);
    }

    private void cameraDecodes(String content) throws Exception {
        // Every camera case uses QR_CODE; only the decoded text varies.
        scanWithCamera(scanFragment, content, BarcodeFormat.QR_CODE);
    }

    private QREntity onlySavedRecord() {
        // Demands exactly one record before returning it, so a lost or doubled save fails here.
        assertEquals(1, DatabaseManager.getInstance().getRepository().findAllRecords().size());
        return DatabaseManager.getInstance().getRepository().findAllRecords().get(0);
    }

    @Test
    public void cameraScanOfUrlIsSavedAndShown() throws Exception {
        cameraDecodes("https://example.org/page");

        QREntity saved = onlySavedRecord();
        // The saved type is the classified kind as a string: an https address gives QR_URL.
        assertEquals("QR_URL", saved.realmGet$type());
        assertEquals("https://example.org/page", saved.realmGet$qrUrl().realmGet$uri());
        // detailsShown and detailsView are read directly, as the test shares the fragment's
        // package.
        assertTrue(scanFragment.detailsShown);
        TextView content = scanFragment.detailsView.findViewById(R.id.tv_qr_details_content);
        assertEquals("https://example.org/page", content.getText().toString());
        TextView header = scanFragment.detailsView.findViewById(R.id.tv_title_qr_details);
        assertEquals(activity.getString(R.string.lbl_url), header.getText().toString());
    }

    @Test
    public void cameraScanOfWifiAndContactKeepTheirFields() throws Exception {
        cameraDecodes("WIFI:S:Home;T:WPA;P:secret1;;");
        // The S field of the WIFI payload becomes the ssid; T and P are not checked.
        assertEquals("Home", onlySavedRecord().realmGet$qrWifi().realmGet$ssid());
        // Cleared between scans so onlySavedRecord can again demand exactly one record.
        DatabaseManager.getInstance().getRepository().deleteAllRecords();

        cameraDecodes("MECARD:N:Ann Lee;TEL:+15551234;EMAIL:ann@example.org;;");
        // The MECARD TEL and EMAIL fields land in the contact's phone and email.
        QREntity contact = onlySavedRecord();
        assertEquals("QR_CONTACT", contact.realmGet$type());
        assertEquals("+15551234", contact.realmGet$qrContact().realmGet$phone());
        assertEquals("ann@example.org", contact.realmGet$qrContact().realmGet$email());
    }

    @Test
    public void codeNoParserAcceptsShowsParseFailedAndScanningGoesOn() throws Exception {
        // A bookmark with an empty address: the URL parser rejects what the classifier took for a URL.
        cameraDecodes("MEBKM:URL:;");

        assertEquals(activity.getString(R.string.lbl_alert_parse_qr_code_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance().getRepository().findAllRecords().size());
        // No record is saved and no details view opens.
        assertFalse(scanFragment.detailsShown);
    }

    @Test
    public void galleryImageWithCodeIsDecodedAndSaved() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The image comes from the app's own encoder, so decoding must give back the same tel:
        // text.
        Bitmap bitmap = QrCodeEncoder.getInstance().setContent("tel:+15550100").generate();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless; the quality argument does not apply to it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Without storage access the tap asks for it; the grant opens the picker, once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.btn_scan_gallery));
        // The request is answered as granted; the picker must then have started exactly once.
        answerPermissions(activity, true);
        Intent pick = onlyPickerStarted(activity);
        // The picker result is delivered by hand with the file's URI, since no real picker runs
        // under Robolectric.
        scanFragment.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The decode does not finish within this call, so the test waits for the record.
        waitFor(() -> DatabaseManager.getInstance().getRepository().findAllRecords().size() == 1);

        assertEquals("QR_TELEPHONE", onlySavedRecord().realmGet$type());
        // The tel: scheme is stripped: the stored number is the text after it.
        assertEquals("+15550100", onlySavedRecord().realmGet$qrTelephone().realmGet$number());
    }

    @Test
    public void galleryImageWithoutCodeShowsScanFailed() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A fresh ARGB_8888 bitmap is all transparent pixels, so the image holds no code.
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        scanFragment.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The test waits for a toast to appear before reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.msg_scanning_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance().getRepository().findAllRecords().size());
    }

    @Test
    public void flashAndCameraSwitchToggle() {
        android.widget.ImageView flash = activity.findViewById(R.id.iv_flash_light);
        // The first tap turns the flash on, the second off; the icon's source resource tells
        // which.
        click(activity.findViewById(R.id.btn_on_off_flash_light));
        assertEquals(R.drawable.laha_ic_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.btn_on_off_flash_light));
        assertEquals(R.drawable.laha_ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        // The first switch requests the front camera, the second goes back to the rear one; setup
        // fakes FEATURE_CAMERA_FRONT so a front camera is reported.
        click(activity.findViewById(R.id.btn_switch_camera));
        assertEquals(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT,
                scanFragment.barcodeScannerView.getBarcodeView().getCameraSettings().getRequestedCameraId());
        click(activity.findViewById(R.id.btn_switch_camera));
        assertEquals(android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK,
                scanFragment.barcodeScannerView.getBarcodeView().getCameraSettings().getRequestedCameraId());
    }
}

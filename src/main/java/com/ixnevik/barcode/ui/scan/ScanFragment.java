/*
 * Runs a camera barcode scanner (a DecoratedBarcodeView driven by a CaptureManager) and shows
 * results in a QREntityDetailsView placed in a frame. Live decodes and images picked from the
 * gallery both go to ScanPresenter, which calls back showEntity, showScanFailed or
 * showParseFailed. The detailsShown flag is the shared state. showEntity sets it and pauses
 * capture, and while it is true, onResume and showScanFailed do not restart the camera.
 * onDetailsClosed clears it and resumes scanning, or rebuilds the scanner if setup failed. Picking
 * from the gallery first needs the storage permission, requested through EasyPermissions with
 * request code 126.
 */
package com.ixnevik.barcode.ui.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.details.DetailsListener;
import com.ixnevik.barcode.ui.details.QREntityDetailsView;
import com.ixnevik.barcode.util.FileUtils;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanFragment extends BaseFragment implements DecoratedBarcodeView.TorchListener, DetailsListener, ScanView,
        EasyPermissions.PermissionCallbacks{

    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.btn_switch_camera) View btnSwitchCamera;
    @BindView(R.id.iv_flash_light) ImageView ivFlashLight;
    @BindView(R.id.fr_qr_details) FrameLayout frQRDetails;
    @BindView(R.id.img_border_framing_rect) ImageView imgBorderFramingRect;
    @BindView(R.id.barcode_scanner_view) DecoratedBarcodeView barcodeScannerView;

    private Context context;
    /**
     * Mirrors the torch state reported by the TorchListener callbacks, not the button taps.
     */
    private boolean flashlightOn = false;

    public QREntityDetailsView detailsView;
    /**
     * True from showEntity until onDetailsClosed; gates every resume of the capture manager.
     */
    public boolean detailsShown = false;

    private View rootView;
    private CaptureManager captureManager;
    private ScanPresenter presenter;

    public static ScanFragment newInstance() {
        Bundle args = new Bundle();
        ScanFragment fragment = new ScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used for inflation, the presenter, toasts and the details view.
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(context).inflate(R.layout.laha_fragment_scan, container, false);
        ButterKnife.bind(this, rootView);
        // The presenter is attached before initScanner, so a barcode decoded right after startup
        // already has a view to report to.
        presenter = new ScanPresenter(context);
        presenter.attachView(this);
        initScanner(savedInstanceState);

        // The details frame is made visible at once, though it stays empty until showEntity adds a
        // details view.
        frQRDetails.setVisibility(View.VISIBLE);
        return rootView;
    }

    private void initScanner(@Nullable Bundle savedInstanceState){
        try {
            barcodeScannerView.setTorchListener(this);
            // A preview or camera left over from an earlier view is closed and paused before a new
            // CaptureManager takes the view.
            if (barcodeScannerView.getBarcodeView().isPreviewActive() || barcodeScannerView.getBarcodeView().getCameraInstance() != null) {
                barcodeScannerView.getBarcodeView().getCameraInstance().close();
                barcodeScannerView.pause();
            }
            captureManager = new CaptureManager(getBaseActivity(), barcodeScannerView);
            // Scanner options come from the host activity's intent plus any saved state.
            captureManager.initializeFromIntent(getBaseActivity().getIntent(), savedInstanceState);
            captureManager.decode();
            // Runs after decode() so that the continuous callback replaces the one installed by
            // CaptureManager.
            setupBarcodeCallback();
            if (!hasFrontCamera())
                btnSwitchCamera.setVisibility(View.GONE);
            else
                btnSwitchCamera.setVisibility(View.VISIBLE);
            // Scanning starts on the back camera; switchCamera toggles from this value.
            barcodeScannerView.getBarcodeView().getCameraSettings().setRequestedCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            // Any failure during setup hides the switch button and is only logged; captureManager
            // may then be null, and onDetailsClosed later retries initScanner.
            btnSwitchCamera.setVisibility(View.GONE);
            DebugLog.loge(e);
        }
    }

    // Pauses scanning once a barcode is found and hands it to the presenter
    private void setupBarcodeCallback() {
        barcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (result != null) {
                    // Without this pause, continuous decoding would keep reporting the same code
                    // while the presenter handles it.
                    if (captureManager != null) captureManager.onPause();
                    presenter.handleBarcodeResult(result);
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {}
        });
    }

    /**
     * Pausing and then resuming the capture manager restarts the camera preview; nothing happens
     * before the scanner is set up.
     */
    public synchronized void refreshFramingRect() {
        if (captureManager != null) {
            DebugLog.loge("refreshFramingRect");
            captureManager.onPause();
            captureManager.onResume();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission answers reach the details view only while it is on screen.
        if (detailsView != null && detailsShown) {
            detailsView.onPermissionsResult(requestCode, permissions, grantResults);
        }
        // The answer to pickFromGallery's request goes to EasyPermissions, which runs it again.
        if (requestCode == 126) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void goBack() {
        // Back closes an open details view and resumes scanning; with no details shown, it does
        // nothing.
        if (detailsShown && detailsView != null) {
            detailsView.onDetailsClosed();
            onDetailsClosed();
        }
    }

    @Override
    protected void onFavoritesChanged(String id) {
        if (detailsView != null) detailsView.reloadDetails();
    }

    @Override
    public void onDetailsClosed() {
        detailsShown = false;
        // If setup never produced a capture manager, the scanner is rebuilt, with the fragment
        // arguments (an empty Bundle from newInstance) passed as saved state.
        if (captureManager != null) captureManager.onResume();
        else initScanner(getArguments());
    }


    @Override
    public void showEntity(QREntity entity) {
        detailsShown = true;
        // Capture stays paused while details are visible, so no new result replaces the one shown.
        if (captureManager != null) captureManager.onPause();
        frQRDetails.setVisibility(View.VISIBLE);
        // The details view is created once on the first result and then reused; on reuse,
        // productLookupPending is set and the window animations are run again.
        if (detailsView == null) {
            detailsView = new QREntityDetailsView(context, this);
            frQRDetails.removeAllViews();
            frQRDetails.addView(detailsView);
        } else {
            detailsView.productLookupPending = true;
            detailsView.setupWindowAnimations(true);
        }
        detailsView.setDataForViews(entity);
    }

    @Override
    public void showScanFailed() {
        UtilsLib.showToast(context, getString(R.string.msg_scanning_failed));
        // Scanning restarts after a failed gallery decode unless a details view is still open.
        if (captureManager != null && !detailsShown) captureManager.onResume();
    }

    @Override
    public void showParseFailed() {
        UtilsLib.showToast(context, context.getString(R.string.lbl_alert_parse_qr_code_failed));
        // A null decode result is handled like closing details: the flag clears and scanning
        // resumes.
        onDetailsClosed();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (detailsView != null) detailsView.onAttached();
        // Returning to the screen with details open leaves the camera paused.
        if (captureManager != null && !detailsShown) captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureManager != null) captureManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // The camera is closed directly before the view goes, checking each level for null first.
        if (barcodeScannerView != null) {
            if (barcodeScannerView.getBarcodeView() != null)
                if (barcodeScannerView.getBarcodeView().getCameraInstance() != null)
                    barcodeScannerView.getBarcodeView().getCameraInstance().close();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (detailsView != null) detailsView.onDetached();
        presenter.detachView();
        super.onDestroy();
        // The capture manager is destroyed after super.onDestroy; the presenter is detached first,
        // so late results find no view.
        if (captureManager != null) captureManager.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) captureManager.onSaveInstanceState(outState);
    }

    private boolean hasFlashFeature(){
        return getBaseActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private boolean hasFrontCamera(){
        return getBaseActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * flashlightOn changes only through the TorchListener callbacks onTorchOn() and onTorchOff(). On a device
     * without a flash, a tap does nothing.
     */
    @OnClick(R.id.btn_on_off_flash_light) public void onOffFlashlight(){
        if(hasFlashFeature()) {
            if (flashlightOn) {
                // The icon changes at once, but flashlightOn changes only when the torch callback
                // fires.
                barcodeScannerView.setTorchOff();
                ivFlashLight.setImageResource(R.drawable.laha_ic_flash_off);
            } else {
                barcodeScannerView.setTorchOn();
                ivFlashLight.setImageResource(R.drawable.laha_ic_flash);
            }
        }
    }

    @OnClick(R.id.btn_switch_camera) public void switchCamera(){
        if(hasFrontCamera()) {
            CameraSettings cameraSettings = barcodeScannerView.getBarcodeView().getCameraSettings();

            // The preview is paused before the camera id changes, and resume() below reopens it
            // with the new id.
            if (barcodeScannerView.getBarcodeView().isPreviewActive())
                barcodeScannerView.pause();

            if (cameraSettings.getRequestedCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraSettings.setRequestedCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
                // On the front camera, the flash icon is hidden only if the device reports no
                // flash at all; going back to the rear camera always shows it again.
                if(!hasFlashFeature())
                    ivFlashLight.setVisibility(View.GONE);
            } else {
                cameraSettings.setRequestedCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
                ivFlashLight.setVisibility(View.VISIBLE);
            }

            barcodeScannerView.getBarcodeView().setCameraSettings(cameraSettings);
            barcodeScannerView.resume();
        }
    }

    @OnClick(R.id.btn_scan_gallery) void scanQRCodeGallery() {
        pickFromGallery();
    }

    private boolean hasStoragePermission(){
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * EasyPermissions calls this method again once request 126 is granted, so the pick starts
     * without another tap.
     */
    @AfterPermissionGranted(126)
    public void pickFromGallery() {
        if (hasStoragePermission())
            startGalleryPick();
        else
            EasyPermissions.requestPermissions(this, "TODO: Location things",
                    126, STORAGE_PERMISSIONS);
    }

    private void startGalleryPick() {
        // Capture is paused while the picker is open; onResume restarts it when the fragment
        // returns, unless details are shown.
        if (captureManager != null) captureManager.onPause();
        Intent pickInt = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the fragment, so the host hands the result for code 1001 back to
        // onActivityResult here.
        startActivityForResult(pickInt, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and missing data are ignored, so capture is left to
        // onResume.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && data != null) {
            if (captureManager != null) captureManager.onPause();
            Uri selectedImage = data.getData();
            // The content Uri is turned into a file path, which the presenter decodes in the
            // background.
            String imgPath = FileUtils.getPath(context, selectedImage);
            presenter.parseQrCode(imgPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTorchOn() {
        flashlightOn = true;
    }

    @Override
    public void onTorchOff() {
        flashlightOn = false;
    }

    /**
     * Only request 126 reaches EasyPermissions, and on a grant it runs pickFromGallery again, which
     * starts the pick, so nothing more is done here. onPermissionsDenied() below is empty too.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {}

}

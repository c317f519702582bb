package com.ixnevik.barcode.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixnevik.barcode.pro.R;

/**
 * Wires ScanFragment's fields and button handlers to the inflated layout. The constructor looks up
 * each required view by id, assigns it to the fragment and attaches debouncing click listeners
 * that call switchCamera, onOffFlashlight and scanQRCodeGallery. The clickable views are also kept
 * here so unbind can detach their listeners. unbind nulls the fragment's fields and this binding's
 * references, and it may run only once.
 */
public class ScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private ScanFragment target;

  private View switchCameraView;

  private View onOffFlashLightView;

  private View scanGalleryView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'switchCamera'");
    target.btnSwitchCamera = view;
    switchCameraView = view;
    // Debouncing filters rapid repeated taps, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCamera();
      }
    });
    target.ivFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'ivFlashLight'", ImageView.class);
    target.frQRDetails = Utils.findRequiredViewAsType(source, R.id.fr_qr_details, "field 'frQRDetails'", FrameLayout.class);
    target.imgBorderFramingRect = Utils.findRequiredViewAsType(source, R.id.img_border_framing_rect, "field 'imgBorderFramingRect'", ImageView.class);
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner_view, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    // The flash button is only wired to its handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_on_off_flash_light, "method 'onOffFlashlight'");
    onOffFlashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOffFlashlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_gallery, "method 'scanQRCodeGallery'");
    scanGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQRCodeGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after the binding ends.
    target.btnSwitchCamera = null;
    target.ivFlashLight = null;
    target.frQRDetails = null;
    target.imgBorderFramingRect = null;
    target.barcodeScannerView = null;

    // Listeners are removed so the views no longer call back into the fragment.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    onOffFlashLightView.setOnClickListener(null);
    onOffFlashLightView = null;
    scanGalleryView.setOnClickListener(null);
    scanGalleryView = null;
  }
}

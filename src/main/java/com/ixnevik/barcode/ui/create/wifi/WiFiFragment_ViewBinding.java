/*
 * Connects WiFiFragment's annotated fields and click handlers to the layout and releases them in
 * unbind. The save icon and each of the three encryption tabs are stored as fields and also get a
 * debounced click listener. The two text inputs are only looked up and cast, and the back area
 * gets a listener but no field. Each of the five views that receive a listener is kept here so
 * unbind can remove its listener.
 */
package com.ixnevik.barcode.ui.create.wifi;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class WiFiFragment_ViewBinding implements Unbinder {
  private WiFiFragment target;

  private View saveQrCodeView;
  private View wifiFirstView;
  private View wifiSecondView;
  private View wifiThirdView;
  private View backCreateView;

  public WiFiFragment_ViewBinding(final WiFiFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method that need this id; it appears in the exception
    // thrown if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivQREncodeWifi' and method 'createQREncodeWifi'");
    target.ivQREncodeWifi = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivQREncodeWifi'", ImageView.class);
    saveQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_first, "field 'tvWifiFirst' and method 'chooseFirstWifi'");
    target.tvWifiFirst = Utils.castView(view, R.id.tv_wifi_first, "field 'tvWifiFirst'", TextView.class);
    wifiFirstView = view;
    // Debouncing ignores a click that comes before the main thread re-enables clicks after the
    // previous one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFirstWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_second, "field 'tvWifiSecond' and method 'chooseSecondWifi'");
    target.tvWifiSecond = Utils.castView(view, R.id.tv_wifi_second, "field 'tvWifiSecond'", TextView.class);
    wifiSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSecondWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_third, "field 'tvWifiThird' and method 'chooseThirdWifi'");
    target.tvWifiThird = Utils.castView(view, R.id.tv_wifi_third, "field 'tvWifiThird'", TextView.class);
    wifiThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseThirdWifi();
      }
    });
    // The inputs have no handlers, so nothing is kept for them in unbind.
    target.etSSIDWifi = Utils.findRequiredViewAsType(source, R.id.et_ssid_wifi, "field 'etSSIDWifi'", AutoCompleteTextView.class);
    target.etPasswordWifi = Utils.findRequiredViewAsType(source, R.id.et_password_wifi, "field 'etPasswordWifi'", AutoCompleteTextView.class);
    // The fragment has no field for this view, so only the handler is wired.
    view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backWifiCreate'");
    backCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backWifiCreate();
      }
    });
  }

  @Override
  public void unbind() {
    WiFiFragment target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields marks its views as gone, and the listener removal below keeps
    // those views from calling back into it.
    target.ivQREncodeWifi = null;
    target.tvWifiFirst = null;
    target.tvWifiSecond = null;
    target.tvWifiThird = null;
    target.etSSIDWifi = null;
    target.etPasswordWifi = null;

    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    wifiFirstView.setOnClickListener(null);
    wifiFirstView = null;
    wifiSecondView.setOnClickListener(null);
    wifiSecondView = null;
    wifiThirdView.setOnClickListener(null);
    wifiThirdView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}

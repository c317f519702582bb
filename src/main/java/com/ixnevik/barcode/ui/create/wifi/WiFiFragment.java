/*
 * Builds a Wi-Fi QR code from an SSID, a password and an encryption choice picked from three
 * mutually exclusive tab views. The encryption field is the shared state. It starts from the
 * second tab's label, is overwritten by a record stored through onScanRecord, and changes on each
 * tab click. createQREncodeWifi sends its current value, together with both text fields, to the
 * presenter. Results come back through showFieldError or showResult, and onDestroyView detaches
 * the presenter.
 */
package com.ixnevik.barcode.ui.create.wifi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRWifi;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.utility.UtilsLib;

public class WiFiFragment extends AbstractCreateFragment implements CreateView {

  @BindView(R.id.iv_save_qr_code) ImageView ivQREncodeWifi;
  @BindView(R.id.tv_wifi_first) TextView tvWifiFirst;
  @BindView(R.id.tv_wifi_second) TextView tvWifiSecond;
  @BindView(R.id.tv_wifi_third) TextView tvWifiThird;
  @BindView(R.id.et_ssid_wifi) AutoCompleteTextView etSSIDWifi;
  @BindView(R.id.et_password_wifi) AutoCompleteTextView etPasswordWifi;

  private Context context;
  /**
   * Holds one of the first two tabs' label strings, or the empty string when the third tab is
   * chosen.
   */
  private String encryption = "";
  private QRCreatePresenter presenter;
  /**
   * Set by onScanRecord for a QR_WIFI record; loadSavedWifi and showResult both branch on it.
   */
  private QRWifi qrWifi;

  @Override public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.laha_subview_create_wifi, container, false);

    context = getContext();
    // Binding has to happen before syncEncryptionFromView, which reads tvWifiSecond.
    ButterKnife.bind(this, view);

    presenter = new QRCreatePresenter(context);
    presenter.attachView(this);

    //Sync EncryptionNetWork
    syncEncryptionFromView();

    // Runs after the sync so a stored record's encryption overrides the default taken from the
    // tab.
    loadSavedWifi();

    return view;
  }

  public void loadSavedWifi() {
    if (qrWifi != null) {
      // SSID
      String ssid = qrWifi.realmGet$ssid();
      // A null SSID becomes empty so the quote checks below can run.
      ssid = ssid == null ? "" : ssid;

      // Strip surrounding quotes from the SSID
      if (ssid.startsWith("\"")) {
        // Each end is stripped on its own: a quoted "Home" becomes Home, and a value with only a
        // leading quote loses just that character.
        ssid = ssid.substring(1);
      }

      if (ssid.endsWith("\"")) {
        ssid = ssid.substring(0, ssid.length() - 1);
      }

      etSSIDWifi.setText(ssid);

      // Password
      etPasswordWifi.setText(qrWifi.realmGet$password() == null ? "" : qrWifi.realmGet$password());

      //Encryption
      encryption = qrWifi.realmGet$networkEncryption();

      // Matching is against the localized tab labels; any other stored value, including empty,
      // selects the third tab, which resets encryption to the empty string.
      if (encryption.equals(getString(R.string.wpa_wpa2))) { // WPA/WPA2
        chooseFirstWifi();
      } else if (encryption.equals(getString(R.string.wep))) { // WEP
        chooseSecondWifi();
      } else {
        chooseThirdWifi(); // nothing
      }
    }
  }

  @Override public void onResume() {
    super.onResume();

    etSSIDWifi.requestFocus();
    UtilsLib.showKeyboard(context, etSSIDWifi);
  }

  private void syncEncryptionFromView() {
    // Seeds encryption with the label the second tab shows in the layout, without changing how the
    // tabs are styled.
    encryption = tvWifiSecond.getText().toString();
  }

  @OnClick(R.id.iv_save_qr_code) void createQREncodeWifi() {
    String ssid = etSSIDWifi.getText().toString();
    String password = etPasswordWifi.getText().toString();

    // encryption is sent as a tab label, or as empty when the third tab is active.
    presenter.generateWifiQR(ssid, password, encryption);
  }

  @OnClick(R.id.view_back_create) void backWifiCreate() {
    if (getContext() instanceof EditCreatedQRActivity) {
      goBack();
    } else if (getContext() instanceof MainActivity) {
      CreateRootFragment.getInstance().getChildFragmentManager().popBackStack(); // Root
    }
  }

  /**
   * Each choose method restyles all three tabs, white text on the chosen one and blue on the
   * others, then sets encryption; loadSavedWifi reuses them to show a stored choice.
   */
  @OnClick(R.id.tv_wifi_first) void chooseFirstWifi() {
    tvWifiFirst.setBackgroundResource(R.drawable.laha_style_border_text_left);
    tvWifiSecond.setBackgroundResource(R.color.transparent);
    tvWifiThird.setBackgroundResource(R.color.transparent);

    tvWifiFirst.setTextColor(Color.WHITE);
    tvWifiSecond.setTextColor(Color.BLUE);
    tvWifiThird.setTextColor(Color.BLUE);

    encryption = getString(R.string.wpa_wpa2);
  }

  @OnClick(R.id.tv_wifi_second) void chooseSecondWifi() {
    tvWifiSecond.setBackgroundResource(R.color.blue_back_menu);
    tvWifiThird.setBackgroundResource(R.color.transparent);
    tvWifiFirst.setBackgroundResource(R.color.transparent);

    tvWifiFirst.setTextColor(Color.BLUE);
    tvWifiSecond.setTextColor(Color.WHITE);
    tvWifiThird.setTextColor(Color.BLUE);

    encryption = getString(R.string.wep);
  }

  @OnClick(R.id.tv_wifi_third) void chooseThirdWifi() {
    tvWifiThird.setBackgroundResource(R.drawable.laha_style_border_text_right);
    tvWifiFirst.setBackgroundResource(R.color.transparent);
    tvWifiSecond.setBackgroundResource(R.color.transparent);

    tvWifiFirst.setTextColor(Color.BLUE);
    tvWifiSecond.setTextColor(Color.BLUE);
    tvWifiThird.setTextColor(Color.WHITE);

    // No encryption is encoded as the empty string.
    encryption = "";
  }

  @Override public void onScanRecord(QREntity qrEntity) {
    super.onScanRecord(qrEntity);
    // Only a QR_WIFI record with Wi-Fi data replaces qrWifi, and it has to arrive before
    // onCreateView for the fields to be prefilled.
    if (qrEntity != null
        && qrEntity.realmGet$type().equals("QR_WIFI")
        && qrEntity.realmGet$qrWifi() != null) {
      qrWifi = qrEntity.realmGet$qrWifi();
    }
  }

  @Override public void onRefresh() {
    // Both errors are cleared because either field may still show one from an earlier attempt.
    etSSIDWifi.setError(null);
    etPasswordWifi.setError(null);
    super.onRefresh();
  }

  @Override public void showFieldError(String field) {
    // ID_WIFI and PASSWORD_WIFI target the two fields; other keys are ignored.
    switch (field) {
      case "ID_WIFI":
        etSSIDWifi.requestFocus();
        UtilsLib.showKeyboard(context, etSSIDWifi);
        etSSIDWifi.setError(getString(R.string.error_input_id));
        break;
      case "PASSWORD_WIFI":
        etPasswordWifi.requestFocus();
        etPasswordWifi.setError(getString(R.string.error_input_password));
        break;
    }
  }

  @Override public void showResult(BarcodeResult result) {
    // A loaded record sends the result to dispatchResult, and a new one opens the details screen;
    // both then go back.
    if (qrWifi != null) {
      dispatchResult(result);
    } else {
      CommonUtils.openDetails(context, result);
    }
    goBack();
  }
}

/*
 * Collects a URL and asks the presenter to encode it as a QR code. onCreateView binds the views
 * and creates a presenter attached to this fragment. If onScanRecord has already stored a QR_URL
 * record, it copies that record's uri into the field and puts the cursor at the end. Save hands
 * the raw field text to generateUrlQR. The presenter answers with showFieldError("URL") or
 * showResult, which dispatches the result for a loaded record or opens details otherwise, then
 * goes back.
 */
package com.ixnevik.barcode.ui.create.website;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRUrl;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.utility.DebugLog;
import com.utility.UtilsLib;

public class WebSiteFragment extends AbstractCreateFragment implements CreateView {

  @BindView(R.id.et_input_url) AutoCompleteTextView etInputUrl;
  @BindView(R.id.iv_save_qr_code) ImageView ivSaveQrUrl;
  @BindView(R.id.view_back_create) ViewGroup viewBackCreate;

  private Context context;
  private QRCreatePresenter presenter;
  /**
   * Non-null only after onScanRecord receives a QR_URL record; it decides the path taken in
   * showResult.
   */
  private QRUrl qrUrl;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.laha_subview_create_website, container, false);
    context = getContext();
    // Binding has to come before loadSavedUrl so etInputUrl is assigned.
    ButterKnife.bind(this, view);

    presenter = new QRCreatePresenter(context);
    presenter.attachView(this);

    loadSavedUrl();

    return view;
  }

  public void loadSavedUrl() {
    if (qrUrl != null) {
      DebugLog.loge("qrUrl.uri: " + qrUrl.realmGet$uri());
      etInputUrl.setText(qrUrl.realmGet$uri() == null ? "" : qrUrl.realmGet$uri());

      // Puts the cursor after the last character, so a 19-character uri gives index 19; a null uri
      // leaves an empty field and index 0.
      etInputUrl.setSelection(qrUrl.realmGet$uri() == null ? 0 : qrUrl.realmGet$uri().length());
    }
  }

  @Override public void onResume() {
    super.onResume();

    etInputUrl.requestFocus();
    UtilsLib.showKeyboard(context, etInputUrl);
  }

  @OnClick(R.id.iv_save_qr_code) void createQREncodeWeb() {
    String url = etInputUrl.getText().toString();
    // The text is passed unchanged; any checks are left to the presenter.
    presenter.generateUrlQR(url);
  }

  @OnClick(R.id.view_back_create) void backWebsiteCreate() {
    // With a host that is neither activity, the click has no effect.
    if (getContext() instanceof EditCreatedQRActivity) {
      goBack();
    } else if (getContext() instanceof MainActivity) {
      CreateRootFragment.getInstance().getChildFragmentManager().popBackStack(); // Root
    }
  }

  @Override public void onScanRecord(QREntity qrEntity) {
    super.onScanRecord(qrEntity);
    // A null entity, another type or a missing url leaves qrUrl as it was.
    if (qrEntity != null
        && qrEntity.realmGet$type().equals("QR_URL")
        && qrEntity.realmGet$qrUrl() != null) {
      qrUrl = qrEntity.realmGet$qrUrl();
    }
  }

  @Override public void onRefresh() {
    // The null check lets this run while the view is unbound, either before onCreateView or after
    // unbind has cleared the field.
    if (etInputUrl != null) etInputUrl.setError(null);
    super.onRefresh();
  }

  @Override public void showFieldError(String field) {
    // Only the "URL" key is handled; any other key is ignored.
    switch (field) {
      case "URL":
        etInputUrl.requestFocus();
        UtilsLib.showKeyboard(context, etInputUrl);
        etInputUrl.setError(getString(R.string.error_input_url));
        break;
    }
  }

  @Override public void showResult(BarcodeResult result) {
    // A loaded record has its result dispatched; a new one opens the details screen.
    if (qrUrl != null) {
      dispatchResult(result);
    } else {
      CommonUtils.openDetails(context, result);
    }
    goBack();
  }
}

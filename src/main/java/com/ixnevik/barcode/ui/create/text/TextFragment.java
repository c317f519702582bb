/*
 * Lets the user type free text and asks the presenter to encode it, with a live counter of 200
 * minus the typed length. onCreateView binds the views and handlers with ButterKnife, creates a
 * presenter attached to this fragment, and prefills the field from a record stored earlier by
 * onScanRecord. The presenter answers through showFieldError or showResult. A loaded record sends
 * the result to dispatchResult, otherwise the details screen opens, and either way the fragment
 * then goes back.
 */
package com.ixnevik.barcode.ui.create.text;

import android.content.Context;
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
import butterknife.OnTextChanged;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.data.db.model.QRText;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.utility.UtilsLib;

public class TextFragment extends AbstractCreateFragment implements CreateView {

  @BindView(R.id.et_input_text) AutoCompleteTextView etInputText;
  @BindView(R.id.iv_save_qr_code) ImageView ivSaveQRText;
  @BindView(R.id.view_back_create) ViewGroup viewBackCreate;
  @BindView(R.id.tv_number_text) TextView tvNumberText;

  private Context context;
  private QRCreatePresenter presenter;
  /**
   * Set only by onScanRecord for a QR_TEXT record; when non-null, showResult takes the
   * dispatchResult path instead of opening details.
   */
  private QRText qrText;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.laha_subview_create_text, container, false);
    // Binding has to come before loadSavedText, which writes into etInputText.
    ButterKnife.bind(this, view);
    context = getContext();
    presenter = new QRCreatePresenter(context);
    presenter.attachView(this);

    // The field is prefilled only if onScanRecord has already stored qrText by this point.
    loadSavedText();

    return view;
  }

  public void loadSavedText() {
    if (qrText != null && qrText.realmGet$text() != null) {
      etInputText.setText(qrText.realmGet$text());
    }
  }

  @Override public void onResume() {
    super.onResume();

    etInputText.requestFocus();
    UtilsLib.showKeyboard(context, etInputText);
  }

  @OnTextChanged(R.id.et_input_text) void changeNumberText() {
    // Shows how many of 200 characters remain, so 15 typed characters give "185"; nothing clamps
    // the value, so it goes negative past 200.
    tvNumberText.setText(200 - etInputText.getText().length() + "");
  }

  @OnClick(R.id.iv_save_qr_code) void createQREncodeText() {
    String text = etInputText.getText().toString();
    // The raw text goes to the presenter unchecked; the presenter replies with
    // showFieldError("TEXT") or showResult.
    presenter.generateTextQR(text);
  }

  @OnClick(R.id.view_back_create) void backTextCreate() {
    // The host activity decides how to go back; with any other host the click does nothing.
    if (getContext() instanceof EditCreatedQRActivity) {
      goBack();
    } else if (getContext() instanceof MainActivity) {
      CreateRootFragment.getInstance().getChildFragmentManager().popBackStack(); // Root
    }
  }

  @Override public void onScanRecord(QREntity qrEntity) {
    super.onScanRecord(qrEntity);
    // Only a QR_TEXT record with text content replaces qrText; a null entity, another type or
    // missing text keeps the previous value.
    if (qrEntity != null
        && qrEntity.realmGet$type().equals("QR_TEXT")
        && qrEntity.realmGet$qrText() != null) {
      qrText = qrEntity.realmGet$qrText();
    }
  }

  @Override public void onRefresh() {
    etInputText.setError(null);
    super.onRefresh();
  }

  @Override public void showFieldError(String field) {
    // Only the "TEXT" key is handled; any other key is ignored.
    switch (field) {
      case "TEXT":
        etInputText.requestFocus();
        UtilsLib.showKeyboard(context, etInputText);
        etInputText.setError(getString(R.string.error_input_text));
        break;
    }
  }

  @Override public void showResult(BarcodeResult result) {
    if (qrText != null) {
      dispatchResult(result);
    } else {
      CommonUtils.openDetails(context, result);
    }
    goBack();
  }
}

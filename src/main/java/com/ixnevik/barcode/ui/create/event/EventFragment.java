/*
 * Shows the event form and hands the typed values to QRCreatePresenter, which builds the code. The
 * form is prefilled when onScanRecord has stored a QR_EVENT record, but loadSavedEvent runs only
 * from onCreateView, so a record given after that is not shown unless it is called again. The
 * presenter answers through CreateView: showFieldError marks one field by key, and showResult
 * hands the result back when a record was loaded or otherwise opens the details screen, then
 * leaves the form.
 */
package com.ixnevik.barcode.ui.create.event;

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
import com.ixnevik.barcode.data.db.model.QREvent;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.AbstractCreateFragment;
import com.ixnevik.barcode.ui.create.CreateView;
import com.ixnevik.barcode.ui.create.QRCreatePresenter;
import com.ixnevik.barcode.ui.create.root.CreateRootFragment;
import com.ixnevik.barcode.ui.edit.EditCreatedQRActivity;
import com.ixnevik.barcode.ui.main.MainActivity;
import com.utility.UtilsLib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Form for a calendar event code. Begin and end are typed as "yyyy-MM-dd HH:mm" in local time.
 */
public class EventFragment extends AbstractCreateFragment implements CreateView {
  /**
   * One pattern serves both for printing saved times and for parsing typed ones, so changing it
   * changes both directions together.
   */
  private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

  @BindView(R.id.et_title_event) AutoCompleteTextView etTitleEvent;
  @BindView(R.id.et_location_event) AutoCompleteTextView etLocationEvent;
  @BindView(R.id.et_organizer_event) AutoCompleteTextView etOrganizerEvent;
  @BindView(R.id.et_begin_event) AutoCompleteTextView etBeginEvent;
  @BindView(R.id.et_end_event) AutoCompleteTextView etEndEvent;
  @BindView(R.id.iv_save_qr_code) ImageView ivSaveQREvent;
  @BindView(R.id.view_back_create) ViewGroup viewBackCreate;

  private Context context;
  private QRCreatePresenter presenter;
  private QREvent qrEvent;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.laha_subview_create_event, container, false);
    ButterKnife.bind(this, view);
    context = getContext();
    // A fresh presenter is built each time the view is created and attached to this fragment,
    // which it calls back through CreateView.
    presenter = new QRCreatePresenter(context);
    presenter.attachView(this);
    // This must follow ButterKnife.bind, because loadSavedEvent writes into the bound fields.
    loadSavedEvent();
    return view;
  }

  public void loadSavedEvent() {
    if (qrEvent != null) {
      etTitleEvent.setText(qrEvent.realmGet$title());
      etLocationEvent.setText(qrEvent.realmGet$location());
      // Organizer falls back to description when empty. The isEmpty() call relies on the model's
      // "" default, since a null organizer would throw here.
      etOrganizerEvent.setText(qrEvent.realmGet$organizer().isEmpty() ? qrEvent.realmGet$description() : qrEvent.realmGet$organizer());
      // A start or end of 0 counts as unset and leaves the field blank, which matches parseTime's
      // 0 for unreadable text.
      if (qrEvent.realmGet$start() > 0) etBeginEvent.setText(UtilsLib.getDateTime(qrEvent.realmGet$start(), TIME_PATTERN));
      if (qrEvent.realmGet$end() > 0) etEndEvent.setText(UtilsLib.getDateTime(qrEvent.realmGet$end(), TIME_PATTERN));
    }
  }

  @OnClick(R.id.iv_save_qr_code) void createQREncodeEvent() {
    // The presenter receives both the text and the epoch value for each time, so for unreadable
    // input it gets "" and 0 together.
    String beginStr = timeText(etBeginEvent);
    String endStr = timeText(etEndEvent);
    presenter.generateEventQR(etTitleEvent.getText().toString(), etLocationEvent.getText().toString(),
        etOrganizerEvent.getText().toString(), parseTime(beginStr), parseTime(endStr), beginStr, endStr);
  }

  /**
   * The typed time when it reads as one, else "", which the presenter reports as missing.
   */
  private String timeText(AutoCompleteTextView field) {
    String text = field.getText().toString().trim();
    // For example, "tomorrow" fails parsing, parseTime returns 0 and the field reads as "". Any
    // time at or before the epoch also reads as "", because only values above 0 pass.
    return parseTime(text) > 0 ? text : "";
  }

  /**
   * Text that is not a time reads as 0.
   */
  private long parseTime(String text) {
    try {
      // A new SimpleDateFormat is made per call. Parsing is lenient by default, so a minute of 75
      // rolls into the next hour instead of failing, and parse accepts extra text after a match.
      return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).parse(text.trim()).getTime();
    } catch (ParseException e) {
      return 0;
    }
  }

  @OnClick(R.id.view_back_create) void backEventCreate() {
    // The way back depends on the host: the edit screen closes through goBack, the main screen
    // pops the CreateRootFragment child stack, and any other host does nothing.
    if (getContext() instanceof EditCreatedQRActivity) {
      goBack();
    } else if (getContext() instanceof MainActivity) {
      CreateRootFragment.getInstance().getChildFragmentManager().popBackStack();
    }
  }

  @Override public void onScanRecord(QREntity qrEntity) {
    super.onScanRecord(qrEntity);
    // Only a record of type "QR_EVENT" with an attached event is taken. Anything else leaves
    // qrEvent as it was, including an event stored earlier.
    if (qrEntity != null
        && qrEntity.realmGet$type().equals("QR_EVENT")
        && qrEntity.realmGet$qrEvent() != null) {
      qrEvent = qrEntity.realmGet$qrEvent();
    }
  }

  @Override public void onRefresh() {
    // All field errors are cleared before the superclass refresh, so markers from an earlier
    // attempt do not remain.
    etTitleEvent.setError(null);
    etLocationEvent.setError(null);
    etOrganizerEvent.setError(null);
    etBeginEvent.setError(null);
    etEndEvent.setError(null);
    super.onRefresh();
  }

  @Override public void showFieldError(String field) {
    // Keys come from the presenter, and "DESCRIPTION_EVENT" marks the organizer field. Unknown
    // keys are ignored.
    switch (field) {
      case "TITLE_EVENT":
        showError(etTitleEvent, R.string.error_input_title);
        break;
      case "LOCATION_EVENT":
        showError(etLocationEvent, R.string.error_input_location);
        break;
      case "DESCRIPTION_EVENT":
        showError(etOrganizerEvent, R.string.error_input_organizer);
        break;
      case "BEGIN_EVENT":
        showError(etBeginEvent, R.string.error_input_begin_time);
        break;
      case "END_EVENT":
        showError(etEndEvent, R.string.error_input_end_time);
        break;
    }
  }

  private void showError(AutoCompleteTextView field, int message) {
    // Focus comes first so the error shows on the field the user must fix.
    field.requestFocus();
    field.setError(getString(message));
  }

  @Override public void showResult(BarcodeResult result) {
    // When a record was loaded the result goes back through dispatchResult, and otherwise the
    // details screen opens for it. goBack runs in both cases.
    if (qrEvent != null) {
      dispatchResult(result);
    } else {
      CommonUtils.openDetails(context, result);
    }
    goBack();
  }
}

/*
 * Looks up each of EventFragment's annotated views in the inflated layout, stores them in its
 * fields and installs click listeners that call createQREncodeEvent and backEventCreate.
 * findRequiredView fails at once if an id is missing from the layout, so layout ids and these
 * lookups must change together. unbind reverses every step and may run only once.
 */
package com.ixnevik.barcode.ui.create.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

/**
 * Wires EventFragment's views and handlers. unbind undoes exactly what the constructor installs.
 */
public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  /**
   * The views that received listeners are kept so unbind can detach them after the fragment's
   * fields are nulled.
   */
  private View saveQrCodeView;
  private View backCreateView;

  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    View view;
    target.etTitleEvent = Utils.findRequiredViewAsType(source, R.id.et_title_event, "field 'etTitleEvent'", AutoCompleteTextView.class);
    target.etLocationEvent = Utils.findRequiredViewAsType(source, R.id.et_location_event, "field 'etLocationEvent'", AutoCompleteTextView.class);
    target.etOrganizerEvent = Utils.findRequiredViewAsType(source, R.id.et_organizer_event, "field 'etOrganizerEvent'", AutoCompleteTextView.class);
    target.etBeginEvent = Utils.findRequiredViewAsType(source, R.id.et_begin_event, "field 'etBeginEvent'", AutoCompleteTextView.class);
    target.etEndEvent = Utils.findRequiredViewAsType(source, R.id.et_end_event, "field 'etEndEvent'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQREvent' and method 'createQREncodeEvent'");
    target.ivSaveQREvent = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQREvent'", ImageView.class);
    saveQrCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap does not create two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreate' and method 'backEventCreate'");
    target.viewBackCreate = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreate'", ViewGroup.class);
    backCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backEventCreate();
      }
    });
  }

  @Override
  public void unbind() {
    EventFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleEvent = null;
    target.etLocationEvent = null;
    target.etOrganizerEvent = null;
    target.etBeginEvent = null;
    target.etEndEvent = null;
    target.ivSaveQREvent = null;
    target.viewBackCreate = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}

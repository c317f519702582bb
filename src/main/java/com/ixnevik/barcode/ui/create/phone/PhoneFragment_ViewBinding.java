/*
 * Connects PhoneFragment to its layout. The constructor looks up each required view, assigns the
 * import frame, save icon and number field to the fragment, and sets click listeners that call
 * openPhoneFromSystem, createQREnCodePhone and backPhoneCreate. unbind nulls those fields and
 * detaches the listeners, and it can succeed only once.
 */
package com.ixnevik.barcode.ui.create.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener independently of the
   * fragment's fields.
   */
  private View viewImportPhone;

  private View viewSaveQRCode;

  private View viewBackCreate;

  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout; the quoted text names the
    // field or method in the error.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fr_import_phone, "field 'frImportPhone' and method 'openPhoneFromSystem'");
    target.frImportPhone = Utils.castView(view, R.id.fr_import_phone, "field 'frImportPhone'", FrameLayout.class);
    viewImportPhone = view;
    // Debounced listeners suppress rapid repeat clicks, so a double tap opens one picker or runs
    // one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPhoneFromSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRPhone' and method 'createQREnCodePhone'");
    target.ivSaveQRPhone = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRPhone'", ImageView.class);
    viewSaveQRCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createQREnCodePhone();
      }
    });
    // The back view has no field on the fragment; it is looked up only to carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backPhoneCreate'");
    viewBackCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPhoneCreate();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // Throws on a second unbind, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.frImportPhone = null;
    target.ivSaveQRPhone = null;

    // Listeners are detached through the saved references, because the fragment's own fields were
    // nulled just above.
    viewImportPhone.setOnClickListener(null);
    viewImportPhone = null;
    viewSaveQRCode.setOnClickListener(null);
    viewSaveQRCode = null;
    viewBackCreate.setOnClickListener(null);
    viewBackCreate = null;
  }
}

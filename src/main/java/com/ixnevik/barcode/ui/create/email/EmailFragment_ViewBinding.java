/*
 * Connects EmailFragment's fields to the views in its layout and routes view events to its
 * handlers. The message field's text changes call changeTextMessage, while taps on the save, add
 * and back views call createQRCode, addEmail and backEmailCreate. The views that carry listeners
 * are kept so that unbind can detach them, and unbind also clears every bound field of the
 * fragment.
 */
package com.ixnevik.barcode.ui.create.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class EmailFragment_ViewBinding implements Unbinder {
  private EmailFragment target;

  /**
   * messageView, messageWatcher, saveView, addView and backView are kept only so that unbind can
   * remove the listeners added in the constructor.
   */
  private View messageView;

  private TextWatcher messageWatcher;

  private View saveView;

  private View addView;

  private View backView;

  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    View view;
    target.etToEmail = Utils.findRequiredViewAsType(source, R.id.et_to_email, "field 'etToEmail'", AutoCompleteTextView.class);
    target.etSubjectEmail = Utils.findRequiredViewAsType(source, R.id.et_subject_email, "field 'etSubjectEmail'", AutoCompleteTextView.class);
    // The view is looked up once and then cast, because the same view serves both as the field and
    // as the source of events.
    view = Utils.findRequiredView(source, R.id.et_input_message_email, "field 'etInputMessageEmail' and method 'changeTextMessage'");
    target.etInputMessageEmail = Utils.castView(view, R.id.et_input_message_email, "field 'etInputMessageEmail'", AutoCompleteTextView.class);
    messageView = view;
    // Only onTextChanged does anything, so the character counter updates on every edit while the
    // text is changing.
    messageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeTextMessage();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(messageWatcher);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQREmail' and method 'createQRCode'");
    target.ivSaveQREmail = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQREmail'", ImageView.class);
    saveView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps one quick double tap from
    // calling createQRCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_email, "field 'ivAddEmail' and method 'addEmail'");
    target.ivAddEmail = Utils.castView(view, R.id.iv_add_email, "field 'ivAddEmail'", ImageView.class);
    addView = view;
    // Opens the account picker through addEmail, with the same handling of repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreateEmail' and method 'backEmailCreate'");
    target.viewBackCreateEmail = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreateEmail'", ViewGroup.class);
    backView = view;
    // Routes taps on the back area to backEmailCreate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backEmailCreate();
      }
    });
    target.tvNumberTextEmail = Utils.findRequiredViewAsType(source, R.id.tv_number_text_email, "field 'tvNumberTextEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etToEmail = null;
    target.etSubjectEmail = null;
    target.etInputMessageEmail = null;
    target.ivSaveQREmail = null;
    target.ivAddEmail = null;
    target.viewBackCreateEmail = null;
    target.tvNumberTextEmail = null;

    ((TextView) messageView).removeTextChangedListener(messageWatcher);
    // Removing the watcher before dropping it stops later text changes from calling into a
    // fragment whose fields are now null.
    messageWatcher = null;
    messageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

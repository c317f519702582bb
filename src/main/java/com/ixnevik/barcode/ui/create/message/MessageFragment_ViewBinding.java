/*
 * Connects MessageFragment to its inflated layout. The constructor finds each required view by id
 * and assigns it to the fragment's fields. It also attaches listeners that forward text changes
 * and clicks to the fragment's handler methods; unbind undoes all of this. Views that carry
 * listeners are also held in this object's own fields, so unbind can still detach them after
 * clearing the fragment's fields. unbind can succeed only once.
 */
package com.ixnevik.barcode.ui.create.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private MessageFragment target;

  private View viewContentMessage;

  private TextWatcher contentMessageTextWatcher;

  private View viewSaveQRCode;

  private View viewBackCreate;

  private View viewRowAddMessage;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id, with the quoted description naming
    // the field or method in the error message.
    target.etInputPhoneMessage = Utils.findRequiredViewAsType(source, R.id.et_input_phone_message, "field 'etInputPhoneMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_type_message, "field 'etContentMessage' and method 'changeTextMessage'");
    target.etContentMessage = Utils.castView(view, R.id.et_type_message, "field 'etContentMessage'", EditText.class);
    viewContentMessage = view;
    // Only onTextChanged forwards the change. It fires for user typing and for setText calls such
    // as the ones in fillFields, so the counter is also updated when the fields are prefilled.
    contentMessageTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeTextMessage();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentMessageTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRMessage' and method 'createQRCode'");
    target.ivSaveQRMessage = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRMessage'", ImageView.class);
    viewSaveQRCode = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap doesn't trigger two
    // saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreateMessage' and method 'backMessageCreate'");
    target.viewBackCreateMessage = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreateMessage'", ViewGroup.class);
    viewBackCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backMessageCreate();
      }
    });
    target.tvNumberEvent = Utils.findRequiredViewAsType(source, R.id.tv_number_text_event, "field 'tvNumberEvent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_row_add_message, "field 'ivRowAddMessage' and method 'addPhoneNumber'");
    target.ivRowAddMessage = Utils.castView(view, R.id.iv_row_add_message, "field 'ivRowAddMessage'", ImageView.class);
    viewRowAddMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoneNumber();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhoneMessage = null;
    target.etContentMessage = null;
    target.ivSaveQRMessage = null;
    target.viewBackCreateMessage = null;
    target.tvNumberEvent = null;
    target.ivRowAddMessage = null;

    ((TextView) viewContentMessage).removeTextChangedListener(contentMessageTextWatcher);
    contentMessageTextWatcher = null;
    viewContentMessage = null;
    viewSaveQRCode.setOnClickListener(null);
    viewSaveQRCode = null;
    viewBackCreate.setOnClickListener(null);
    viewBackCreate = null;
    viewRowAddMessage.setOnClickListener(null);
    viewRowAddMessage = null;
  }
}

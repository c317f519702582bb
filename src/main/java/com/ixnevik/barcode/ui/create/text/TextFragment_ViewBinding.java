/*
 * Connects TextFragment's annotated fields and handlers to the inflated layout and undoes that in
 * unbind. The constructor looks up each required id, casts it to the field's type and stores it on
 * the fragment. The input box gets a TextWatcher that calls changeNumberText, and the save and
 * back views get debounced click listeners. The views that carry listeners are kept here so unbind
 * can detach them, and unbind may run only once.
 */
package com.ixnevik.barcode.ui.create.text;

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

public class TextFragment_ViewBinding implements Unbinder {
  private TextFragment target;

  /**
   * Kept together with inputTextWatcher so unbind can remove that same watcher instance from this
   * view.
   */
  private View inputTextView;
  private TextWatcher inputTextWatcher;
  private View saveQrCodeView;
  private View backCreateView;

  public TextFragment_ViewBinding(final TextFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text, naming the field and
    // method that need it, goes into the exception message.
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'etInputText' and method 'changeNumberText'");
    target.etInputText = Utils.castView(view, R.id.et_input_text, "field 'etInputText'", AutoCompleteTextView.class);
    inputTextView = view;
    // Only onTextChanged forwards, so the counter updates during each edit; the other two
    // callbacks are empty.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeNumberText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRText' and method 'createQREncodeText'");
    target.ivSaveQRText = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRText'", ImageView.class);
    saveQrCodeView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap calls createQREncodeText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreate' and method 'backTextCreate'");
    target.viewBackCreate = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreate'", ViewGroup.class);
    backCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTextCreate();
      }
    });
    // This view has no listener, so it is not kept for unbind.
    target.tvNumberText = Utils.findRequiredViewAsType(source, R.id.tv_number_text, "field 'tvNumberText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputText = null;
    target.ivSaveQRText = null;
    target.viewBackCreate = null;
    target.tvNumberText = null;

    ((TextView) inputTextView).removeTextChangedListener(inputTextWatcher);
    // The watcher and both click listeners are detached so the released views no longer call into
    // the fragment.
    inputTextWatcher = null;
    inputTextView = null;
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}

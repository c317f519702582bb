/*
 * Binds WebSiteFragment's URL field, save icon and back area to the layout and clears them in
 * unbind. The URL field has no handler, so only the save and back views are kept here for listener
 * removal. Each of those two views calls its fragment method through a debounced click listener.
 */
package com.ixnevik.barcode.ui.create.website;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class WebSiteFragment_ViewBinding implements Unbinder {
  private WebSiteFragment target;

  private View saveQrCodeView;
  private View backCreateView;

  public WebSiteFragment_ViewBinding(final WebSiteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or of
    // another type.
    target.etInputUrl = Utils.findRequiredViewAsType(source, R.id.et_input_url, "field 'etInputUrl'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQrUrl' and method 'createQREncodeWeb'");
    target.ivSaveQrUrl = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQrUrl'", ImageView.class);
    saveQrCodeView = view;
    // Debouncing drops a click that arrives before the main thread re-enables clicks, so one tap
    // produces one generateUrlQR call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreate' and method 'backWebsiteCreate'");
    target.viewBackCreate = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreate'", ViewGroup.class);
    backCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backWebsiteCreate();
      }
    });
  }

  @Override
  public void unbind() {
    WebSiteFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputUrl = null;
    target.ivSaveQrUrl = null;
    target.viewBackCreate = null;

    // Removing the listeners stops the released views from calling back into the fragment.
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}

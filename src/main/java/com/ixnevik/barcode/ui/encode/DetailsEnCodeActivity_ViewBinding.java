/*
 * Binds the activity's annotated view fields to views found under a given root, and wires five
 * click listeners to the activity's handler methods. Each clicked view is kept so unbind can clear
 * it. The constructor must run before any handler, because the handlers read the bound fields.
 * unbind nulls the fields and listeners, and a second call throws.
 */
package com.ixnevik.barcode.ui.encode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class DetailsEnCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private DetailsEnCodeActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View closeView;

  private View openHistoryView;

  private View editView;

  private View saveView;

  private View shareView;

  public DetailsEnCodeActivity_ViewBinding(final DetailsEnCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field or method in the error raised when a required view
    // is absent.
    target.ivQREncode = Utils.findRequiredViewAsType(source, R.id.iv_qr_encode, "field 'ivQREncode'", ImageView.class);
    target.ivQRTypeEncode = Utils.findRequiredViewAsType(source, R.id.iv_qr_type_encode, "field 'ivQRTypeEncode'", ImageView.class);
    // One lookup serves both the field and the listener, so castView checks the type separately
    // afterwards.
    view = Utils.findRequiredView(source, R.id.btn_close_qr_encode, "field 'viewCloseEncode' and method 'closeDetailsEncode'");
    target.viewCloseEncode = Utils.castView(view, R.id.btn_close_qr_encode, "field 'viewCloseEncode'", LinearLayout.class);
    closeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDetailsEncode();
      }
    });
    target.tvTitleEncode = Utils.findRequiredViewAsType(source, R.id.tv_title_qr_encode, "field 'tvTitleEncode'", TextView.class);
    target.tvTimeEncode = Utils.findRequiredViewAsType(source, R.id.tv_qr_time_encode, "field 'tvTimeEncode'", TextView.class);
    target.tvContentEncode = Utils.findRequiredViewAsType(source, R.id.tv_qr_content_encode, "field 'tvContentEncode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_created_qr_history, "field 'btnOpenCreatedQRHistory' and method 'openCreatedQRHistory'");
    target.btnOpenCreatedQRHistory = Utils.castView(view, R.id.btn_open_created_qr_history, "field 'btnOpenCreatedQRHistory'", LinearLayout.class);
    openHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCreatedQRHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_qr_code, "field 'btnEditCreatedQR' and method 'editCreatedQR'");
    target.btnEditCreatedQR = Utils.castView(view, R.id.btn_edit_qr_code, "field 'btnEditCreatedQR'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCreatedQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_qr_save, "field 'btnSaveCreatedQR' and method 'actionSaveQREncode'");
    target.btnSaveCreatedQR = Utils.castView(view, R.id.btn_action_qr_save, "field 'btnSaveCreatedQR'", FrameLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionSaveQREncode();
      }
    });
    // The share button gets a listener but no field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.btn_action_qr_share, "method 'actionShareQREncode'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionShareQREncode();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally so the field can be nulled first; a second call then sees null
    // and throws.
    DetailsEnCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQREncode = null;
    target.ivQRTypeEncode = null;
    target.viewCloseEncode = null;
    target.tvTitleEncode = null;
    target.tvTimeEncode = null;
    target.tvContentEncode = null;
    target.btnOpenCreatedQRHistory = null;
    target.btnEditCreatedQR = null;
    target.btnSaveCreatedQR = null;

    // The listeners are cleared because each anonymous listener holds the activity through target.
    closeView.setOnClickListener(null);
    closeView = null;
    openHistoryView.setOnClickListener(null);
    openHistoryView = null;
    editView.setOnClickListener(null);
    editView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

/*
 * Connects CreatedQRHistoryActivity to its layout. It fills the activity's three view fields from
 * required ids and attaches debounced click listeners to the back and delete-all buttons, which
 * call onBack and onDelete. Those two buttons are kept only here, so unbind can remove their
 * listeners. unbind also nulls the activity's fields and throws if it is called a second time.
 */
package com.ixnevik.barcode.ui.history.create;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class CreatedQRHistoryActivity_ViewBinding implements Unbinder {
  private CreatedQRHistoryActivity target;

  /**
   * These button views are held only for unbind; the activity has no field for them.
   */
  private View viewBack;

  private View viewDelete;

  public CreatedQRHistoryActivity_ViewBinding(final CreatedQRHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field or method, if the id is missing or the view has
    // another type.
    target.rvCreatedQRCode = Utils.findRequiredViewAsType(source, R.id.rv_created_qr_code, "field 'rvCreatedQRCode'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyView'", RelativeLayout.class);
    target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_created_qr, "method 'onDelete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CreatedQRHistoryActivity target = this.target;
    // A null target means a previous unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCreatedQRCode = null;
    target.rlEmptyView = null;
    target.frContainerAds = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}

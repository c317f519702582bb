/*
 * Connects ListCreateFragment's annotated fields and click handlers to views found in its inflated
 * layout, and undoes all of it in unbind. The constructor fills the two view fields and attaches
 * click listeners that call the fragment's methods. unbind clears the fields and listeners again.
 */
package com.ixnevik.barcode.ui.create.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class ListCreateFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ListCreateFragment target;

  private View viewTempleClick;

  private View viewOpenCreatedQRHistory;

  public ListCreateFragment_ViewBinding(final ListCreateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rvListCreate = Utils.findRequiredViewAsType(source, R.id.rv_create_list, "field 'rvListCreate'", RecyclerView.class);
    target.frCreateDetails = Utils.findRequiredViewAsType(source, R.id.fr_create_details, "field 'frCreateDetails'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_container_create_list, "method 'consumeClick'");
    viewTempleClick = view;
    // Clicks on the container reach consumeClick, which does nothing, so they stop there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.consumeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_created_qr_history, "method 'openCreatedQRHistory'");
    viewOpenCreatedQRHistory = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap starts the history activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCreatedQRHistory();
      }
    });
  }

  @Override
  public void unbind() {
    ListCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListCreate = null;
    target.frCreateDetails = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes after unbind.
    viewTempleClick.setOnClickListener(null);
    viewTempleClick = null;
    viewOpenCreatedQRHistory.setOnClickListener(null);
    viewOpenCreatedQRHistory = null;
  }
}

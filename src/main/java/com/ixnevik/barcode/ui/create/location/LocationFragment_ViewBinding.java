/*
 * Connects LocationFragment's layout views to its fields by id and gives the save and back views
 * click listeners that call createQREncodeLocation and backLocationCreate. The constructor does
 * all lookups at once, and each lookup throws if the id is missing, naming the field or method in
 * its message. unbind undoes this: it clears the fragment's view fields and removes both
 * listeners.
 */
package com.ixnevik.barcode.ui.create.location;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.custom.CustomMapView;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Kept so unbind can remove the save view's listener.
   */
  private View view2131230908;

  private View view2131231091;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.mapViewLocation = Utils.findRequiredViewAsType(source, R.id.map_view_location, "field 'mapViewLocation'", CustomMapView.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude_location, "field 'etLatitude'", AutoCompleteTextView.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude_location, "field 'etLongitude'", AutoCompleteTextView.class);
    target.etQueryLocation = Utils.findRequiredViewAsType(source, R.id.et_query_location, "field 'etQueryLocation'", AutoCompleteTextView.class);
    // One lookup serves both the ivSaveQREncode field and the save click handler.
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQREncode' and method 'createQREncodeLocation'");
    target.ivSaveQREncode = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQREncode'", ImageView.class);
    view2131230908 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a fast
    // double tap calls createQREncodeLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createQREncodeLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backLocationCreate'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backLocationCreate();
      }
    });
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mapViewLocation = null;
    target.etLatitude = null;
    target.etLongitude = null;
    target.etQueryLocation = null;
    target.ivSaveQREncode = null;

    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}

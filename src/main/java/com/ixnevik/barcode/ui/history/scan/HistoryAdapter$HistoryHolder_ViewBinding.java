/*
 * Wires each view field of a HistoryAdapter.HistoryHolder to its view in an inflated row, and
 * later clears those fields. The constructor looks up every required id under the given source
 * view and assigns the typed result straight into the holder's fields, so those fields cannot be
 * private. unbind nulls the same fields and forgets the holder, so it can succeed only once per
 * binding.
 */
package com.ixnevik.barcode.ui.history.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.ixnevik.barcode.pro.R;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get assigned. It is nulled by unbind, which is how a second unbind is
   * detected.
   */
  private HistoryAdapter.HistoryHolder target;

  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of the wrong class, fails here with the
    // quoted field name in the error instead of leaving a null field behind.
    target.swipeLayoutHistory = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeLayoutHistory'", SwipeLayout.class);
    target.viewLineHistory = Utils.findRequiredView(source, R.id.view_line_item, "field 'viewLineHistory'");
    target.ivThumbnailItemHistory = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_item, "field 'ivThumbnailItemHistory'", ImageView.class);
    target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
    target.tvDateTimeHistory = Utils.findRequiredViewAsType(source, R.id.tv_date_time_item, "field 'tvDateTimeHistory'", TextView.class);
    target.tvGroupHistory = Utils.findRequiredViewAsType(source, R.id.tv_group_item, "field 'tvGroupHistory'", TextView.class);
    target.ivDeleteHistory = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDeleteHistory'", ImageView.class);
    target.ivFavoriteHistory = Utils.findRequiredViewAsType(source, R.id.iv_favorite_item, "field 'ivFavoriteHistory'", ImageView.class);
    target.llDetailsItem = Utils.findRequiredViewAsType(source, R.id.ll_details_item, "field 'llDetailsItem'", ViewGroup.class);
    target.viewGroupDetailsItem = Utils.findRequiredViewAsType(source, R.id.view_group_details_item, "field 'viewGroupDetailsItem'", ViewGroup.class);
    target.llRightItem = Utils.findRequiredViewAsType(source, R.id.ll_right_item, "field 'llRightItem'", ViewGroup.class);
    target.llContainerAds = Utils.findRequiredViewAsType(source, R.id.ll_ads_container_item, "field 'llContainerAds'", ViewGroup.class);
    target.ivItemSelected = Utils.findRequiredView(source, R.id.iv_item_selected, "field 'ivItemSelected'");
  }

  @Override
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above and throws.
    this.target = null;

    target.swipeLayoutHistory = null;
    target.viewLineHistory = null;
    target.ivThumbnailItemHistory = null;
    target.tvTitleItem = null;
    target.tvDateTimeHistory = null;
    target.tvGroupHistory = null;
    target.ivDeleteHistory = null;
    target.ivFavoriteHistory = null;
    target.llDetailsItem = null;
    target.viewGroupDetailsItem = null;
    target.llRightItem = null;
    target.llContainerAds = null;
    target.ivItemSelected = null;
  }
}

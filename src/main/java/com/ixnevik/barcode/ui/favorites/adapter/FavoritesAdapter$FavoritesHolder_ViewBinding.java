/*
 * Connects a favorites row holder to the views of its row. The constructor fills eleven holder
 * fields by view id from the source view, and unbind clears them again. The constructor must run
 * before any field is read, and unbind may run only once per binding.
 */
package com.ixnevik.barcode.ui.favorites.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.ixnevik.barcode.pro.R;

public class FavoritesAdapter$FavoritesHolder_ViewBinding
  implements Unbinder
{
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FavoritesAdapter.FavoritesHolder target;
  
  public FavoritesAdapter$FavoritesHolder_ViewBinding(FavoritesAdapter.FavoritesHolder target, View source)
  {
    this.target = target;
    // Each lookup throws an exception naming the quoted field when the id is missing from the row
    // or holds a different view type, so a layout change shows up at bind time rather than as a
    // null later.
    target.swipeLayoutFavorites = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeLayoutFavorites'", SwipeLayout.class);
    target.ivThumbnailFavorites = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_item, "field 'ivThumbnailFavorites'", ImageView.class);
    target.tvGroupFavorites = Utils.findRequiredViewAsType(source, R.id.tv_group_item, "field 'tvGroupFavorites'", TextView.class);
    target.tvDateTimeFavorites = Utils.findRequiredViewAsType(source, R.id.tv_date_time_item, "field 'tvDateTimeFavorites'", TextView.class);
    target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.iv_favorite_item, "field 'ivFavorites'", ImageView.class);
    target.ivDeleteFavorites = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDeleteFavorites'", ImageView.class);
    // Looked up without a type because the holder field is a plain View.
    target.viewLineFavorites = Utils.findRequiredView(source, R.id.view_line_item, "field 'viewLineFavorites'");
    target.llDetailsItem = Utils.findRequiredViewAsType(source, R.id.ll_details_item, "field 'llDetailsItem'", ViewGroup.class);
    target.viewGroupDetailsItem = Utils.findRequiredViewAsType(source, R.id.view_group_details_item, "field 'viewGroupDetailsItem'", ViewGroup.class);
    target.llContainerAds = Utils.findRequiredViewAsType(source, R.id.ll_ads_container_item, "field 'llContainerAds'", ViewGroup.class);
  }
  
  @Override
  public void unbind()
  {
    FavoritesAdapter.FavoritesHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means any later unbind call reaches the exception above.
    this.target = null;
    target.swipeLayoutFavorites = null;
    target.ivThumbnailFavorites = null;
    target.tvGroupFavorites = null;
    target.tvDateTimeFavorites = null;
    target.tvTitleItem = null;
    target.ivFavorites = null;
    target.ivDeleteFavorites = null;
    target.viewLineFavorites = null;
    target.llDetailsItem = null;
    target.viewGroupDetailsItem = null;
    target.llContainerAds = null;
  }
}

/*
 * Binds the fragment's view fields and click handlers from its inflated layout, and clears them
 * again on unbind. The constructor looks up each required view, casting where a typed field is
 * needed. It attaches debounced click listeners that call sortFavoriteQRCode, showAdsGift and
 * consumeClick on the fragment. The clickable views are kept so unbind can remove their listeners.
 * unbind nulls every field and may run only once.
 */
package com.ixnevik.barcode.ui.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private FavoritesFragment target;

  private View sortView;

  private View adsGiftView;

  private View templeView;

  /**
   * Each required lookup throws if its id is missing from the layout, so all six fields and three
   * handlers are in place once this returns.
   */
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.rv_list_favorite, "field 'rvFavorites'", RecyclerView.class);
    target.frQRDetails = Utils.findRequiredViewAsType(source, R.id.fr_qr_details_favorite, "field 'frQRDetails'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sort_list_favorite, "field 'ivSortFavorites' and method 'sortFavoriteQRCode'");
    target.ivSortFavorites = Utils.castView(view, R.id.iv_sort_list_favorite, "field 'ivSortFavorites'", ImageView.class);
    sortView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortFavoriteQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ads_favorites, "field 'ivAdsGift' and method 'showAdsGift'");
    target.ivAdsGift = Utils.castView(view, R.id.iv_ads_favorites, "field 'ivAdsGift'", ImageView.class);
    adsGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdsGift();
      }
    });
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyView'", RelativeLayout.class);
    target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_group_favorite, "method 'consumeClick'");
    templeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consumeClick();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind call fails here instead of reaching the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavorites = null;
    target.frQRDetails = null;
    target.ivSortFavorites = null;
    target.ivAdsGift = null;
    target.rlEmptyView = null;
    target.frContainerAds = null;

    sortView.setOnClickListener(null);
    sortView = null;
    adsGiftView.setOnClickListener(null);
    adsGiftView = null;
    templeView.setOnClickListener(null);
    templeView = null;
  }
}

/*
 * Shows the favorite records in a swipeable list beside a details pane, with an empty state, a
 * sort toggle and ad slots. It is the view for FavoritesPresenter. A sort change goes through
 * presenter.setSortByDate, which saves the preference and calls back setSortMode. That picks the
 * icon and asks the presenter to load by time or by type, which ends in showFavorites filling the
 * list. The suppressRefresh flag holds off reloads triggered through onFavoritesChanged.
 */
package com.ixnevik.barcode.ui.favorites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.ixnevik.barcode.FeatureFlags;
import com.ixnevik.barcode.preferences.AppPreferences;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.favorites.adapter.FavoritesAdapter;
import com.ixnevik.barcode.ui.history.QRCodeDetailsFragment;
import com.ixnevik.barcode.util.AdCache;
import com.ixnevik.barcode.util.AdHelper;
import com.ixnevik.barcode.util.FragmentHelper;
import com.utility.UtilsLib;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseFragment implements FavoriteItemListener, FavoritesView {

    @BindView(R.id.rv_list_favorite)
    RecyclerView rvFavorites;
    @BindView(R.id.fr_qr_details_favorite)
    FrameLayout frQRDetails;
    @BindView(R.id.iv_sort_list_favorite)
    ImageView ivSortFavorites;
    @BindView(R.id.iv_ads_favorites)
    ImageView ivAdsGift;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmptyView;
    @BindView(R.id.fr_container_ads)
    android.widget.FrameLayout frContainerAds;

    /**
     * Holds the instance created by the first getInstance call; every later call returns this same
     * object.
     */
    @SuppressLint("StaticFieldLeak")
    public static FavoritesFragment instance;

    private FavoritesAdapter adapter;
    private View rootView;
    /**
     * Handed to the adapter at setup; showFavorites clears and refills this same list instead of
     * replacing it.
     */
    private List<QREntity> favorites = new ArrayList<>();
    private boolean pendingRefresh;
    /**
     * Last mode reported through setSortMode, where true means ordered by date; showFavorites
     * passes it to the adapter as date grouping.
     */
    private boolean sortByDate;
    private boolean suppressRefresh;

    private Context context;
    private FavoritesPresenter presenter;

    public static FavoritesFragment getInstance() {
        if (instance == null) {
            instance = new FavoritesFragment();
        }
        return instance;
    }


    public FavoritesFragment() {
        this.pendingRefresh = false;
        sortByDate = false;
        suppressRefresh = false;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.laha_fragment_favorites, container, false);
        // The presenter is attached and the views are bound before setupRecyclerView. Its
        // setSortByDate call reaches setSortMode, which needs both the attached view and the bound
        // sort icon.
        presenter = new FavoritesPresenter(getContext());
        presenter.attachView(this);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    /**
     * Besides setting the flag, closes any swiped-open rows and redraws the list.
     */
    public void setSuppressRefresh(boolean suppress) {
        suppressRefresh = suppress;
        if (adapter != null) {
            adapter.closeAllItems();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Does nothing without a context; otherwise it redraws the current rows and reloads in the
     * saved sort order through setSortByDate.
     */
    public void reloadFavorites() {
        if (getContext() == null)
            return;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        presenter.setSortByDate(AppPreferences.getBoolean("SORT_TIME_OR_TYPE", getContext()));
    }

    public void setAdsGiftVisible(boolean isVisible) {
        if (ivAdsGift != null) {
            if (isVisible) {
                ivAdsGift.setVisibility(View.VISIBLE);
            } else {
                ivAdsGift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the banner only when FeatureFlags.DEBUG is set and a network is available, keeping it
     * in AdCache.topBannerAd. The listener hides the banner on failure and shows it once it has
     * loaded.
     */
    public void loadAdBanner() {
        if (FeatureFlags.DEBUG) {
            if (UtilsLib.isNetworkConnect(context)) {
                AdCache.topBannerAd = AdHelper.createMediumRectangleAd(context, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (AdCache.topBannerAd != null)
                            AdCache.topBannerAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        AdCache.topBannerAd.setVisibility(View.VISIBLE);
                    }
                });
                AdHelper.showBannerAd(frContainerAds, AdCache.topBannerAd);
            }
        }
    }

    /**
     * Allows one swiped-open row at a time and triggers the first load from the saved sort
     * preference. The gift icon shows only if the cached interstitial has already loaded at this
     * point.
     */
    private void setupRecyclerView() {
        adapter = new FavoritesAdapter(getContext(), favorites, this, false);
        rvFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFavorites.setAdapter(adapter);
        rvFavorites.setItemAnimator(new DefaultItemAnimator());
        adapter.setMode(com.daimajia.swipe.util.Attributes.Mode.Single);
        boolean sortByDate = AppPreferences.getBoolean("SORT_TIME_OR_TYPE", getContext());
        presenter.setSortByDate(sortByDate);
        frQRDetails.setVisibility(View.VISIBLE);
        if (AdCache.interstitialAd != null && AdCache.interstitialAd.isLoaded()) {
            setAdsGiftVisible(true);
        } else {
            setAdsGiftVisible(false);
        }
    }

    /**
     * Applies date grouping from the last sort mode. An empty result swaps the list for the empty
     * view and requests the banner.
     */
    @Override
    public void showFavorites(List<QREntity> records) {
        favorites.clear();
        favorites.addAll(records);
        adapter.setDateGrouping(this.sortByDate);
        if (records.size() == 0) {
            rvFavorites.setVisibility(View.GONE);
            rlEmptyView.setVisibility(View.VISIBLE);
            loadAdBanner();
        } else {
            rvFavorites.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the presenter after a sort change; updateSortIcon then starts the matching load.
     */
    @Override
    public void setSortMode(boolean sortByDate) {
        this.sortByDate = sortByDate;
        updateSortIcon(sortByDate);
    }

    @Override
    public void deleteRecord(QREntity record) {
        presenter.deleteRecord(record);
    }

    /**
     * Reloads unless suppressRefresh is set; the id is not used.
     */
    @Override
    protected void onFavoritesChanged(String id) {
        if (!suppressRefresh) {
            reloadFavorites();
        }
    }

    /**
     * The empty-state check uses the list as last filled by showFavorites, since
     * presenter.setFavorite does not reload it.
     */
    @Override
    public void setFavorite(String id, boolean isFav) {
        if (this.presenter != null) {
            presenter.setFavorite(id, isFav);
        }

        if (favorites.size() == 0) {
            rvFavorites.setVisibility(View.GONE);
            rlEmptyView.setVisibility(View.VISIBLE);
            loadAdBanner();
        } else {
            rvFavorites.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception is printed and swallowed, which leaves the list and the details pane as they
     * were.
     */
    @Override
    public void openDetails(QREntity qr) {
        try {
            suppressRefresh = false;
            FragmentHelper.replaceFragment(QRCodeDetailsFragment.newInstance(qr), true, "FR_DETAILS_FAVORITES", getChildFragmentManager(), R.id.fr_qr_details_favorite);
            if (this.adapter != null)
                this.adapter.closeAllItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the saved preference: if it is false, nextSort is true and the records load by time,
     * and the next tap loads by type.
     */
    @OnClick(R.id.iv_sort_list_favorite)
    public void sortFavoriteQRCode() {
        boolean nextSort = !AppPreferences.getBoolean("SORT_TIME_OR_TYPE", getContext());
        presenter.setSortByDate(nextSort);
    }

    @OnClick(R.id.iv_ads_favorites)
    public void showAdsGift() {
        if (AdCache.interstitialAd != null && AdCache.interstitialAd.isLoaded()) {
            AdCache.interstitialAd.show();
        }
    }

    /**
     * Having a click listener makes the group clickable, so taps on it are consumed instead of
     * reaching views behind it.
     */
    @OnClick(R.id.view_group_favorite)
    public void consumeClick() {

    }

    /**
     * True sets the filter icon and loads by time; false sets the time icon and loads by type.
     */
    public void updateSortIcon(boolean sortByDate) {
        if (sortByDate) {
            ivSortFavorites.setImageResource(R.drawable.laha_ico_filter);
            presenter.loadByTime();
        } else {
            ivSortFavorites.setImageResource(R.drawable.laha_ico_time);
            presenter.loadByType();
        }
    }
}

/*
 * Hosts the scan history screen: a list backed by HistoryAdapter, sort, delete-all and
 * select-to-delete buttons, an empty view, an ad slot and a child container for record details.
 * HistoryPresenter does the data work; the fragment forwards user actions to it and receives
 * results through showSortType and showRecords. showSortType stores the date-or-type flag and
 * calls updateSortIcon, which asks the presenter to load in that order. showRecords refills the
 * items list the adapter shares and picks header grouping from the stored flag. As
 * HistoryItemView, it also receives row delete, favorite and details requests from the adapter.
 */
package com.ixnevik.barcode.ui.history.scan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.preferences.AppPreferences;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.ui.history.QRCodeDetailsFragment;
import com.ixnevik.barcode.util.AdCache;
import com.ixnevik.barcode.util.AdHelper;
import com.ixnevik.barcode.util.FragmentHelper;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryItemView, HistoryListView {

  @BindView(R.id.rv_list_history) RecyclerView rvListHistory;
  @BindView(R.id.iv_delete_all) ImageView ivDeleteAll;
  @BindView(R.id.iv_delete_item_selected) ImageView ivDeleteItemSelected;
  @BindView(R.id.fr_qr_details_history) FrameLayout frQRDetails;
  @BindView(R.id.fr_container_ads) FrameLayout frContainerAds;
  @BindView(R.id.iv_sort_list_history) ImageView ivSortListHistory;
  @BindView(R.id.view_group_history) ViewGroup viewGroupHistory;
  @BindView(R.id.iv_ads_history) ImageView ivAdsGift;
  @BindView(R.id.rl_empty) RelativeLayout rlEmptyView;
  @BindView(R.id.iv_select_to_delete) AppCompatImageView ivSelectToDelete;

  private HistoryAdapter adapter;
  private Context context;
  /**
   * Single cached instance returned by getInstance; it outlives any one view of the fragment.
   */
  @SuppressLint("StaticFieldLeak") public static HistoryFragment instance;
  private HistoryPresenter presenter;
  /**
   * The same list object the adapter reads. showRecords refills it in place, so the adapter never
   * needs a new list.
   */
  private List<QREntity> items = new ArrayList<>();
  private boolean dirty = false;
  /**
   * When true, onFavoritesChanged does not reapply the sort. It is set by reloadData and cleared
   * when details open.
   */
  private boolean skipReload = false;
  /**
   * Whether the list is in select-to-delete mode; it is passed to the adapter's selection mode on
   * every change.
   */
  private boolean deleteMode = false;

  /**
   * Creates the fragment on the first call and returns that same object on every later call.
   */
  public static HistoryFragment getInstance() {
    if (instance == null) {
      instance = new HistoryFragment();
    }
    return  instance;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dirty = false;
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.laha_fragment_history, container, false);
    ButterKnife.bind(this, root);
    context = getContext();
    // The presenter is created and attached before onViewPrepared, which calls
    // presenter.saveSortType and so needs it ready.
    presenter = new HistoryPresenter(getContext());
    presenter.attachView(this);
    onViewPrepared(root);
    return root;
  }

  @Override public void onResume() {
    // adapter is built in onViewPrepared during onCreateView, which runs before onResume, so it
    // exists here. Any row left swiped open is closed on return to the screen.
    adapter.closeAllItems();
    super.onResume();
  }

  @Override public void onDestroyView() {
    // Pairs with attachView in onCreateView.
    presenter.detachView();
    super.onDestroyView();
  }

  /**
   * Closes open rows and redraws them, and records whether later favorite changes should skip
   * reapplying the sort.
   */
  public void reloadData(boolean skipReload) {
    DebugLog.loge("reloadData");
    if (adapter != null) {
      adapter.closeAllItems();
      adapter.notifyDataSetChanged();
    }
    this.skipReload = skipReload;
  }

  public void applySortPreference() {
    // getContext is null once the fragment is detached; the call is then skipped.
    if (getContext() != null) {
      boolean sortByDate = AppPreferences.getBoolean("SORT_TIME_OR_TYPE", getContext());
      presenter.saveSortType(sortByDate);
    }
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

  public void loadAds() {
    // Ads load only with FeatureFlags.DEBUG set and a network connection.
    if (FeatureFlags.DEBUG && UtilsLib.isNetworkConnect(context)) {
      // The banner is kept in AdCache.topBannerAd. Its listener hides it if loading fails and
      // shows it once it has loaded.
      AdCache.topBannerAd = AdHelper.createMediumRectangleAd(context, new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
          super.onAdFailedToLoad(errorCode);
          if (AdCache.topBannerAd != null) {
            AdCache.topBannerAd.setVisibility(View.GONE);
          }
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

  @Override
  protected void onViewPrepared(View root) {
    // Starts with type headers; showRecords switches to the stored sort flag once records come in.
    adapter = new HistoryAdapter(getContext(), items, false, this);
    rvListHistory.setLayoutManager(new LinearLayoutManager(getContext()));
    rvListHistory.setAdapter(adapter);
    rvListHistory.setItemAnimator(new DefaultItemAnimator());
    // Single mode lets only one row be swiped open at a time.
    adapter.setMode(com.daimajia.swipe.util.Attributes.Mode.Single);
    // Hands the saved sort choice to the presenter as the first step toward loading records.
    boolean sortByDate = AppPreferences.getBoolean("SORT_TIME_OR_TYPE", getContext());
    presenter.saveSortType(sortByDate);
    // Never intercepts, so every touch still reaches the rows.
    rvListHistory.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
      @Override
      public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
      }

      @Override
      public void onTouchEvent(RecyclerView rv, MotionEvent e) {

      }

      @Override
      public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

      }
    });
    // The gift icon shows only when a cached interstitial has finished loading.
    if (AdCache.interstitialAd != null && AdCache.interstitialAd.isLoaded()) {
      setAdsGiftVisible(true);
    } else {
      setAdsGiftVisible(false);
    }
  }

  @OnClick(R.id.iv_delete_item_selected) public void deleteItemSelected() {
    // With nothing ticked, a toast is shown instead of the confirmation dialog.
    if (adapter.getSelectedIds().isEmpty()) {
      UtilsLib.showToast(getContext(), getString(R.string.lbl_delete_empty_item));
    } else {
      confirmDeleteSelected();
    }
  }

  @OnClick(R.id.iv_delete_all) public void deleteAll() {
    confirmDeleteAll();
  }

  /**
   * Toggles select-to-delete. Entering shows the delete-selected button and a close icon and hides
   * delete-all; leaving reverses that, and the adapter clears its selection.
   */
  @OnClick(R.id.iv_select_to_delete) public void selectToDelete() {
    if (deleteMode) {
      deleteMode = false;
      adapter.setSelectionMode(deleteMode);
      ivSelectToDelete.setImageResource(R.drawable.laha_ic_check_list_white);
      ivDeleteItemSelected.setVisibility(View.GONE);
      ivDeleteAll.setVisibility(View.VISIBLE);
    } else {
      deleteMode = true;
      adapter.setSelectionMode(deleteMode);
      ivSelectToDelete.setImageResource(R.drawable.laha_ic_close_white);
      ivDeleteItemSelected.setVisibility(View.VISIBLE);
      ivDeleteAll.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.iv_sort_list_history) public void sortListQRCode() {
    // Inverts the stored choice: a stored true passes false to the presenter, and a stored false
    // passes true.
    boolean sortByDate = !AppPreferences.getBoolean("SORT_TIME_OR_TYPE", getContext());
    presenter.saveSortType(sortByDate);
  }

  @OnClick(R.id.iv_ads_history) public void showAdsGift() {
    if (AdCache.interstitialAd != null && AdCache.interstitialAd.isLoaded()) {
      AdCache.interstitialAd.show();
    }
  }

  /**
   * Binding a click makes this container clickable, so taps on it are consumed and do not reach
   * views beneath it.
   */
  @OnClick(R.id.fr_container_history) public void consumeClick() {

  }

  @Override
  public void showRecords(List<QREntity> records) {
    items.clear();
    items.addAll(records);
    // sortByDate was last set by showSortType; setting it here also refreshes the rows.
    adapter.setGroupByDate(sortByDate);
    // On an empty result, the list and every action button are hidden and the empty view is shown.
    // The screen also leaves delete mode and tries to load the ad.
    if (items.size() == 0) {
      rvListHistory.setVisibility(View.GONE);
      ivDeleteAll.setVisibility(View.GONE);
      ivDeleteItemSelected.setVisibility(View.GONE);
      ivSelectToDelete.setVisibility(View.GONE);
      ivSelectToDelete.setImageResource(R.drawable.laha_ic_check_list_white);
      rlEmptyView.setVisibility(View.VISIBLE);
      adapter.setSelectionMode(false);
      deleteMode = false;
      loadAds();
    } else {
      rvListHistory.setVisibility(View.VISIBLE);
      rlEmptyView.setVisibility(View.GONE);
      // In delete mode only the toggle is reshown. The delete-selected button keeps whatever
      // visibility selectToDelete gave it.
      if (deleteMode) {
        ivSelectToDelete.setVisibility(View.VISIBLE);
      } else {
        ivDeleteAll.setVisibility(View.VISIBLE);
        ivSelectToDelete.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void deleteRecord(QREntity entity) {
    presenter.deleteRecord(entity);
  }

  @Override
  public void setFavorite(String id, boolean isFavorite) {
    presenter.setFavorite(id, isFavorite);
  }

  @Override
  protected void onFavoritesChanged(String id) {
    // Unless skipReload is set, each favorite change passes the saved sort to the presenter again.
    if (!skipReload) {
      applySortPreference();
    }
  }

  @Override
  public void showSortType(boolean sortByDate) {
    this.sortByDate = sortByDate;
    updateSortIcon(sortByDate);
  }

  /**
   * Set only by showSortType and read by showRecords to choose date or type headers. It is false
   * until the first showSortType call.
   */
  private boolean sortByDate;

  @Override
  public void showRecordDetails(QREntity entity) {
    // Clearing skipReload means favorite changes made while details are open reach the refresh in
    // onFavoritesChanged.
    skipReload = false;
    // The details fragment is placed in fr_qr_details_history through this fragment's child
    // manager, under the tag FR_DETAILS_HISTORY.
    FragmentHelper.replaceFragment(QRCodeDetailsFragment.newInstance(entity), true, "FR_DETAILS_HISTORY",
        getChildFragmentManager(), R.id.fr_qr_details_history);
    if (adapter != null) {
      adapter.closeAllItems();
    }
  }

  @Override
  public void onDetailsClosed() {

  }

  /**
   * True shows the filter icon and loads by time; false shows the time icon and loads by type.
   */
  public void updateSortIcon(boolean sortByTime) {
    if (sortByTime) {
      ivSortListHistory.setImageResource(R.drawable.laha_ico_filter);
      presenter.loadByTime();
    } else {
      ivSortListHistory.setImageResource(R.drawable.laha_ico_time);
      presenter.loadByType();
    }
  }

  private void confirmDeleteSelected() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.lbl_delete_qr_code);
    builder.setMessage(R.string.lbl_delete_selected_code);
    builder.setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (presenter != null) {
          // Passes the adapter's live selection list, not a copy.
          presenter.deleteRecords(adapter.getSelectedIds());
          adapter.notifyDataSetChanged();
        }
      }
    });
    builder.setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

      }
    });
    builder.show();
  }

  private void confirmDeleteAll() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.lbl_delete_qr_code);
    builder.setMessage(R.string.lbl_clear_qr_code);
    builder.setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (presenter != null) {
          presenter.deleteAll();
          // Turning selection mode off also clears the adapter's selected ids.
          adapter.setSelectionMode(false);
        }
      }
    });
    builder.setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

      }
    });
    builder.show();
  }


}

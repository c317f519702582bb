/*
 * Connects a HistoryFragment to the views of its inflated layout. The constructor finds each
 * required view by id, stores it in the fragment's fields and routes clicks on six of them to
 * fragment methods, and unbind undoes all of this. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, so a rapid second tap does not run the handler twice. The clickable
 * views are also kept in this object's own fields, because unbind needs them to remove the
 * listeners. The constructor must run on a layout holding every listed id, and unbind may run only
 * once.
 */
package com.ixnevik.barcode.ui.history.scan;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private HistoryFragment target;

    /**
     * Each clickable view is held here only so unbind can remove its listener.
     */
    private View viewDeleteAll;
    private View viewDeleteItemSelected;
    private View viewAdsHistory;
    private View viewSortListHistory;
    private View viewSelectToDelete;
    private View viewContainerHistory;

    /**
     * A missing id makes findRequiredView throw, with the quoted field and method names in the
     * message, so a layout mismatch fails at bind time and not as a later null.
     */
    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_delete_all, "field 'ivDeleteAll' and method 'deleteAll'");
        // castView fails with the field name if the layout holds a view that is not an ImageView.
        target.ivDeleteAll = Utils.castView(view, R.id.iv_delete_all, "field 'ivDeleteAll'", ImageView.class);
        viewDeleteAll = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_item_selected, "field 'ivDeleteItemSelected' and method 'deleteItemSelected'");
        target.ivDeleteItemSelected = Utils.castView(view, R.id.iv_delete_item_selected, "field 'ivDeleteItemSelected'", ImageView.class);
        viewDeleteItemSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteItemSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ads_history, "field 'ivAdsGift' and method 'showAdsGift'");
        target.ivAdsGift = Utils.castView(view, R.id.iv_ads_history, "field 'ivAdsGift'", ImageView.class);
        viewAdsHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAdsGift();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sort_list_history, "field 'ivSortListHistory' and method 'sortListQRCode'");
        target.ivSortListHistory = Utils.castView(view, R.id.iv_sort_list_history, "field 'ivSortListHistory'", ImageView.class);
        viewSortListHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sortListQRCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_to_delete, "field 'ivSelectToDelete' and method 'selectToDelete'");
        target.ivSelectToDelete = Utils.castView(view, R.id.iv_select_to_delete, "field 'ivSelectToDelete'", AppCompatImageView.class);
        viewSelectToDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectToDelete();
            }
        });
        // These views have no click handler, so they are found and cast in one call and not kept
        // here; unbind only clears the fragment's fields for them.
        target.rvListHistory = Utils.findRequiredViewAsType(source, R.id.rv_list_history, "field 'rvListHistory'", RecyclerView.class);
        target.frQRDetails = Utils.findRequiredViewAsType(source, R.id.fr_qr_details_history, "field 'frQRDetails'", FrameLayout.class);
        target.viewGroupHistory = Utils.findRequiredViewAsType(source, R.id.view_group_history, "field 'viewGroupHistory'", ViewGroup.class);
        target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyView'", RelativeLayout.class);
        target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
        // This container gets a click handler only; no fragment field receives it, so unbind just
        // clears its listener.
        view = Utils.findRequiredView(source, R.id.fr_container_history, "method 'consumeClick'");
        viewContainerHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View v) {
                                        target.consumeClick();
                                    }
                                });
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the fragment no longer references the bound views.
        target.ivDeleteAll = null;
        target.ivDeleteItemSelected = null;
        target.ivAdsGift = null;
        target.ivSortListHistory = null;
        target.ivSelectToDelete = null;
        target.rvListHistory = null;
        target.frQRDetails = null;
        target.viewGroupHistory = null;
        target.rlEmptyView = null;
        target.frContainerAds = null;

        // Listeners are removed before the references are dropped; otherwise each view would keep
        // its listener and, through it, the fragment.
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
        viewDeleteItemSelected.setOnClickListener(null);
        viewDeleteItemSelected = null;
        viewAdsHistory.setOnClickListener(null);
        viewAdsHistory = null;
        viewSortListHistory.setOnClickListener(null);
        viewSortListHistory = null;
        viewSelectToDelete.setOnClickListener(null);
        viewSelectToDelete = null;
        viewContainerHistory.setOnClickListener(null);
        viewContainerHistory = null;
    }
}

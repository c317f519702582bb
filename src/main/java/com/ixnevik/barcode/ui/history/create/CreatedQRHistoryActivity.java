/*
 * Shows the history of created QR codes in a swipeable list, with an empty-state panel when there
 * are none. onCreate binds views and builds the adapter over the activity's own items list, then
 * attaches a presenter and asks it to load. The presenter calls showCreatedList with each
 * snapshot, which refills that same list in place and notifies the adapter. Row callbacks come
 * back here: delete goes to the presenter, and details opens a detail screen built from the item's
 * fields. The toolbar delete button clears every created code after confirmation, and onDestroy
 * detaches the presenter.
 */
package com.ixnevik.barcode.ui.history.create;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.google.android.gms.ads.AdListener;
import com.ixnevik.barcode.FeatureFlags;
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseActivity;
import com.ixnevik.barcode.util.AdHelper;
import com.ixnevik.barcode.util.CommonUtils;
import com.utility.UtilsLib;

import java.util.ArrayList;
import java.util.List;

public class CreatedQRHistoryActivity extends BaseActivity implements CreatedHistoryView {
    @BindView(R.id.rv_created_qr_code)
    RecyclerView rvCreatedQRCode;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmptyView;
    @BindView(R.id.fr_container_ads)
    FrameLayout frContainerAds;

    private Context context;
    private CreatedAdapter adapter;
    /**
     * This is the same list instance the adapter reads. It must be refilled in place, never
     * reassigned, or the adapter would keep reading the old list.
     */
    private List<CreatedQRCode> items = new ArrayList<>();
    private CreatedHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laha_activity_create_history);
        ButterKnife.bind(this);

        // The context must be set before initRecyclerView, which passes it to the adapter.
        context = asContext();
        initRecyclerView();
        // The presenter is attached before loading because loadCreatedItems does nothing without a
        // view.
        presenter = new CreatedHistoryPresenter();
        presenter.attachView(this);
        presenter.loadCreatedItems();
    }

    public void initRecyclerView() {
        adapter = new CreatedAdapter(context, items, this);
        rvCreatedQRCode.setLayoutManager(new LinearLayoutManager(asContext()));
        rvCreatedQRCode.setAdapter(adapter);
        rvCreatedQRCode.setItemAnimator(new DefaultItemAnimator());

        // Single mode lets only one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
    }

    /**
     * Loads a native ad into the ad container only when FeatureFlags.DEBUG is set, the network is
     * up and no ad has loaded yet. adLoaded turns true on success and back to false on failure, so
     * a failed load is tried again the next time the empty list is shown.
     */
    public void loadEmptyScreenAd() {
        if (FeatureFlags.DEBUG) {
            if (UtilsLib.isNetworkConnect(context) && !adLoaded) {
                AdHelper.loadNativeAd(context, getString(R.string.ad_native_advanced_empty_screen),
                        frContainerAds, new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                adLoaded = false;
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adLoaded = true;
                            }
                        });
            }
        }
    }

    private boolean adLoaded = false;


    @OnClick(R.id.btn_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_delete_created_qr)
    void onDelete() {
        confirmDeleteAll();
    }


    /**
     * The positive button calls clearAll only when a presenter exists. The list is not touched
     * here; any refresh arrives through showCreatedList.
     */
    private void confirmDeleteAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(asContext());
        builder.setTitle(R.string.lbl_delete_qr_code);
        builder.setMessage(R.string.lbl_clear_qr_code);
        builder.setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (presenter != null) {
                    presenter.clearAll();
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


    @Override
    public void showCreatedList(List<CreatedQRCode> items) {
        // A null list is ignored and leaves the current rows in place. An empty one, for example
        // after clearing all, shows the empty panel and tries the ad, while a list of three items
        // hides the panel.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
            if (this.items.isEmpty()) {
                rlEmptyView.setVisibility(View.VISIBLE);
                loadEmptyScreenAd();
            } else {
                rlEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeleteItem(CreatedQRCode item) {
        // The row is not removed from items here; the list changes only when showCreatedList
        // receives a new snapshot. closeAllItems makes sure no row stays swiped open.
        presenter.deleteItem(item);

        if (adapter != null) {
            adapter.closeAllItems();
        }
    }

    @Override
    public void onDetailsItem(CreatedQRCode item) {
        // Copies the Realm item's type, raw text, title, creation time and id into a
        // BarcodeResult, the type that openDetails takes.
        BarcodeResult res = new BarcodeResult();
        res.type = item.realmGet$type();
        res.rawText = item.realmGet$raw_text();
        res.title = item.realmGet$title();
        res.time = item.realmGet$created();
        res.id = item.realmGet$id();

        CommonUtils.openDetails(asContext(), res);
    }

    @Override
    protected void onDestroy() {
        // Detaching removes the presenter's Realm change listener before the activity goes away.
        presenter.detachView();
        super.onDestroy();
    }
}

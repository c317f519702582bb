/*
 * Base fragment that records itself as the current fragment, keeps typed references to its host
 * activity, and listens for QR_FAVORITES broadcasts from attach until destroy. On attach it calls
 * the host's onViewReady and registers the receiver; on destroy it dismisses the host's dialogs,
 * unregisters and clears currentFragment. Subclasses override the empty hooks onFavoritesChanged,
 * onScanRecord, onViewPrepared and onRefresh.
 */
package com.ixnevik.barcode.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.edit.OnQRCreatedListener;
import com.ixnevik.barcode.ui.main.MainActivity;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Static and shared across activities. It holds the fragment created most recently, until that
     * fragment is destroyed.
     */
    public static BaseFragment currentFragment;

    /**
     * Set only when the host is a BaseActivity; otherwise null, and goBack falls back to finishing
     * the activity.
     */
    private BaseActivity baseActivity;
    private MainActivity mainActivity;

    private OnQRCreatedListener callback;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        setHasOptionsMenu(false);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
            this.baseActivity.onViewReady();
        }

        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }

        // Registered on each attach and unregistered in onDestroy, where a failed unregister is
        // caught and printed.
        getContext().registerReceiver(receiver, new IntentFilter("QR_FAVORITES"));
    }

    public void setCallback(OnQRCreatedListener callback) {
        this.callback = callback;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    protected void onViewPrepared(View view) {
    }

    protected void onFavoritesChanged(String id) {

    }

    public void onScanRecord(QREntity qrEntity) {
    }

    public void dispatchResult(BarcodeResult result) {
        // With no callback set the result is dropped.
        if (callback != null) {
            callback.onQRCreated(result);
        }
    }

    public void goBack() {
        if (baseActivity != null) baseActivity.onBackPressed();
        else getActivity().finish();
    }

    public void onRefresh() {
        return;
    }

    @Override public void onDestroy() {
        if (baseActivity != null) {
            baseActivity.dismissMaterialDialog();
        }

        if (baseActivity != null) {
            baseActivity.dismissProgressDialog();
        }

        if (getContext() != null)
            try {
                getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Cleared only if no newer fragment has taken the slot.
        if (currentFragment == this) currentFragment = null;
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // The id passed on is a fixed value, not read from the broadcast.
            final String id = "";
            onFavoritesChanged(id);
        }
    };
}

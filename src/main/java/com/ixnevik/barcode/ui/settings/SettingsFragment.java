/*
 * A settings screen that inflates its layout, has ButterKnife bind the views and click handlers,
 * shows the app version, and hides the get-pro row when FeatureFlags.ENABLED is true. Each row's
 * click handler passes the context captured in onCreateView to an IntentHelper or DialogHelper
 * call. A static instance is shared with getInstance, which creates one lazily; onCreateView
 * replaces it with whichever fragment actually builds a view.
 */
package com.ixnevik.barcode.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevik.barcode.FeatureFlags;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.base.BaseFragment;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.util.DialogHelper;
import com.ixnevik.barcode.util.IntentHelper;

public class SettingsFragment extends BaseFragment {

    /**
     * Shared between getInstance and onCreateView; a fragment created by getInstance stays here
     * until another fragment's onCreateView overwrites it.
     */
    public static SettingsFragment instance;
    /**
     * Set only in onCreateView, so every click handler depends on the view having been created
     * first.
     */
    private Context context;

    @BindView(R.id.view_feedback_settings)
    ViewGroup viewFeedBack;
    @BindView(R.id.view_rate_app_settings)
    ViewGroup viewRateApp;
    @BindView(R.id.view_share_app_settings)
    ViewGroup viewShareApp;
    @BindView(R.id.view_get_pro_version_settings)
    ViewGroup viewGetProVersion;
    @BindView(R.id.view_more_app_settings)
    ViewGroup viewMoreApp;
    @BindView(R.id.tv_version_settings)
    TextView tvVersionSettings;

    public static SettingsFragment getInstance() {
        if (instance == null) {
            instance = new SettingsFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.laha_fragment_settings, container, false);
        // Points the shared instance at the fragment that owns this view, even when it was not
        // created through getInstance.
        instance = this;
        context = getContext();
        // Must come before setting the version text, because tvVersionSettings stays null until
        // binding assigns it.
        ButterKnife.bind(this, view);
        tvVersionSettings.setText(CommonUtils.getAppVersion(context));
        if (FeatureFlags.ENABLED) {
            viewGetProVersion.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick(R.id.view_feedback_settings)
    void onFeedBack() {
        IntentHelper.sendFeedback(context);
    }

    @OnClick(R.id.view_rate_app_settings)
    void onRateApp() {
        IntentHelper.openProApp(context);
    }

    @OnClick(R.id.view_share_app_settings)
    void onShareApp() {
        IntentHelper.shareApp(context);
    }

    @OnClick(R.id.view_get_pro_version_settings)
    void onGetProVersion() {
        IntentHelper.openPlayStore(context);
    }

    @OnClick(R.id.view_more_app_settings)
    void onMoreApp() {
        IntentHelper.openMoreApps(context);
    }

    @OnClick(R.id.view_permission_app_settings)
    void onShowDialogPermission() {
        DialogHelper.showPermissionDialog(context, false);
    }

    /**
     * Intentionally empty: registering a listener makes the container clickable, so taps on its
     * blank area end here and do nothing.
     */
    @OnClick(R.id.ll_container_settings)
    void consumeClick() {

    }
}

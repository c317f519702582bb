/*
 * Wires SettingsFragment to its layout. The constructor looks up each required view by id, assigns
 * the fields the fragment declares, and attaches click listeners that call the matching handler on
 * the fragment. It keeps its own reference to every view it put a listener on, so unbind can
 * detach them. Unbind must run at most once: it clears the target first and throws if called
 * again. After unbind, the fragment's bound fields are null and no listener refers to it.
 */
package com.ixnevik.barcode.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private SettingsFragment target;

    /**
     * These seven views are held only to remove their listeners in unbind; two of them have no
     * field on the fragment.
     */
    private View feedBackView;
    private View rateAppView;
    private View shareAppView;
    private View getProVersionView;
    private View moreAppView;
    private View permissionView;
    private View containerView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.view_feedback_settings, "field 'viewFeedBack' and method 'onFeedBack'");
        // castView checks that the found view is a ViewGroup, so a mismatched layout fails here at
        // bind time rather than later.
        target.viewFeedBack = Utils.castView(view, R.id.view_feedback_settings, "field 'viewFeedBack'", ViewGroup.class);
        feedBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onFeedBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedBack();
            }
        });


        view = Utils.findRequiredView(source, R.id.view_rate_app_settings, "field 'viewRateApp' and method 'onRateApp'");
        target.viewRateApp = Utils.castView(view, R.id.view_rate_app_settings, "field 'viewRateApp'", ViewGroup.class);
        rateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRateApp();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_share_app_settings, "field 'viewShareApp' and method 'onShareApp'");
        target.viewShareApp = Utils.castView(view, R.id.view_share_app_settings, "field 'viewShareApp'", ViewGroup.class);
        shareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareApp();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_get_pro_version_settings, "field 'viewGetProVersion' and method 'onGetProVersion'");
        target.viewGetProVersion = Utils.castView(view, R.id.view_get_pro_version_settings, "field 'viewGetProVersion'", ViewGroup.class);
        getProVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetProVersion();
            }
        });

        view = Utils.findRequiredView(source, R.id.view_more_app_settings, "field 'viewMoreApp' and method 'onMoreApp'");
        target.viewMoreApp = Utils.castView(view, R.id.view_more_app_settings, "field 'viewMoreApp'", ViewGroup.class);
        moreAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreApp();
            }
        });

        // The version text only needs its field assigned, so no listener and no saved view
        // reference.
        target.tvVersionSettings = Utils.findRequiredViewAsType(source, R.id.tv_version_settings, "field 'tvVersionSettings'", TextView.class);

        // The permission row has no field on the fragment; the reference is kept only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.view_permission_app_settings, "method 'onShowDialogPermission'");
        permissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowDialogPermission();
            }
        });

        // Binds the empty consumeClick handler to the root container.
        view = Utils.findRequiredView(source, R.id.ll_container_settings, "method 'consumeClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.consumeClick();
            }
        });

    }

    @Override
    public void unbind() {
        // Copies into a local variable so the field can be cleared before the fragment's fields
        // are reset.
        SettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind call hits the exception above instead of dereferencing
        // nulled views.
        this.target = null;

        // Nulls the fragment's view fields so it holds no views after unbind.
        target.viewFeedBack = null;
        target.viewRateApp = null;
        target.viewShareApp = null;
        target.viewGetProVersion = null;
        target.viewMoreApp = null;
        target.tvVersionSettings = null;

        // Each listener captures the target fragment, so it is removed before the view reference
        // is dropped.
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        shareAppView.setOnClickListener(null);
        shareAppView = null;
        getProVersionView.setOnClickListener(null);
        getProVersionView = null;
        moreAppView.setOnClickListener(null);
        moreAppView = null;
        permissionView.setOnClickListener(null);
        permissionView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}

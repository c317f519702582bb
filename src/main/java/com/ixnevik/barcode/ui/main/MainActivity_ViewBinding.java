/*
 * Binds MainActivity's view fields to the views under a given root. The constructor looks up each
 * id with the required-view helpers, which fail when a view is missing or has the wrong type, and
 * writes the package-visible fields directly. The progress overlay is looked up once for both its
 * field and its click handler, and a debouncing listener forwards its clicks to fakeClickProgress.
 * unbind undoes all of this and may run only once per binding.
 */
package com.ixnevik.barcode.ui.main;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.custom.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity mTarget;

    private View mProgressClickView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.mTarget = target;

        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavigation'", BottomNavigationView.class);
        target.mContainerFragment = Utils.findRequiredViewAsType(source, R.id.content_fragment, "field 'mContainerFragment'", LinearLayout.class);
        target.mllBannerAds = Utils.findRequiredViewAsType(source, R.id.ll_banner_ads_home, "field 'mllBannerAds'", LinearLayout.class);
        target.mViewFakeButtonScan = Utils.findRequiredViewAsType(source, R.id.ll_fake_button_scan, "field 'mViewFakeButtonScan'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        View view = Utils.findRequiredView(source, R.id.progress_loading, "field 'mProgressLoading' and method 'fakeClickProgress'");
        target.mProgressLoading = Utils.castView(view, R.id.progress_loading, "field 'mProgressLoading'", FrameLayout.class);
        // Kept so that unbind can remove the click listener attached below.
        this.mProgressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fakeClickProgress();
            }
        });
        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rl_splash, "field 'rlSplash'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.mTarget;
        // A null mTarget means unbind has already run; a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;

        target.mBottomNavigation = null;
        target.mContainerFragment = null;
        target.mllBannerAds = null;
        target.mViewFakeButtonScan = null;
        target.mViewPager = null;
        target.mProgressLoading = null;
        target.rlSplash = null;

        this.mProgressClickView.setOnClickListener(null);
        this.mProgressClickView = null;
        }
    }
}

/*
 * Base custom FrameLayout that, when constructed, keeps a BaseActivity host and animates itself
 * in, and when detached or dismissed animates out and dismisses the host's dialogs. onAttached and
 * onPermissionsResult are empty hooks for subclasses.
 */
package com.ixnevik.barcode.ui.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixnevik.barcode.util.CommonUtils;

/**
 * 自定义View
 */
public abstract class BaseFrameLayout extends FrameLayout implements LayoutView {

    private BaseActivity baseActivity;

    public BaseFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] results) {
    }

    private void init(Context context) {
        // Called first with 0 and false so the view starts hidden before
        // setupWindowAnimations(true) runs the 200 in-animation.
        CommonUtils.animateVisibility(getContext(), this,
                0, false);

        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            baseActivity.onViewReady();
        }
        setupWindowAnimations(true);
    }

    /**
     * 动画
     */
    public void setupWindowAnimations(boolean isin) {
        if (isin) {
            CommonUtils.animateVisibility(getContext(), this,
                    200, true);
        } else {
            CommonUtils.animateVisibility(getContext(), this,
                    200, false);
        }
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void onAttached() {

    }

    public void onDetached() {
        setupWindowAnimations(false);

        if (baseActivity != null) {
            baseActivity.dismissMaterialDialog();
        }

        if (baseActivity != null) {
            baseActivity.dismissProgressDialog();
        }
    }

    public void dismiss() {
        // dismiss and onDetached do the same thing.
        onDetached();
    }

}

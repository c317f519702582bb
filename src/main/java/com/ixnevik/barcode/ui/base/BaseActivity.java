/*
 * Base activity for the app's screens: on create it applies an entry transition and builds an OK
 * dialog, and on destroy it dismisses its dialogs and removes its fragments. It forwards activity
 * results and permission results to each attached support fragment before calling super, so a
 * subclass that overrides these must call super, as ScanImageActivity does, for fragments to see
 * them. It also hides the soft keyboard when a touch ends outside a focused text field.
 * onViewReady is an empty hook that BaseFragment and BaseFrameLayout call on their host.
 */
package com.ixnevik.barcode.ui.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.pro.R;
import com.utility.DebugLog;

import java.util.List;

/**
 * 基类 Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * 进度框
     */
    private ProgressDialog progressDialog;
    /**
     * Built in onCreate and cleared in onDestroy; dismissMaterialDialog is also called from
     * BaseFragment and BaseFrameLayout teardown.
     */
    private MaterialDialog materialDialog;

    /**
     * 点击输入框以外区域时隐藏软键盘
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Focus read before dispatch tells whether an EditText had it when the touch came in;
            // the bounds test uses the focus after dispatch.
            View v = getCurrentFocus();
            boolean ret = super.dispatchTouchEvent(ev);
            if (v instanceof EditText) {
                View w = getCurrentFocus();
                int[] scrcoords = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Turns the raw screen point into the focused view's parent coordinates, raw
                // position minus the view's screen position plus its left or top, so it compares
                // directly with getLeft, getRight, getTop and getBottom.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight()
                        || y < w.getTop() || y > w.getBottom())) {

                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                                .getWindowToken(), 0);

                    } catch (Exception e) {
                    }

                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception above, such as no focused view after dispatch, lands here and the event is
        // reported as not handled.
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTransition();
        initDialog();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.getSupportFragmentManager().getFragments() != null
                && !this.getSupportFragmentManager().getFragments().isEmpty()) {
            for (Fragment mFragment : this.getSupportFragmentManager().getFragments()) {
                if (mFragment != null) {
                    mFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (this.getSupportFragmentManager().getFragments() != null
                && !this.getSupportFragmentManager().getFragments().isEmpty()) {
            for (Fragment mFragment : this.getSupportFragmentManager().getFragments()) {
                if (mFragment != null) {
                    mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initDialog() {
        materialDialog = CommonUtils.buildOkDialog(this);
    }

    public void onViewReady() {

    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissMaterialDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            try {
                materialDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public Context asContext() {
        return this;
    }

    @Override protected void onDestroy() {
        dismissProgressDialog();
        dismissMaterialDialog();
        materialDialog = null;
        progressDialog = null;

        removeFragments();
        super.onDestroy();
    }

    private void removeFragments() {
        try {
            List<android.support.v4.app.Fragment> mFrags = getSupportFragmentManager().getFragments();
            // Each removal commits its own transaction and catches its own failure, so one failing
            // commit does not stop the rest; a null list fails the outer try and is logged.
            for (int i = 0; i < mFrags.size(); i++) {
                try {
                    getSupportFragmentManager().beginTransaction().remove(mFrags.get(i)).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @TargetApi(21) private void applyTransition() {
        // On API 21 and above this runs inside onCreate, so the new screen slides in from the
        // right while the previous one fades out.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.laha_slide_in_from_right, R.anim.laha_fade_out);
        }
    }
}

/*
 * Binds ScanImageActivity's tv_decode view to its tvDecode field and routes clicks on it to
 * decodeClick; unbind undoes both and may run only once.
 */
package com.ixnevik.barcode.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class ScanImageActivity_ViewBinding implements Unbinder {
    private ScanImageActivity target;

    private View decodeView;

    public ScanImageActivity_ViewBinding(final ScanImageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_decode, "field 'tvDecode' and method 'decodeClick'");
        target.tvDecode = Utils.castView(view, R.id.tv_decode, "field 'tvDecode'", TextView.class);
        decodeView = view;
        // The debouncing listener ignores a click that comes right after another, so decodeClick
        // does not run twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.decodeClick();
            }
        });
    }

    @Override
    public void unbind() {
        ScanImageActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDecode = null;

        decodeView.setOnClickListener(null);
        decodeView = null;
    }
}

/*
 * Looks up the edit container FrameLayout by id and assigns it to the activity's field, failing if
 * it is missing. unbind clears that field, and a second unbind throws.
 */
package com.ixnevik.barcode.ui.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class EditCreatedQRActivity_ViewBinding implements Unbinder {
    private EditCreatedQRActivity target;

    public EditCreatedQRActivity_ViewBinding(EditCreatedQRActivity target, View source) {
        this.target = target;

        target.frContainer = Utils.findRequiredViewAsType(source, R.id.fr_container_edit, "field 'frContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditCreatedQRActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frContainer = null;
    }
}

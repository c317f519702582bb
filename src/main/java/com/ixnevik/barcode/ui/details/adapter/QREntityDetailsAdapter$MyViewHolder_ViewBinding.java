/*
 * Fills MyViewHolder's title and content TextViews from an item view by id, and clears both on
 * unbind.
 */
package com.ixnevik.barcode.ui.details.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class QREntityDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private QREntityDetailsAdapter.MyViewHolder target;

    public QREntityDetailsAdapter$MyViewHolder_ViewBinding(QREntityDetailsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used in the error thrown when the id is missing or the view is
        // not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        QREntityDetailsAdapter.MyViewHolder target = this.target;
        // Unbinding is one-shot; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
    }
}

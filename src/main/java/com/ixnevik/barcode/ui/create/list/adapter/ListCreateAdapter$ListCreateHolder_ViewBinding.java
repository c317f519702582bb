/*
 * Fills a ListCreateHolder's three view fields from one row layout and clears them in unbind. The
 * holder's constructor triggers it through ButterKnife.bind.
 */
package com.ixnevik.barcode.ui.create.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevik.barcode.pro.R;

public class ListCreateAdapter$ListCreateHolder_ViewBinding implements Unbinder {
  private ListCreateAdapter.ListCreateHolder holder;

  public ListCreateAdapter$ListCreateHolder_ViewBinding(ListCreateAdapter.ListCreateHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the row layout lacks the id or the view is of a different type.
    holder.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_item_create, "field 'ivCreate'", ImageView.class);
    holder.tvTitleCreate = Utils.findRequiredViewAsType(source, R.id.tv_title_item_create, "field 'tvTitleCreate'", TextView.class);
    holder.viewGroupItemCreate = Utils.findRequiredViewAsType(source, R.id.view_group_item_create, "field 'viewGroupItemCreate'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ListCreateAdapter.ListCreateHolder holder = this.holder;
    // A second unbind throws, because the first one set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivCreate = null;
    holder.tvTitleCreate = null;
    holder.viewGroupItemCreate = null;
  }
}

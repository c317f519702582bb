/*
 * Connects a CreatedAdapter.ViewHolder to its row view by finding six required children by id and
 * storing them in the holder's fields; unbind clears those fields again and can be called only
 * once.
 */
package com.ixnevik.barcode.ui.history.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.ixnevik.barcode.pro.R;

public class CreatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; it is null after unbind, which is how a repeat call is detected.
   */
  private CreatedAdapter.ViewHolder target;

  public CreatedAdapter$ViewHolder_ViewBinding(CreatedAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws, naming the quoted field. Once the
    // constructor returns, every field below is therefore non-null.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeLayout'", SwipeLayout.class);
    target.ivThumbnailItem = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_item, "field 'ivThumbnailItem'", ImageView.class);
    target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time_item, "field 'tvDateTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDelete'", ImageView.class);
    target.llDetailsItem = Utils.findRequiredViewAsType(source, R.id.ll_details_item, "field 'llDetailsItem'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CreatedAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.ivThumbnailItem = null;
    target.tvTitleItem = null;
    target.tvDateTime = null;
    target.ivDelete = null;
    target.llDetailsItem = null;
  }
}

/*
 * Shows favorite scan records as swipeable rows, with a header above the first row of each group,
 * grouped either by record type or by relative day. bindHolder fills each row from the list entry
 * at its position and wires three click targets. Unfavoriting removes the row from the list at
 * once and tells the listener, deleting asks for confirmation and leaves the removal to the
 * listener, and tapping the details area hands the record to the listener. The list is held by
 * reference, so the caller and this adapter see the same removals, and the inherited swipe item
 * manager tracks which rows are open.
 */
package com.ixnevik.barcode.ui.favorites.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.favorites.FavoriteItemListener;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.decode.QrDecoder;

import java.util.List;

public class FavoritesAdapter extends RecyclerSwipeAdapter {

  private Context context;
  private List<QREntity> items;
  private FavoriteItemListener listener;
  /**
   * True groups rows by relative day of creation, false by record type. Each header is decided by
   * comparing only with the row above, so a group whose rows are not adjacent gets a header for
   * each run.
   */
  private boolean dateGrouping = false;

  public FavoritesAdapter(Context context, List<QREntity> items, FavoriteItemListener listener, boolean dateGrouping) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.dateGrouping = dateGrouping;
  }

  public void setDateGrouping(boolean dateGrouping) {
    this.dateGrouping = dateGrouping;
    // Open swipe rows are closed before the full rebind, since any header may change when the
    // grouping key switches.
    mItemManger.closeAllItems();
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public FavoritesHolder createHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false so the RecyclerView adds the row itself.
    View view = LayoutInflater.from(context).inflate(R.layout.laha_item_qr_code_favorites_list, parent, false);
    return new FavoritesHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((FavoritesHolder) holder, position);
  }

  public void bindHolder(final FavoritesHolder holder, final int position) {
    final QREntity item = items.get(position);

    // Rows are recycled, so the header, divider and ad container are hidden first and only the
    // grouping step turns the header and divider back on; the ad container stays hidden in this
    // adapter.
    holder.tvGroupFavorites.setVisibility(View.GONE);
    holder.viewLineFavorites.setVisibility(View.GONE);
    holder.llContainerAds.setVisibility(View.GONE);

    holder.tvTitleItem.setText(QrDecoder.getInstance().getContentSummary(item));
    holder.tvDateTimeFavorites.setText(CommonUtils.formatDateTime(context, item.realmGet$created()));
    holder.ivThumbnailFavorites.setImageResource(QrDecoder.getInstance().getRowDrawable(item.realmGet$type()));

    if (dateGrouping) {
      bindDateGroup(holder, item, position);
    } else {
      bindTypeGroup(holder, item, position);
    }

    holder.ivFavorites.setImageResource(R.drawable.laha_ico_row_fav);
    holder.ivFavorites.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // After removing from the shared list, a changed range from this position onward is
        // notified so the following rows rebind with their new positions and headers; the swipe
        // manager then forgets this row's layout before all rows are closed.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        mItemManger.removeShownLayouts(holder.swipeLayoutFavorites);
        mItemManger.closeAllItems();
        if (listener != null) {
          // The favorite flag is cleared through the listener; the adapter does not write it
          // itself.
          listener.setFavorite(item.realmGet$id(), false);
        }
      }
    });

    holder.ivDeleteFavorites.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        confirmDelete(position, holder.swipeLayoutFavorites);
      }
    });

    holder.llDetailsItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.openDetails(item);
        }
      }
    });

    // Registers this row's swipe layout with the manager so its open or closed state follows the
    // position across recycling; it finds the layout by the id from getSwipeLayoutResourceId.
    mItemManger.bindView(holder.itemView, position);
  }

  private void bindTypeGroup(FavoritesHolder holder, QREntity item, int position) {
    boolean hasGroup = false;

    // A header shows on the first row and wherever the type differs from the row above, e.g. types
    // TEXT, TEXT, URL give headers at positions 0 and 2 only.
    if (position == 0) {
      hasGroup = true;
    } else {
      QREntity prevItem = items.get(position - 1);
      if (!item.realmGet$type().equals(prevItem.realmGet$type())) {
        hasGroup = true;
      }
    }
    if (hasGroup) {
      holder.tvGroupFavorites.setVisibility(View.VISIBLE);
      holder.viewLineFavorites.setVisibility(View.VISIBLE);
      holder.tvGroupFavorites.setText(QrDecoder.getInstance().getTypeLabel(context, items.get(position).realmGet$type()));
    } else {
      holder.tvGroupFavorites.setVisibility(View.GONE);
      holder.viewLineFavorites.setVisibility(View.GONE);
    }
  }

  private void bindDateGroup(FavoritesHolder holder, QREntity item, int position) {
    // Day labels of this row and the row above are compared as strings, so two creation times that
    // map to the same label share one header.
    String header = CommonUtils.getRelativeDay(context, item.realmGet$created());
    boolean hasGroup = false;

    if (position == 0) {
      hasGroup = true;
    } else {
      QREntity prevItem = items.get(position - 1);
      if (!CommonUtils.getRelativeDay(context, item.realmGet$created())
          .equals(CommonUtils.getRelativeDay(context, prevItem.realmGet$created()))) {
        hasGroup = true;
      }
    }
    if (hasGroup) {
      holder.tvGroupFavorites.setVisibility(View.VISIBLE);
      holder.viewLineFavorites.setVisibility(View.VISIBLE);
      holder.tvGroupFavorites.setText(header);
    } else {
      holder.tvGroupFavorites.setVisibility(View.GONE);
      holder.viewLineFavorites.setVisibility(View.GONE);
    }
  }

  private void confirmDelete(final int position, final SwipeLayout swipeLayout) {
    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
    dialog.setTitle(R.string.lbl_delete_qr_code);
    dialog.setMessage(R.string.lbl_question_qr_code);
    dialog.setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
          // The record is looked up by the position captured when the row was bound; the listener
          // does the deletion, and this adapter removes nothing from its list here.
          listener.deleteRecord(items.get(position));
        }
        mItemManger.removeShownLayouts(swipeLayout);
        mItemManger.closeAllItems();
      }
    });
    // Cancel has no listener, so the dialog just closes and nothing else happens.
    dialog.setNegativeButton(R.string.lbl_cancel, null);
    dialog.show();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // Every position uses the same SwipeLayout id from the row layout.
    return R.id.swipe_item;
  }

  public class FavoritesHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.swipe_item)
    SwipeLayout swipeLayoutFavorites;

    @BindView(R.id.iv_thumbnail_item)
    ImageView ivThumbnailFavorites;

    @BindView(R.id.tv_group_item)
    TextView tvGroupFavorites;

    @BindView(R.id.tv_date_time_item)
    TextView tvDateTimeFavorites;

    @BindView(R.id.tv_title_item)
    TextView tvTitleItem;

    @BindView(R.id.iv_favorite_item)
    ImageView ivFavorites;

    @BindView(R.id.iv_delete_item)
    ImageView ivDeleteFavorites;

    @BindView(R.id.view_line_item)
    View viewLineFavorites;

    @BindView(R.id.ll_details_item)
    ViewGroup llDetailsItem;

    @BindView(R.id.view_group_details_item)
    ViewGroup viewGroupDetailsItem;

    @BindView(R.id.ll_ads_container_item)
    ViewGroup llContainerAds;

    public FavoritesHolder(View itemView) {
      super(itemView);
      // Fills the annotated fields from the row at once, so every holder field is set before
      // bindHolder runs.
      ButterKnife.bind(this, itemView);
    }
  }

}

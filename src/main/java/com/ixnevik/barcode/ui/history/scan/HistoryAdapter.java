/*
 * Feeds a swipeable RecyclerView list of scan history records. Each row shows a summary, date,
 * type icon, favorite star and selection mark, plus a group header when the row starts a new date
 * or type group. The list it reads is the same object the caller passed in, so the caller
 * refreshes rows by changing that list and notifying. Row actions go out through the
 * HistoryItemView listener: delete after a confirmation dialog, favorite toggles and opening
 * details. In selection mode a tap instead adds or removes the record's id in selectedIds. Swipe
 * open and closed state is kept by the inherited mItemManger.
 */
package com.ixnevik.barcode.ui.history.scan;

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
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.decode.QrDecoder;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerSwipeAdapter {

    /**
     * Stored by reference, not copied; adapter positions index straight into it.
     */
    private List<QREntity> items;
    private Context context;
    private HistoryItemView listener;
    /**
     * True shows headers by relative day, false shows headers by record type.
     */
    private boolean groupByDate = true;
    private boolean selectionMode = false;
    /**
     * Ids of records ticked in selection mode. The list is emptied whenever selection mode is
     * turned off.
     */
    private List<String> selectedIds = new ArrayList<>();

    public HistoryAdapter(Context context, List<QREntity> items, boolean groupByDate, HistoryItemView listener) {
        this.context = context;
        this.items = items;
        this.groupByDate = groupByDate;
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!this.selectionMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Closes any swiped-open rows, then rebinds every row with the new kind of header.
     */
    public void setGroupByDate(boolean groupByDate) {
        this.groupByDate = groupByDate;
        mItemManger.closeAllItems();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every row uses the same layout; viewType is not used.
     */
    public HistoryHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.laha_item_qr_code_list, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((HistoryHolder) viewHolder, position);
    }

    public void bindHolder(final HistoryHolder holder, final int position) {
        final QREntity entity = items.get(position);
        // Holders are recycled, so the header, divider, ad slot and check mark are reset to hidden
        // before deciding which to show. Without this, a reused row could keep another record's
        // header.
        holder.tvGroupHistory.setVisibility(View.GONE);
        holder.viewLineHistory.setVisibility(View.GONE);
        holder.llContainerAds.setVisibility(View.GONE);
        holder.ivItemSelected.setVisibility(View.GONE);
        holder.tvTitleItem.setText(QrDecoder.getInstance().getContentSummary(items.get(position)));
        holder.tvDateTimeHistory.setText(CommonUtils.formatDateTime(context, items.get(position).realmGet$created()));
        holder.ivThumbnailItemHistory.setImageResource(QrDecoder.getInstance().getRowDrawable(items.get(position).realmGet$type()));
        // The check mark shows only while selection mode is on and this record's id is in
        // selectedIds.
        if (selectionMode && selectedIds.contains(entity.realmGet$id())) {
            holder.ivItemSelected.setVisibility(View.VISIBLE);
        }
        if (groupByDate) {
            updateDateHeader(holder, entity, position);
        } else {
            updateTypeHeader(holder, entity, position);
        }
        if (entity.realmGet$favorite()) {
            holder.ivFavoriteHistory.setImageResource(R.drawable.laha_ico_row_fav);
        } else {
            holder.ivFavoriteHistory.setImageResource(R.drawable.laha_tab_fav);
        }
        holder.ivDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; it is not re-read when
                // the icon is tapped.
                confirmDelete(position, holder.swipeLayoutHistory);
            }
        });
        holder.ivFavoriteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the opposite of the entity's flag as read at tap time. The icon
                // is redrawn here right away rather than after a reload.
                boolean isFavorite;
                if (entity.realmGet$favorite()) {
                    isFavorite = false;
                } else {
                    isFavorite = true;
                }
                if (listener != null) {
                    listener.setFavorite(entity.realmGet$id(), isFavorite);
                }
                if (isFavorite) {
                    holder.ivFavoriteHistory.setImageResource(R.drawable.laha_ico_row_fav);
                } else {
                    holder.ivFavoriteHistory.setImageResource(R.drawable.laha_tab_fav);
                }
            }
        });
        holder.llDetailsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // With no listener set, taps on the row body do nothing, even in selection
                    // mode.
                    if (selectionMode) {
                        toggleSelection(entity);
                    } else {
                        listener.showRecordDetails(entity);
                    }
                }
            }
        });
        // Registers this row with the swipe item manager so its open state is tracked by position.
        this.mItemManger.bindView(holder.itemView, position);
    }

    /**
     * Because contains is checked first, an id is never added twice through this method. All rows
     * are rebound afterwards to redraw the check marks.
     */
    public void toggleSelection(QREntity entity) {
        if (selectedIds.contains(entity.realmGet$id())) {
            selectedIds.remove(entity.realmGet$id());
        } else {
            selectedIds.add(entity.realmGet$id());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the selection.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Shows a header only where the type differs from the row above, so each type gets one header
     * only if rows are ordered by type. Example: types A, A, B, A give headers at positions 0, 2
     * and 3.
     */
    private void updateTypeHeader(HistoryHolder holder, QREntity entity, int i) {
        boolean isNewGroup = false;
        if (i == 0) {
            isNewGroup = true;
        } else {
            QREntity entityBefore = items.get(i - 1);
            if (!entity.realmGet$type().equals(entityBefore.realmGet$type())) {
                isNewGroup = true;
            }
        }
        if (isNewGroup) {
            holder.tvGroupHistory.setVisibility(View.VISIBLE);
            holder.viewLineHistory.setVisibility(View.VISIBLE);
            holder.tvGroupHistory.setText(QrDecoder.getInstance().getTypeLabel(context, items.get(i).realmGet$type()));
        } else {
            holder.tvGroupHistory.setVisibility(View.GONE);
            holder.viewLineHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as updateTypeHeader, but keyed by the relative-day label. For example, labels
     * Today, Today, Yesterday give headers at positions 0 and 2 only. The previous row's label is
     * recomputed on every bind.
     */
    private void updateDateHeader(HistoryHolder holder, QREntity entity, int i) {
        String groupText = CommonUtils.getRelativeDay(context, entity.realmGet$created());
        boolean isNewGroup = false;
        if (i == 0) {
            isNewGroup = true;
        } else {
            QREntity entityBefore = items.get(i - 1);
            String textBefore = CommonUtils.getRelativeDay(context, entityBefore.realmGet$created());
            if (!groupText.equals(textBefore)) {
                isNewGroup = true;
            }
        }
        if (isNewGroup) {
            holder.tvGroupHistory.setVisibility(View.VISIBLE);
            holder.viewLineHistory.setVisibility(View.VISIBLE);
            holder.tvGroupHistory.setText(groupText);
        } else {
            holder.tvGroupHistory.setVisibility(View.GONE);
            holder.viewLineHistory.setVisibility(View.GONE);
        }
    }

    /**
     * The record is removed only if the user confirms. The record chosen is the one at the
     * position captured when the row was bound.
     */
    private void confirmDelete(final int position, final SwipeLayout swipeLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lbl_delete_qr_code);
        builder.setMessage(R.string.lbl_question_qr_code);
        builder.setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.deleteRecord(items.get(position));
                }
                // Drops this swipe layout from the manager's shown set, then closes every open
                // row.
                mItemManger.removeShownLayouts(swipeLayout);
                mItemManger.closeAllItems();
            }
        });
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton(R.string.lbl_cancel, null);
        builder.show();
    }

    /**
     * Besides closing every open row, this also rebinds all rows.
     */
    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tells the swipe adapter which child of each row is the SwipeLayout; it must match the id
     * bound to swipeLayoutHistory.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe_item;
    }

    /**
     * Inner holder whose package-visible fields are filled by
     * HistoryAdapter$HistoryHolder_ViewBinding when ButterKnife.bind runs in the constructor.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_item)
        SwipeLayout swipeLayoutHistory;
        @BindView(R.id.view_line_item)
        View viewLineHistory;
        @BindView(R.id.iv_thumbnail_item)
        ImageView ivThumbnailItemHistory;
        @BindView(R.id.tv_title_item)
        TextView tvTitleItem;
        @BindView(R.id.tv_date_time_item)
        TextView tvDateTimeHistory;
        @BindView(R.id.tv_group_item)
        TextView tvGroupHistory;
        @BindView(R.id.iv_delete_item)
        ImageView ivDeleteHistory;
        @BindView(R.id.iv_favorite_item)
        ImageView ivFavoriteHistory;
        @BindView(R.id.ll_details_item)
        ViewGroup llDetailsItem;
        @BindView(R.id.view_group_details_item)
        ViewGroup viewGroupDetailsItem;
        @BindView(R.id.ll_right_item)
        ViewGroup llRightItem;
        @BindView(R.id.ll_ads_container_item)
        ViewGroup llContainerAds;
        @BindView(R.id.iv_item_selected)
        View ivItemSelected;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Feeds the list of created QR codes into a RecyclerView whose rows can be swiped open to reveal a
 * delete icon. Each bound row shows the item's title, its formatted creation time and a type icon
 * from QrDecoder, and wires two clicks. The details area hands the item to the listener. The
 * delete icon opens a confirmation dialog; only its positive button passes the item to
 * onDeleteItem and closes open swipe rows. The adapter never edits items itself, so its owner must
 * change that list and notify the adapter.
 */
package com.ixnevik.barcode.ui.history.create;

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
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.util.CommonUtils;
import com.ixnevik.barcode.decode.QrDecoder;

import java.util.List;

public class CreatedAdapter extends RecyclerSwipeAdapter<CreatedAdapter.ViewHolder> {
    /**
     * items is the caller's own list, read directly at bind time and again when a delete is
     * confirmed. Changes to it reach the screen only after a notify call.
     */
    private Context context;
    private List<CreatedQRCode> items;
    private CreatedItemListener listener;

    public CreatedAdapter(Context context, List<CreatedQRCode> items, CreatedItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.laha_item_created_qr, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Both listeners are set anew on every bind, so a recycled holder calls back with the item
        // and position of the row it now shows, not a previous one.
        final CreatedQRCode item = items.get(position);

        viewHolder.tvTitleItem.setText(item.realmGet$title());
        viewHolder.tvDateTime.setText(CommonUtils.formatDateTime(context, item.realmGet$created()));
        int drawable = QrDecoder.getInstance().getRowDrawable(item.realmGet$type());
        viewHolder.ivThumbnailItem.setImageResource(drawable);
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound; the dialog looks the
                // item up again by it when the delete is confirmed.
                confirmDelete(position, viewHolder.swipeLayout);
            }
        });

        viewHolder.llDetailsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetailsItem(item);
            }
        });

        // Registers the row with the swipe library's item manager, so the open or closed state of
        // this position is tracked across recycling.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    /**
     * Nothing is deleted until the positive button is pressed; the negative button's empty handler
     * only lets the dialog dismiss.
     */
    private void confirmDelete(final int position, final SwipeLayout swipeLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lbl_delete_qr_code);
        builder.setMessage(R.string.lbl_question_qr_code);
        builder.setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After the listener receives the item, the swipe layout is dropped from the
                // manager's shown set and every item is closed, so no row is left swiped open.
                listener.onDeleteItem(items.get(position));
                mItemManger.removeShownLayouts(swipeLayout);
                mItemManger.closeAllItems();
            }
        });

        builder.setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's child views. ButterKnife.bind fills the annotated fields through the
     * matching binding class, so every field is set before the holder is returned.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_item)
        SwipeLayout swipeLayout;
        @BindView(R.id.iv_thumbnail_item)
        ImageView ivThumbnailItem;
        @BindView(R.id.tv_title_item)
        TextView tvTitleItem;
        @BindView(R.id.tv_date_time_item)
        TextView tvDateTime;
        @BindView(R.id.iv_delete_item)
        ImageView ivDelete;
        @BindView(R.id.ll_details_item)
        ViewGroup llDetailsItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Tells the swipe library which child id in each row is the SwipeLayout; the same id is
        // returned for every position.
        return R.id.swipe_item;
    }
}

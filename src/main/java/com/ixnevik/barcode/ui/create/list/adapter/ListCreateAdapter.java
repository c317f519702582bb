/*
 * Turns the list of ListItem entries into RecyclerView rows that show an icon and a label, and
 * reports a tapped row's label to a ListCreateCallback. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to createHolder and bindHolder. The items list is kept by
 * reference, so changes to it show only after a notify call.
 */
package com.ixnevik.barcode.ui.create.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.create.list.ListCreateCallback;
import com.ixnevik.barcode.ui.create.list.model.ListItem;

import java.util.List;

public class ListCreateAdapter extends RecyclerView.Adapter {

    private List<ListItem> items;
    private Context context;
    private ListCreateCallback listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((ListCreateHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ListCreateAdapter(Context context, List<ListItem> items, ListCreateCallback listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Row holder whose three views ButterKnife fills in the constructor.
     */
    class ListCreateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_create)
        TextView tvTitleCreate;
        @BindView(R.id.iv_item_create)
        ImageView ivCreate;
        @BindView(R.id.view_group_item_create)
        ViewGroup viewGroupItemCreate;

        ListCreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ListCreateHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout. Inflating against the parent
        // without attaching gives the row the RecyclerView's layout params, and RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.laha_item_create_list, parent, false);
        return new ListCreateHolder(view);
    }

    public void bindHolder(ListCreateHolder holder, @SuppressLint("RecyclerView") int position) {
        // item is final, so the click listener below reports the label of the row as it was bound;
        // rebinding a recycled holder replaces the listener.
        final ListItem item = items.get(position);
        holder.ivCreate.setImageResource(item.iconRes);
        holder.tvTitleCreate.setText(item.label);

        holder.viewGroupItemCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item.label);
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener still fires.
        holder.viewGroupItemCreate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

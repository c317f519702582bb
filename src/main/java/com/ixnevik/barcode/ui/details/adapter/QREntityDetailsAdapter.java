/*
 * Shows a list of DetailItem title and content pairs in a RecyclerView. Each row is inflated from
 * one layout whose two TextViews are bound by ButterKnife, and bindItem writes the title as plain
 * text and the content as parsed HTML.
 */
package com.ixnevik.barcode.ui.details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevik.barcode.pro.R;
import com.ixnevik.barcode.ui.details.model.DetailItem;

import java.util.ArrayList;

public class QREntityDetailsAdapter extends RecyclerView.Adapter<QREntityDetailsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, so getItemCount and bindItem see later changes to the caller's list.
     */
    private ArrayList<DetailItem> items;

    public QREntityDetailsAdapter(Context context, ArrayList<DetailItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and tvContent from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and false leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.laha_adapter_content_qr_entity, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, int position) {
        DetailItem item = items.get(position);
        holder.tvTitle.setText(item.title);
        // Content is parsed as HTML, so markup such as bold tags is rendered, not shown as text.
        holder.tvContent.setText(Html.fromHtml(item.content));
    }
}

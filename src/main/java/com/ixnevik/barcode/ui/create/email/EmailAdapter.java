/*
 * Shows a list of email address strings in a RecyclerView, one text row per entry, and reports row
 * taps to an EmailItemClickListener. onCreateViewHolder inflates a row into an EmailHolder,
 * onBindViewHolder writes the string at that position and sets the tap handler, and getItemCount
 * sizes the list from the same backing list.
 */
package com.ixnevik.barcode.ui.create.email;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevik.barcode.pro.R;

import java.util.List;

public class EmailAdapter extends RecyclerView.Adapter{

    private List<String> emails;
    private EmailItemClickListener itemClickListener;

    public EmailAdapter(List<String> emails, EmailItemClickListener itemClickListener) {
        this.emails = emails;
        this.itemClickListener = itemClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns holders from createHolder.
        bindHolder((EmailHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    public EmailHolder createHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.laha_item_email, parent, false);

        return new EmailHolder(v);

    }

    /**
     * A recycled holder gets a new listener on each bind, which replaces the previous one, so a
     * tap reports the position of the row's last bind.
     */
    public void bindHolder(EmailHolder holder, final int position) {
        holder.tvEmail.setText(emails.get(position));
        holder.tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is passed on so the listener can check that it is the email text
                // view.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so later changes to
        // that list show up here.
        return emails.size();
    }

    public class EmailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_email_item)
        TextView tvEmail;

        public EmailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Builds the fixed set of nine create-list entries, each pairing a localized label with a row
 * icon.
 */
package com.ixnevik.barcode.ui.create.list.model;

import android.content.Context;

import com.ixnevik.barcode.pro.R;

import java.util.Arrays;
import java.util.List;

public class ListItemProvider {

    private Context context;

    public ListItemProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns a new list on each call, in display order. Arrays.asList gives a fixed-size list, so
     * add or remove on it throws UnsupportedOperationException. The labels come from the same
     * string resources that ListCreateFragment.onItemSelected matches against, so changing one
     * side means changing the other.
     */
    public List<ListItem> getItems() {
        List<ListItem> items = Arrays.asList(
                new ListItem(context.getString(R.string.lbl_email), R.drawable.laha_row_mail),
                new ListItem(context.getString(R.string.lbl_message), R.drawable.laha_row_sms),
                new ListItem(context.getString(R.string.lbl_location), R.drawable.laha_row_location),
                new ListItem(context.getString(R.string.lbl_event), R.drawable.laha_row_event),
                new ListItem(context.getString(R.string.lbl_contact), R.drawable.laha_row_contact),
                new ListItem(context.getString(R.string.lbl_telephone), R.drawable.laha_row_call),
                new ListItem(context.getString(R.string.lbl_text), R.drawable.laha_row_note),
                new ListItem(context.getString(R.string.lbl_wifi), R.drawable.laha_row_wifi),
                new ListItem(context.getString(R.string.lbl_url), R.drawable.laha_row_link)
        );
        return items;
    }
}

/*
 * Holds one list row's display label and drawable resource id.
 */
package com.ixnevik.barcode.ui.create.list.model;

public class ListItem {

    public ListItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public String label;

    public int iconRes;
}

/*
 * Callback through which a list row reports the tapped entry's label.
 */
package com.ixnevik.barcode.ui.create.list;

public interface ListCreateCallback {
    void onItemSelected(String name);
}

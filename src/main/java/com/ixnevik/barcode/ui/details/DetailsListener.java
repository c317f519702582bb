/*
 * Receives a call after a details view has been dismissed.
 */
package com.ixnevik.barcode.ui.details;

public interface DetailsListener {
    void onDetailsClosed();
}

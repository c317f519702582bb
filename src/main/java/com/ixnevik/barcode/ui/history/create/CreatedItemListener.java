/*
 * Callbacks a row raises when its item is to be deleted or opened.
 */
package com.ixnevik.barcode.ui.history.create;

import com.ixnevik.barcode.data2.CreatedQRCode;

public interface CreatedItemListener {
    void onDeleteItem(CreatedQRCode item);

    void onDetailsItem(CreatedQRCode item);
}

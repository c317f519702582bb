/*
 * Callback that receives the finished BarcodeResult once a code form is completed.
 */
package com.ixnevik.barcode.ui.edit;

import com.ixnevik.barcode.data.db.model.BarcodeResult;

public interface OnQRCreatedListener {
    void onQRCreated(BarcodeResult barcodeResult);
}

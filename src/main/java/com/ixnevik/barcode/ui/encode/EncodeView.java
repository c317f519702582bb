/*
 * Callback the presenter uses to hand a loaded result and its rendered QR bitmap to the screen.
 */
package com.ixnevik.barcode.ui.encode;

import android.graphics.Bitmap;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.ui.base.MvpView;

public interface EncodeView extends MvpView {
    void showDetails(BarcodeResult data, Bitmap qrBitmap);
}

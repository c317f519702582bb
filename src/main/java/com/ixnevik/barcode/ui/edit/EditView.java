/*
 * Callbacks the edit screen receives: a decoded entity to edit, plus onQRCreated.
 */
package com.ixnevik.barcode.ui.edit;

import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.BaseView;

public interface EditView extends BaseView, OnQRCreatedListener {
    void onEntityLoaded(QREntity qrEntity);
}

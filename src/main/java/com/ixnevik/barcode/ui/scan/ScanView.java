package com.ixnevik.barcode.ui.scan;

import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.BaseView;

/**
 * Callbacks ScanPresenter uses to show a saved entity or report decode failures.
 */
public interface ScanView extends BaseView {

    void showEntity(QREntity entity);
    void showScanFailed();
    void showParseFailed();
}

/*
 * View contract for a create screen: the presenter calls it with either a finished record or the
 * code of the first field that failed.
 */
package com.ixnevik.barcode.ui.create;

import com.ixnevik.barcode.data.db.model.BarcodeResult;
import com.ixnevik.barcode.ui.base.BaseView;

public interface CreateView extends BaseView {
    void showResult(BarcodeResult object);

    void showFieldError(String fieldName);
}

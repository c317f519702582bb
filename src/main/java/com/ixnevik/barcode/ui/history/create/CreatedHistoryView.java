/*
 * Screen contract for the created-codes history: it receives each list to display and also handles
 * the row delete and details callbacks.
 */
package com.ixnevik.barcode.ui.history.create;

import com.ixnevik.barcode.ui.base.BaseView;

import java.util.List;

import com.ixnevik.barcode.data2.CreatedQRCode;

public interface CreatedHistoryView extends BaseView, CreatedItemListener {
    void showCreatedList(List<CreatedQRCode> list);
}

/*
 * Callbacks a history row uses to toggle a record's favorite flag, delete the record or open its
 * details.
 */
package com.ixnevik.barcode.ui.history.scan;

import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.details.DetailsListener;

public interface HistoryItemView extends DetailsListener {

    void setFavorite(String id, boolean value);

    void deleteRecord(QREntity record);

    void showRecordDetails(QREntity record);

}

/*
 * Screen contract for showing the record list and showing whether it is sorted by date.
 */
package com.ixnevik.barcode.ui.history.scan;

import java.util.List;

import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.BaseView;

public interface HistoryListView extends BaseView {

    void showRecords(List<QREntity> records);

    void showSortType(boolean sortByDate);

}

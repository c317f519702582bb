/*
 * Operations of a details screen: closing it, and filling it either from a stored scanned entity
 * or from a product search result.
 */
package com.ixnevik.barcode.ui.details;

import com.ixnevik.barcode.data2.SearchProduct;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.BaseView;

public interface DetailsView extends BaseView {
    void closeDetails();
    void onDetailsClosed();
    void setDataForViews(QREntity entity);
    void setDataProductSearched(SearchProduct product);
}

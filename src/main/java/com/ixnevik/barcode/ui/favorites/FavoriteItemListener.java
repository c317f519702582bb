/*
 * Callbacks a favorites list row uses to toggle, delete or open its record.
 */
package com.ixnevik.barcode.ui.favorites;

import com.ixnevik.barcode.data.db.model.QREntity;

public interface FavoriteItemListener {
    void setFavorite(String id, boolean isFavorite);
    void deleteRecord(QREntity qr);
    void openDetails(QREntity qr);
}

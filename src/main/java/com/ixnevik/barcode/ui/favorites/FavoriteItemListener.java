package com.ixnevik.barcode.ui.favorites;

import com.ixnevik.barcode.data.db.model.QREntity;

public interface FavoriteItemListener {
    void updateItem(String code, boolean isFavorite);
    void toggleFavorite(QREntity qr);
    void openDetails(QREntity qr);
}

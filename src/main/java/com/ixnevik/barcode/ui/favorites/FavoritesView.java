/*
 * Callbacks the favorites presenter uses to hand over loaded records and the current sort mode.
 */
package com.ixnevik.barcode.ui.favorites;

import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.BaseView;

import java.util.List;

public interface FavoritesView extends BaseView {

    void showFavorites(List<QREntity> records);

    void setSortMode(boolean sortByDate);
}

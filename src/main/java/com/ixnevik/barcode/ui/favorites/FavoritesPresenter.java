/*
 * Loads favorite records from the Realm repository in one of two orders and pushes them to the
 * attached FavoritesView. The sort choice lives in the SORT_TIME_OR_TYPE preference. setSortByDate
 * writes it and tells the view, and the view answers by calling loadByTime or loadByType. Each
 * load swaps the held live results and moves the change listener to the new query. Favorite
 * toggles and deletions go straight to the repository.
 */
package com.ixnevik.barcode.ui.favorites;

import android.content.Context;
import android.content.Intent;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.storage.RealmRepository;
import com.ixnevik.barcode.preferences.AppPreferences;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.ui.base.Presenter;
import com.ixnevik.barcode.util.CommonUtils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FavoritesPresenter extends Presenter<FavoritesView> {

    private boolean sortByDate;
    private Context context;
    /**
     * The current live query; the change listener is attached to it and must be removed before it
     * is replaced.
     */
    private RealmResults<QREntity> results;
    private RealmRepository dataStore;
    private RealmChangeListener changeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            handleResults((RealmResults<QREntity>) o);
        }

        public void handleResults(RealmResults<QREntity> result) {
        }
    };

    public FavoritesPresenter(Context context) {
        this.sortByDate = false;
        this.context = context;
        this.dataStore = DatabaseManager.getInstance().getRepository();
    }

    @Override
    public void detachView() {
        unregisterListener();
        super.detachView();
    }

    public void registerListener() {
        if (results != null) {
            results.addChangeListener(changeListener);
        }

    }

    public void unregisterListener() {
        if (results != null) {
            results.removeChangeListener(changeListener);
        }
    }

    /**
     * Requires an attached view, since getView() is used without a check; a null query shows an
     * empty list.
     */
    public void loadByType() {
        unregisterListener();
        results = dataStore.findFavoriteRecordsSortedByType();
        if (results != null) {
            getView().showFavorites(CommonUtils.toArrayList(results));
        } else {
            getView().showFavorites(new ArrayList<>());
        }
        registerListener();
    }

    public void loadByTime() {
        unregisterListener();
        results = dataStore.findFavoriteRecordsSortedByDate();
        if (results != null) {
            getView().showFavorites(CommonUtils.toArrayList(results));
        } else {
            getView().showFavorites(new ArrayList<>());
        }
        registerListener();
    }

    /**
     * Saves the mode first; with no view attached, only the preference changes and nothing loads.
     */
    public void setSortByDate(boolean sortByDate) {
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", sortByDate, context);
        if (getView() != null) getView().setSortMode(sortByDate);
    }

    /**
     * Writes the flag and sends a QR_FAVORITES broadcast; it does not reload the list.
     */
    public void setFavorite(String id, boolean isFavorite) {
        dataStore.setRecordFavorite(id, isFavorite);
        Intent intent = new Intent("QR_FAVORITES");
        context.sendBroadcast(intent);
    }

    public void deleteRecord(QREntity qrEntity) {
        // Rereads the preference, because this field is otherwise only set in the constructor, so
        // the reload after the delete uses the saved order.
        sortByDate = AppPreferences.getBoolean("SORT_TIME_OR_TYPE", context);
        dataStore.deleteRecord(qrEntity);
        if (sortByDate) {
            loadByTime();
        } else {
            loadByType();
        }
    }

}

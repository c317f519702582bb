/*
 * Keeps the history screen's record list in step with the repository. reload reads the stored sort
 * flag, queries records sorted by date or by type and hands them to the attached view. Each delete
 * operation changes the repository and then calls reload, while setFavorite only updates the
 * repository and broadcasts a QR_FAVORITES intent. A Realm change listener follows the current
 * result set: it is removed before each new query, added again after it, and removed when the view
 * detaches.
 */
package com.ixnevik.barcode.ui.history.scan;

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

import java.util.List;

public class HistoryPresenter extends Presenter<HistoryListView> {

    private Context context;
    private RealmRepository recordStore;
    /**
     * Result set of the latest query; it is null until the first load, which is why the listener
     * methods check it.
     */
    private RealmResults<QREntity> results;

    private RealmChangeListener changeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object object) {
            onResultsChanged((RealmResults<QREntity>) object);
        }

        public void onResultsChanged(RealmResults<QREntity> objects) {

        }
    };

    public HistoryPresenter(Context context) {
        this.context = context;
        this.recordStore = DatabaseManager.getInstance().getRepository();
    }

    public void addListener() {
        if (results != null) {
            results.addChangeListener(changeListener);
        }
    }

    public void removeListener() {
        if (results != null) {
            results.removeChangeListener(changeListener);
        }
    }

    public void setFavorite(String id, boolean value) {
        recordStore.setRecordFavorite(id, value);

        // Favorite changes do not reload the list; receivers registered for this action are
        // notified instead.
        Intent intent = new Intent("QR_FAVORITES");
        context.sendBroadcast(intent);
    }

    public void deleteRecord(QREntity record) {
        recordStore.deleteRecord(record);
        reload();
    }

    /**
     * Ids are deleted one call at a time, and the list is reloaded once at the end, even when the
     * list of ids is empty.
     */
    public void deleteRecords(List<String> listIds) {
        for (int i = 0; i < listIds.size(); i++) {
            recordStore.deleteRecordById(listIds.get(i));
        }
        reload();
    }

    public void deleteAll() {
        recordStore.deleteAllRecords();
        reload();
    }

    // The stored sort flag decides which ordering is loaded.
    public void reload() {
        boolean sortByDate = AppPreferences.getBoolean("SORT_TIME_OR_TYPE", context);
        if (sortByDate) {
            loadByTime();
        } else {
            loadByType();
        }
    }

    public void loadByType() {
        // The listener comes off the old results before they are replaced and then goes onto the
        // new ones, so it never stays attached to a stale query.
        removeListener();
        results = recordStore.findRecordsSortedByType();
        if (getView() != null) {
            getView().showRecords(CommonUtils.toArrayList(results));
        }
        addListener();
    }

    public void loadByTime() {
        removeListener();
        results = recordStore.findRecordsSortedByDate();
        if (getView() != null) {
            getView().showRecords(CommonUtils.toArrayList(results));
        }
        addListener();
    }

    @Override
    public void detachView() {
        super.detachView();
        removeListener();
    }

    public void saveSortType(boolean isSortByDate) {
        // Stores the flag and updates the view's sort indicator but does not reload, so the list
        // order changes only on the next reload.
        AppPreferences.setBoolean("SORT_TIME_OR_TYPE", isSortByDate, context);
        getView().showSortType(isSortByDate);
    }
}

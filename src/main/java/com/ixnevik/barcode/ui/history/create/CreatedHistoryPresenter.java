/*
 * Loads created QR codes from the database as live Realm results, sends a copied list to the view,
 * and keeps the view updated by listening for changes to those results. loadCreatedItems does
 * nothing without an attached view; otherwise it replaces the stored results and re-registers the
 * single listener. detachView removes the listener before the base class detaches. Deletes go
 * straight to the repository, and this class sends the view no list of its own after them.
 */
package com.ixnevik.barcode.ui.history.create;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.data2.CreatedQRCode;
import com.ixnevik.barcode.ui.base.Presenter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CreatedHistoryPresenter extends Presenter<CreatedHistoryView> {
    private RealmResults<CreatedQRCode> results;

    @Override
    public void detachView() {
        unregisterChangeListener();
        super.detachView();
    }


    /**
     * One listener instance is shared by register and unregister, so removal matches exactly the
     * listener that was added.
     */
    private RealmChangeListener changeListener = new RealmChangeListener() {
        public void onChange(Object changed) {
            notifyChanged((RealmResults) changed);
        }

        public void notifyChanged(RealmResults<CreatedQRCode> res) {
            if (res != null && getView() != null) {
                // A fresh ArrayList copies the current results, so the view gets a plain list
                // rather than the live Realm collection.
                List<CreatedQRCode> items = new ArrayList<>();
                items.addAll(results);
                getView().showCreatedList(items);
            }
        }
    };

    public void loadCreatedItems() {
        if (getView() != null) {
            List<CreatedQRCode> items = new ArrayList<>();

            results = DatabaseManager.getInstance().getRepository().findCreatedSortedByDate();
            if (results != null) {
                items.addAll(results);
                getView().showCreatedList(items);

                registerChangeListener();
            }
        }
    }

    private void registerChangeListener() {
        // Unregistering first keeps a repeated load from adding the same listener twice to the
        // same results.
        unregisterChangeListener();
        if (results != null) {
            results.addChangeListener(changeListener);
        }
    }

    private void unregisterChangeListener() {
        if (results != null) {
            results.removeChangeListener(changeListener);
        }
    }

    public void deleteItem(CreatedQRCode item) {
        DatabaseManager.getInstance().getRepository().deleteCreated(item);
    }

    public void clearAll() {
        DatabaseManager.getInstance().getRepository().deleteAllCreated();
    }
}

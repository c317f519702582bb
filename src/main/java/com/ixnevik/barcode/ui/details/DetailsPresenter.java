/*
 * Runs a details screen: it loads a stored record by id and hands it to the view, stores a
 * favorite flag and broadcasts the change, and looks up product data for a scanned text. A search
 * first tries the local product cache and otherwise starts a ProductSearcher with this presenter
 * as listener. A found product is shown and saved; a failure, when auto search is enabled and none
 * has run, schedules a web search for the same text two seconds later. The Handler is created
 * lazily in cancelSearch, which scheduleSearch always calls first, and detachView cancels any
 * pending search.
 */
package com.ixnevik.barcode.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ixnevik.barcode.data.DatabaseManager;
import com.ixnevik.barcode.storage.RealmRepository;
import com.ixnevik.barcode.data2.SearchProduct;
import com.ixnevik.barcode.data.db.model.QREntity;
import com.ixnevik.barcode.network.ProductSearcher;
import com.ixnevik.barcode.network.SearchListener;
import com.ixnevik.barcode.ui.base.Presenter;
import com.ixnevik.barcode.util.CommonUtils;

public class DetailsPresenter extends Presenter<DetailsView> implements SearchListener {

    private Context context;
    private final RealmRepository dataStore;
    /**
     * Last searched string; searchRunnable reads it when it fires, so a later search call changes
     * what the delayed web search uses.
     */
    private String text = "";
    /**
     * Set by searchRunnable and cleared by cancelSearch; while true, the runnable and onFailure
     * both do nothing.
     */
    public boolean searchDone = false;
    public boolean autoSearchEnabled = true;
    /**
     * Null until cancelSearch first runs; new Handler() binds to the calling thread's Looper.
     */
    private Handler handler;

    public DetailsPresenter(Context context) {
        this.context = context;
        dataStore = DatabaseManager.getInstance().getRepository();
    }

    @Override
    public void detachView() {
        // Removing the pending runnable first keeps a web search from opening after the view is
        // gone.
        cancelSearch();
        super.detachView();
    }

    public void saveFavorite(String id, boolean isFavorite) {
        dataStore.setRecordFavorite(id, isFavorite);
        // Receivers registered for the "QR_FAVORITES" action are told a favorite flag changed.
        Intent intent = new Intent("QR_FAVORITES");
        context.sendBroadcast(intent);
    }

    public void loadDetails(String id) {
        QREntity entity = dataStore.findRecordById(id);
        // A missing record closes the details view; with no view attached, neither branch runs.
        if (entity != null && getView() != null) {
            getView().setDataForViews(entity);
        } else if (entity == null && getView() != null) {
            getView().onDetailsClosed();
        }
    }

    public void search(String text) {
        this.text = text;
        // The network search runs only on a cache miss, and its result comes back through
        // onProductFound or onFailure.
        if (!showCachedProduct(this.text)) new ProductSearcher(this).search(this.text);
    }

    /**
     * Returns true only when a product exists for id and a view is attached to show it, so a
     * cached product with no view still leads to a network search.
     */
    public boolean showCachedProduct(String id) {
        boolean success = false;
        SearchProduct product = DatabaseManager.getInstance().getRepository().findProductById(id);
        if (product != null && getView() != null) {
            getView().setDataProductSearched(product);
            success = true;
        }
        return success;
    }

    public void scheduleSearch() {
        // cancelSearch must run first because it creates the handler on first use and resets
        // searchDone so this run can fire.
        cancelSearch();
        handler.postDelayed(searchRunnable, 2000);
    }

    public void cancelSearch() {
        if (handler == null) handler = new Handler();
        searchDone = false;
        handler.removeCallbacks(searchRunnable);
    }

    // Opens a web search for the current text, at most once per scheduling
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!searchDone) {
                searchDone = true;
                CommonUtils.searchGoogle(context, text);
            }
        }
    };

    @Override
    public void onProductFound(SearchProduct product) {
        if (getView() != null) {
            getView().setDataProductSearched(product);
        }

        // A failed save is only printed; the view has already been updated.
        try {
            DatabaseManager.getInstance().getRepository().saveProduct(product);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        if (getView() != null && autoSearchEnabled && !searchDone) {
            SearchProduct product = DatabaseManager.getInstance().getRepository().findProductById(text);
            DatabaseManager.getInstance().getRepository().saveProduct(product);

            scheduleSearch();
        }
    }

}

/*
 * Looks up one barcode over HTTP and reports either a parsed product or a failure to a single
 * SearchListener, with a 10-second timeout. search marks the searcher busy, sends the request
 * under a fixed tag with cancellation on, so a pending search is dropped, then arms the timeout.
 * Whichever of the response or the timeout runs first clears the busy flag. The Handler is created
 * lazily on the calling thread, so search must run on a thread with a Looper.
 */
package com.ixnevik.barcode.network;

import android.os.Handler;

import com.ixnevik.barcode.data2.SearchProduct;
import com.ixnevik.barcode.util.CommonUtils;
import com.utility.DebugLog;

public class ProductSearcher {

    private SearchListener listener;
    private boolean searching = false;
    private Handler timeoutHandler;
    /**
     * Acts only while a search is pending. It reports failure, then drops the listener, so this
     * instance notifies nobody after a timeout.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (searching) {
                searching = false;
                if (listener != null) {
                    listener.onFailure();
                }
                listener = null;
            }
        }
    };

    public ProductSearcher(SearchListener listener) {
        this.listener = listener;
    }


    public void search(String barcodeId) {
        String url = BarcodeApi.buildSearchUrl(barcodeId);
        searching = true;
        HttpRequester httpRequester = new HttpRequester();
        httpRequester.send(url, "SEARCH_PRODUCT", true, new ResponseCallback() {
            @Override
            public void onResult(boolean success, Object response) {
                searching = false;
                cancelTimeout();
                DebugLog.loge("response: " + response);
                if (response instanceof Exception) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                } else {
                    try {
                        SearchProduct product = CommonUtils.fromJson(String.valueOf(response), SearchProduct.class);
                        // A product counts as found only when both barcode and name are non-null
                        // and non-empty; a null parse result is a failure too.
                        if (product == null || product.realmGet$barcode() == null || product.realmGet$barcode().isEmpty() || product.realmGet$name() == null || product.realmGet$name().isEmpty()) {
                            //invalid product
                            if (listener != null) {
                                listener.onFailure();
                            }
                        } else {
                            if (listener != null) {
                                listener.onProductFound(product);
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                }
            }
        });

        startTimeout();
    }

    private void cancelTimeout() {
        if (timeoutHandler == null) {
            timeoutHandler = new Handler();
        }
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    private void startTimeout() {
        // Cancelling first means a repeated search restarts the full 10000 ms window instead of
        // leaving an older timer armed.
        cancelTimeout();
        timeoutHandler.postDelayed(timeoutRunnable, 10000);
    }
}

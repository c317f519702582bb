/*
 * Outcome of a barcode search: a validated product, or a failure without detail.
 */
package com.ixnevik.barcode.network;

import com.ixnevik.barcode.data2.SearchProduct;

public interface SearchListener {
    void onProductFound(SearchProduct product);
    void onFailure();
}

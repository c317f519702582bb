/*
 * Receives a request's outcome: a success flag plus the body or error text.
 */
package com.ixnevik.barcode.network;

public interface ResponseCallback {
    void onResult(boolean success, Object response);
}

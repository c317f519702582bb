/*
 * Builds the product lookup URL by percent-encoding the scanned code with Uri.encode and appending
 * it as the barcode query parameter.
 */
package com.ixnevik.barcode.network;

import android.net.Uri;

public class BarcodeApi {
    public static String buildSearchUrl(String query) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://products.example/barcode_api.php?")
                .append("barcode=")
                .append(Uri.encode(query));

        return stringBuilder.toString().trim();
    }
}

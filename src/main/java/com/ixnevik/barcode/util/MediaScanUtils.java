/*
 * Hands one path to the media scanner in the background, with no MIME type and no completion
 * callback.
 */
package com.ixnevik.barcode.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Registers a saved file with the media store, so galleries list it.
 */
public class MediaScanUtils {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

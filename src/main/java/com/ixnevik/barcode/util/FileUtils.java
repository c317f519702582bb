/*
 * Maps an image Uri to a filesystem path. A null Uri gives null, and a file-scheme Uri returns its
 * own path. Any other scheme is looked up through the content resolver, which reads the media DATA
 * column.
 */
package com.ixnevik.barcode.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked image's Uri into a file path that BitmapFactory can open.
 */
public class FileUtils {

    /**
     * A file:// Uri gives its path. A content:// Uri gives the media store's DATA column, or null
     * when the provider has no such row.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme test ignores case. A null scheme does not match and falls through to the
        // resolver query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested. A resolver that cannot answer returns a null cursor,
        // which is handled just below.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. getColumnIndexOrThrow throws IllegalArgumentException if
            // the cursor lacks the column, and the finally block still closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}

/*
 * Saves bitmaps as PNG files in a QRCode folder under the public Pictures directory, and turns
 * file paths into URIs that other apps can open. Below Android N a plain file URI is used. From N
 * on, the path is looked up in the media store and inserted there if absent. saveBitmap asks the
 * media scanner to index each file it writes.
 */
package com.ixnevik.barcode.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.utility.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaFiles {
    /**
     * Matches rows on the path column, newest first. If no row exists, one is inserted holding
     * only the path, so a content URI is still returned. The URI is the external files collection
     * with the row id appended.
     */
    public static Uri findImageUri(final String path, final Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                new String[] { MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + " = ?",
                new String[] { path }, "date_added desc");

        cursor.moveToFirst();
        Uri uri;

        if (cursor.isAfterLast()) {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
        }else{
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            uri = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(imageId)).build();
            cursor.close();
        }

        return uri;
    }

    public static Uri getFileUri(final Context context, final String fileUrl) {
        Uri fileTrackUri = null;

        if(context == null || fileUrl == null || fileUrl.isEmpty())
            return null;

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fileTrackUri= Uri.fromFile(new File(fileUrl));
            }else{
                fileTrackUri = MediaFiles.findImageUri(fileUrl, context);
            }
        }catch (Exception e){
            DebugLog.loge(e);
        }

        return fileTrackUri;
    }

    /**
     * Uses the same folder and name rule as saveBitmap, and creates the folder if it does not
     * exist.
     */
    public static boolean isSaved(String _filename, Context context){
        File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        _filename = _filename.replaceAll("/","");
        File direct = new File(externalDir, "QRCode");
        if (!direct.exists()) {
            direct.mkdirs();
        }

        File file = new File(direct.getPath(), _filename +".png");

        return file.exists();
    }

    /**
     * Slashes are removed from the name, so a/b is saved as ab.png in the QRCode folder. An
     * existing file with that name is overwritten. PNG is lossless, so the quality value 85 has no
     * effect on the output.
     */
    public static void saveBitmap(Bitmap previewBitmap, String _filename, Context context) throws IOException {
        File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File direct = new File(externalDir, "QRCode");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        _filename = _filename.replaceAll("/","");
        File file = new File(direct.getPath(), _filename +".png");
        file.createNewFile();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        previewBitmap.compress(Bitmap.CompressFormat.PNG, 85, bos);
        byte[] data = bos.toByteArray();
        final FileOutputStream fos = new FileOutputStream(file);

        try {
            fos.write(data);
            fos.flush();
        } finally {
            fos.close();
        }

        MediaScanUtils.scanFile(context, file.getAbsolutePath());
    }
}

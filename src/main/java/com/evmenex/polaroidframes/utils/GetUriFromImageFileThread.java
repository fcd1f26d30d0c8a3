/*
 * Looks up the MediaStore content URI of an image file on a worker thread and hands it to a
 * callback. It queries the image table for the row whose DATA column equals the file's absolute
 * path and builds the URI from that row's _ID. Callers construct the thread, chain setCallback,
 * then start it. The volatile callback is read once after the query, and an interrupt clears it so
 * nothing is reported.
 */
package com.evmenex.polaroidframes.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class GetUriFromImageFileThread extends Thread {

    private ContentResolver contentResolver;
    private File imageFile;

    private volatile Callback callback = null;

    public GetUriFromImageFileThread(ContentResolver contentResolver, File imageFile) {
        this.contentResolver = contentResolver;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        super.run();
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArgs = new String[]{imageFile.getAbsolutePath()};

        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // From Android Q the primary external volume URI is used instead of the generic external
        // one; the same base URI also prefixes the returned id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }

        Uri fileUri = null;
        try (Cursor cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, null)) {
            // If there is no matching row or a null cursor, fileUri stays null and the callback
            // receives null.
            if (cursor != null && cursor.moveToFirst()) {
                long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                fileUri = Uri.withAppendedPath(contentUri, String.valueOf(imageId));
            }
        }

        if (isInterrupted()) {
            callback = null;
            return;
        }

        // A local copy keeps a concurrent setCallback(null) from landing between the null check
        // and the call.
        Callback callback = this.callback;
        if (callback != null) {
            callback.onResult(fileUri);
        }
    }

    public GetUriFromImageFileThread setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onResult runs on this worker thread, not the UI thread.
     */
    public interface Callback {
        void onResult(Uri fileUri);
    }
}

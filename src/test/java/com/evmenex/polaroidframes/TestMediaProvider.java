/*
 * A ContentProvider set up under MediaStore's authority so that image queries and delete requests
 * from the code under test work under Robolectric. A test registers it, adds files to its public
 * list, and reads deleteRequests afterwards. query reads the list on every call, so files added
 * later appear in later queries. waitFor is the polling loop the tests use to wait for results
 * that background threads post back to the main looper.
 */
package com.evmenex.polaroidframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Robolectric lacks: a media provider for the "media" authority. It answers
 * MediaStore image queries from the files a test adds (row ids count from 1), and answers a
 * delete request with a pending intent, as the system's confirmation screen would.
 */
public class TestMediaProvider extends ContentProvider {
    /**
     * Row order is list order, and file i always has row id i + 1.
     */
    public final List<File> files = new ArrayList<>();
    /**
     * Counts calls to call, whatever method name they pass.
     */
    public int deleteRequests;

    public static TestMediaProvider register() {
        // setupContentProvider creates the provider and binds it to the authority, so resolver
        // calls on media Uris reach the instance returned here.
        return Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Writes a file of the given size with the given age in minutes and lists it in the provider. */
    public File add(File file, int bytes, int minutesOld) throws IOException {
        // Parent folders are created first; the content is all zero bytes, so only the size and
        // the modification time matter.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(System.currentTimeMillis() - minutesOld * 60_000L);
        files.add(file);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // With no projection only the id and data columns are returned.
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        String last = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i).getAbsolutePath();
            // A numeric last path segment picks one row by id: for a Uri ending in /2 only the
            // second file is returned. A non-numeric segment filters nothing.
            boolean wrongId = last.matches("\\d+") && Integer.parseInt(last) != i + 1;
            // Any selection that names the DATA column is treated as an exact match on args[0];
            // other selections and sortOrder are ignored, so rows come back in list order.
            boolean wrongPath = selection != null && selection.contains(MediaStore.Images.Media.DATA) && !path.equals(args[0]);
            if (wrongId || wrongPath) continue;
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                // Columns other than id, data and bucket name stay null in the row.
                if (columns[c].equals(MediaStore.Images.Media._ID)) row[c] = i + 1;
                else if (columns[c].equals(MediaStore.Images.Media.DATA)) row[c] = path;
                else if (columns[c].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) row[c] = files.get(i).getParentFile().getName();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every call counts as one delete request and gets the same answer.
        deleteRequests++;
        Bundle result = new Bundle();
        // The answer is a pending intent for the confirm-delete action; tests play the user's side
        // themselves by deleting the file and sending the result.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent("android.provider.action.CONFIRM_DELETE"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** Runs the main looper until the condition holds, for work that other threads hand back. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 second limit is measured from the first check, not per poll.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle runs only tasks already posted to the main looper; the short sleep gives other
            // threads time to post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}

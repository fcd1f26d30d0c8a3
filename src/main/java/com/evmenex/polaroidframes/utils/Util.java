package com.evmenex.polaroidframes.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asset listing, unit conversion and media scanning shared by the editor screens.
 */
public class Util {

    /**
     * Names of the folders directly under an assets path, e.g. the frame groups under "frames".
     * An unreadable path gives an empty array.
     */
    public static String[] getAssetFolders(Context context, String path) {
        return getAssetFoldersFiles(context, path);
    }

    /**
     * Names of the entries directly under an assets path, in the order the asset manager lists
     * them. Some asset managers also list the files of sub-folders ("Basic/a.png"); those count
     * once, as their folder.
     */
    public static String[] getAssetFoldersFiles(Context context, String path) {
        Set<String> names = new LinkedHashSet<>();
        try {
            String[] entries = context.getAssets().list(path);
            if (entries != null) {
                // "Basic/a.png" becomes "Basic". The LinkedHashSet keeps one copy of each name, in
                // first-seen order.
                for (String entry : entries) names.add(entry.split("/")[0]);
            }
        } catch (IOException e) {
            // Logged only; the names gathered so far, usually none, are still returned.
            Log.e("Util", "cannot list assets/" + path, e);
        }
        return names.toArray(new String[0]);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded, not truncated: 40 dp at density 2.625 gives 105 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Asks the media scanner to index a saved file; filePath ends with "/" and imageName is the
     * file's name in it.
     */
    public static void mediaScanner(Context context, String filePath, String imageName) {
        // A null MIME type list lets the scanner go by the file's extension. The callback only
        // logs.
        MediaScannerConnection.scanFile(context, new String[]{filePath + imageName}, null,
                (path, uri) -> Log.i("Util", "scanned " + path + " -> " + uri));
    }
}

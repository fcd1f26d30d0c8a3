package com.evmenex.polaroidframes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the last frame and sticker picked in the editor, so their lists can show the tick.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "polaroid_frames_prefs";
    private static final String KEY_FRAME_NAME = "frame_name";
    private static final String KEY_STICKER_NAME = "sticker_name";

    /**
     * One private file for the whole app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Drops both names, so neither list shows a tick.
     */
    public static void clearPrefs(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** The last frame's file name, or "" when none was picked. */
    public static String getFrameName(Context context) {
        return prefs(context).getString(KEY_FRAME_NAME, "");
    }

    public static void setFrameName(Context context, String name) {
        // apply() updates memory at once and writes to disk later.
        prefs(context).edit().putString(KEY_FRAME_NAME, name).apply();
    }

    /** The last sticker's file name, or "" when none was picked. */
    public static String getStickerName(Context context) {
        return prefs(context).getString(KEY_STICKER_NAME, "");
    }

    public static void setStickerName(Context context, String name) {
        prefs(context).edit().putString(KEY_STICKER_NAME, name).apply();
    }
}

/*
 * Test helpers that start DPEditorActivity the way the photo picker does and build input for it.
 * open writes a solid red 200x160 PNG into the cache directory and passes its file Uri through
 * intent. It then starts the activity under Robolectric and pumps the main looper until background
 * loading has set the editor's photo, frame and filter adapter. shown reads back the bitmap an
 * ImageView displays, and touch builds multi-pointer MotionEvents that tests dispatch to views.
 */
package com.evmenex.polaroidframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Opens the editor as the picker does, on a red photo of the test's own, and makes touches. */
public class Editors {

    /**
     * Every call overwrites the same photo.png, so editors opened within one test all read the
     * newest red image.
     */
    public static DPEditorActivity open() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup takes the activity through create, start and resume, but loading finishes on other
        // threads, so the fields are polled instead of read at once.
        DPEditorActivity editor = Robolectric.buildActivity(DPEditorActivity.class, intent(photo)).setup().get();
        TestMediaProvider.waitFor(() -> editor.mainBitmap != null && editor.frameBitmap != null && editor.filterAdapter != null);
        return editor;
    }

    /** The intent the picker starts the editor with, for this photo file. */
    public static Intent intent(File photo) {
        return new Intent(RuntimeEnvironment.getApplication(), DPEditorActivity.class)
                .putExtra("cropUri", Uri.fromFile(photo).toString());
    }

    /**
     * Gives null for an empty view or a drawable that is not a BitmapDrawable, so callers can poll
     * until a bitmap appears.
     */
    public static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** A touch event with one pointer per (x, y) pair; pointer i has id i. */
    public static MotionEvent touch(int action, float... xy) {
        // Integer division drops an odd trailing coordinate; touch(ACTION_DOWN, 10, 20) gives one
        // pointer at (10, 20).
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i * 2];
            coords[i].y = xy[i * 2 + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the trailing arguments give no meta state
        // or buttons, precision 1 on both axes, device 0, no edge flags, source 0 and flags 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}

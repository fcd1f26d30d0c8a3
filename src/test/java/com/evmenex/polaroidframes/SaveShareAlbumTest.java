/*
 * Robolectric tests of saving, sharing and browsing saved pictures. Saved files live in albumDir
 * under the emulated external storage. savedPicture seeds that folder with small PNGs of a chosen
 * age, and TestMediaProvider lists them to the album screen as MediaStore rows. Each test starts
 * ShareActivity, CreationActivity, MainActivity or the editor, presses its buttons, and reads back
 * started intents, toasts, scanned paths and log lines through Robolectric shadows. The last test
 * checks AppUtil's size text, file size lookup, downscaled EXIF-turned decoding, and that its temp
 * copy leaves no descriptors open.
 */
package com.evmenex.polaroidframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.polaroidframes.imagepicker.adapters.AppUtil;
import com.zipoapps.premiumhelper.Premium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class SaveShareAlbumTest {

    /**
     * The folder that saves are expected in, also seeded by savedPicture and made into a plain
     * file by saveErrorToastsMessage.
     */
    private static File albumDir() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Polaroid Frames");
    }

    /** How many of this process's open descriptors, listed in /proc/self/fd, point at the file. */
    private static long descriptorsOn(File file) throws IOException {
        // Canonical form is used because the descriptor links hold resolved paths, which a
        // relative or symlinked path would not match.
        String path = file.getCanonicalPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().equals(path);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    /**
     * Polls because saving finishes off the main thread; peek leaves the intent queued so
     * getNextStartedActivity can then take it.
     */
    private static Intent started(Activity activity) {
        TestMediaProvider.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Done renders the layout, frame over photo on white, into Pictures/<app_name>, scans it and opens ShareActivity. */
    @Test
    public void saveWritesPngAndOpensShare() throws Exception {
        DPEditorActivity editor = Editors.open();
        // Replaces the default frame with a bundled asset; the wait ends once pixel (2, 2) of
        // frameBitmap holds the value this frame has there.
        editor.loadFrame(Uri.parse("file:///android_asset/frames/Basic/border_basic_22.png"));
        TestMediaProvider.waitFor(() -> editor.frameBitmap.getPixel(2, 2) == 0xFFF5E6C8);
        // Idling lets the layout take the new frame before Done renders it.
        shadowOf(Looper.getMainLooper()).idle();

        editor.btnDone.performClick();
        Intent share = started(editor);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // A save from the editor opens the share screen with isCreation false, the value that
        // makes its back button return to MainActivity.
        assertFalse(share.getBooleanExtra("isCreation", true));
        File png = new File(share.getStringExtra("path"));
        assertEquals(albumDir(), png.getParentFile());
        // The name is the save time written as four-digit year, then two-digit month, day, hour,
        // minute and second, with dashes and one space between date and time.
        assertTrue(png.getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.png"));
        // The media scanner was asked to index exactly this absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getAbsolutePath()));
        assertEquals(editor.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());

        Bitmap saved = BitmapFactory.decodeFile(png.getAbsolutePath());
        // The PNG has the layout's own pixel size, so the layout is rendered at one image pixel
        // per view pixel.
        assertEquals(editor.mainFrameLayout.getWidth(), saved.getWidth());
        assertEquals(editor.mainFrameLayout.getHeight(), saved.getHeight());
        // The frame's corner pixel survives the render unchanged, so the frame is drawn on top.
        assertEquals(0xFFF5E6C8, saved.getPixel(2, 2));
        // Twenty pixels above centre the photo's red shows through the frame.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2 - 20));
    }

    /** When the file cannot be written, a toast carries the error's message. */
    @Test
    public void saveErrorToastsMessage() throws Exception {
        // Only the Pictures parent is created; the album path itself becomes a plain empty file
        // next.
        albumDir().getParentFile().mkdirs();
        // With a file where the album folder should be, writing the PNG fails with the platform's
        // "Not a directory" error.
        new FileOutputStream(albumDir()).close();
        DPEditorActivity editor = Editors.open();
        editor.btnDone.performClick();
        TestMediaProvider.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast holds the exception message, so only a substring is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not a directory"));
        // No share screen is started after a failed save.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    private static File savedPicture(String name, int minutesOld) throws Exception {
        albumDir().mkdirs();
        File file = new File(albumDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Minutes are widened to long before multiplying; the ages set which file counts as newer,
        // for example 1 minute old against 10.
        file.setLastModified(System.currentTimeMillis() - minutesOld * 60_000L);
        return file;
    }

    /** The share button sends the picture through the FileProvider; back and home go to MainActivity. */
    @Test
    public void shareScreen() throws Exception {
        File png = savedPicture("a.png", 0);
        // isCreation false, as after a save from the editor, makes the back button start
        // MainActivity.
        Intent intent = new Intent().putExtra("path", png.getAbsolutePath()).putExtra("isCreation", false);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        TestMediaProvider.waitFor(() -> ((android.widget.ImageView) share.findViewById(R.id.mainIV)).getDrawable() != null);

        share.findViewById(R.id.btnShareMore).performClick();
        // The started intent wraps the real send intent under EXTRA_INTENT, the way a chooser
        // intent does.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a content Uri under the app's FileProvider authority, never as a
        // file Uri, and its path ends with the file's name.
        assertEquals("content", stream.getScheme());
        assertEquals("com.evmenex.polaroidframes.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/a.png"));

        share.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());

        // Opened with isCreation true, as from My Album, back only finishes the screen, while the
        // home button still starts MainActivity.
        ShareActivity fromAlbum = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("path", png.getAbsolutePath()).putExtra("isCreation", true)).setup().get();
        fromAlbum.getOnBackPressedDispatcher().onBackPressed();
        assertNull(shadowOf(fromAlbum).getNextStartedActivity());
        assertTrue(fromAlbum.isFinishing());
        fromAlbum.findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(fromAlbum).getNextStartedActivity().getComponent().getClassName());
    }

    /** My Album lists the saved PNGs newest first, opens one in ShareActivity, and reloads after a delete. */
    @Test
    public void myAlbumListsOpensAndDeletes() throws Exception {
        // The provider must be registered before CreationActivity is built, since the album
        // queries MediaStore while it is set up.
        TestMediaProvider media = TestMediaProvider.register();
        File older = savedPicture("older.png", 10);
        File newer = savedPicture("newer.png", 1);
        // A non-image file is left in the folder and not added to the provider; the expected count
        // of 2 leaves it out.
        new FileOutputStream(new File(albumDir(), "notes.txt")).close();
        media.files.add(older);
        media.files.add(newer);

        CreationActivity album = Robolectric.buildActivity(CreationActivity.class).setup().get();
        RecyclerView list = album.findViewById(R.id.albumList);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 must be the newer file, which checks the newest-first order.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.creationIV).performClick();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), share.getStringExtra("path"));
        assertTrue(share.getBooleanExtra("isCreation", false));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteIV).performClick();
        // The delete tap reaches the provider's call method once, and that call answers with a
        // confirmation pending intent.
        assertEquals(1, media.deleteRequests);
        // The system's side: the user confirms, the file goes, the answer comes back as request 102.
        assertTrue(newer.delete());
        // Request code 102 is the one the album answers after a delete confirmation; RESULT_OK
        // makes it reload the list.
        album.onActivityResult(102, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reload only the older file is left, now at row 0.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.creationIV).performClick();
        assertEquals(older.getAbsolutePath(), shadowOf(album).getNextStartedActivity().getStringExtra("path"));
    }

    /** Back in the editor asks for the interstitial, opens MainActivity and finishes the editor. */
    @Test
    public void editorBackGoesHome() throws Exception {
        DPEditorActivity editor = Editors.open();
        editor.back.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        // The interstitial request shows up here only as a log line under Premium.TAG that names
        // the editor activity.
        assertTrue(ShadowLog.getLogsForTag(Premium.TAG).stream()
                .anyMatch(l -> l.msg.equals("showInterstitialAdOnNextActivity: DPEditorActivity")));
    }

    /** AppUtil's size text, subsampling with the EXIF turn, and the size of a file Uri. */
    @Test
    public void appUtilRules() throws Exception {
        // 2621440 is 2.5 × 1048576 and gives "2.50mb", while 512000 is 500 × 1024 and gives
        // "500.00 kb", with a space: megabytes and kilobytes are written differently.
        assertEquals("2.50mb", AppUtil.INSTANCE.convertSizeToKbOrMb(2621440));
        assertEquals("500.00 kb", AppUtil.INSTANCE.convertSizeToKbOrMb(512000));

        // The JPEG sits in Pictures, beside the album folder rather than inside it.
        File jpeg = new File(albumDir().getParentFile(), "big.jpg");
        jpeg.getParentFile().mkdirs();
        Bitmap big = Bitmap.createBitmap(1300, 1700, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            big.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // EXIF orientation 6 means the image must be turned 90 degrees clockwise to display
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // The size read through a file Uri is the file's byte length on disk.
        assertEquals(jpeg.length(), AppUtil.INSTANCE.getImageSize(RuntimeEnvironment.getApplication(), Uri.fromFile(jpeg)));

        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap turned = AppUtil.INSTANCE.convertUriToBitmap(activity, Uri.fromFile(jpeg));
        // 1300x1700 halves once to 650x850 (halving again would fall under 612x816), then turns 90 degrees.
        assertEquals(850, turned.getWidth());
        assertEquals(650, turned.getHeight());
        // The cache copy that the conversion makes leaves neither the photo nor the copy open.
        File copy = AppUtil.INSTANCE.saveUriToTempFile(activity, Uri.fromFile(jpeg), "jpeg");
        assertEquals(0, descriptorsOn(jpeg));
        assertEquals(0, descriptorsOn(copy));
    }
}

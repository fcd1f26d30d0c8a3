/*
 * Drives the image picker screen under Robolectric against a fake media store, clicking views the
 * way a user would and checking the resulting grids, toasts and started activities. setUp fills
 * TestMediaProvider with eight files chosen so that some must be shown and others filtered out,
 * then builds the activity with an empty Intent. The helpers wait for each grid's adapter to fill
 * before reading or clicking it. The tests cover album and photo listing, back navigation, the
 * one-photo selection limit, and what Done does when a MediaStore row exists or is missing.
 */
package com.evmenex.polaroidframes.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmenex.polaroidframes.DPEditorActivity;
import com.evmenex.polaroidframes.MainActivity;
import com.evmenex.polaroidframes.R;
import com.evmenex.polaroidframes.TestMediaProvider;
import com.evmenex.polaroidframes.imagepicker.activity.ImagePickerActivity;
import com.evmenex.polaroidframes.imagepicker.model.ImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Shared with the tests; doneWithoutMediaRow empties its files after a photo has been
     * selected.
     */
    private TestMediaProvider media;
    private File camera;
    private ImagePickerActivity picker;

    @Before
    public void setUp() throws Exception {
        // Registered before the activity is built, because the activity lists media during setup.
        media = TestMediaProvider.register();
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Judging by the expected order, the second argument is a size (0 makes empty.jpg count as
        // empty) and a smaller third argument means newer. From the Camera files, only old.jpg,
        // new.png and upper.JPG should be shown.
        media.add(new File(camera, "old.jpg"), 10, 30);
        media.add(new File(camera, "new.png"), 10, 1);
        media.add(new File(camera, ".hidden.jpg"), 10, 0);
        media.add(new File(camera, "empty.jpg"), 0, 0);
        media.add(new File(camera, "notes.txt"), 10, 0);
        media.add(new File(camera, "upper.JPG"), 10, 5);
        // This folder holds only a hidden file, so it must yield no album.
        media.add(new File(Environment.getExternalStorageDirectory(), "Download/.cache.png"), 10, 0);
        media.add(new File(Environment.getExternalStorageDirectory(), "Pictures/Trip/sea.jpeg"), 10, 2);
        // As MainActivity starts it: no extras, so one photo at most.
        picker = Robolectric.buildActivity(ImagePickerActivity.class, new Intent()).setup().get();
    }

    /**
     * Polls until the adapter exists and has at least one item, because the grids fill after the
     * activity starts.
     */
    private Adapter grid(int id) {
        GridView grid = picker.findViewById(id);
        TestMediaProvider.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid.getAdapter();
    }

    private void openAlbum(String name) {
        Adapter albums = grid(R.id.gridViewAlbum);
        // Clicks every album whose name matches. An unknown name clicks nothing.
        for (int i = 0; i < albums.getCount(); i++) {
            if (((ImageModel) albums.getItem(i)).getName().equals(name)) {
                // Clicks a freshly made item view rather than one on screen, so this relies on
                // getView attaching the click handling itself.
                albums.getView(i, null, picker.findViewById(R.id.gridViewAlbum)).performClick();
            }
        }
    }

    private void tapPhoto(int position) {
        // Positions follow the photo grid's newest-first order: 0 is new.png and 1 is upper.JPG.
        grid(R.id.gridViewListAlbum).getView(position, null, picker.findViewById(R.id.gridViewListAlbum)).performClick();
    }

    /** Album, photo, Done, and the editor opens with the photo's MediaStore Uri as cropUri. */
    @Test
    public void pickPhotoOpensEditor() {
        openAlbum("Camera");
        tapPhoto(0);
        assertEquals("1 selected", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());
        assertEquals(1, ((LinearLayout) picker.findViewById(R.id.layoutListItemSelect)).getChildCount());

        picker.findViewById(R.id.btnDone).performClick();
        // The editor may be started after the click returns, so this waits for it.
        TestMediaProvider.waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(DPEditorActivity.class.getName(), editor.getComponent().getClassName());
        // new.png is the second file the provider lists.
        assertTrue(editor.getStringExtra("cropUri").startsWith("content://media/"));
        // The Uri is looked up from the chosen file, not taken from its grid position 0.
        assertTrue(editor.getStringExtra("cropUri").endsWith("/images/media/2"));
    }

    /** Albums only from folders holding an accepted image; photos newest first, without hidden, empty or non-image files. */
    @Test
    public void albumsAndPhotosFollowCheckFile() {
        Adapter albums = grid(R.id.gridViewAlbum);
        // Download is left out (hidden file only), and Trip is named by its own folder, not by the
        // Pictures path.
        assertEquals(2, albums.getCount());
        assertEquals("Camera", ((ImageModel) albums.getItem(0)).getName());
        assertEquals("Trip", ((ImageModel) albums.getItem(1)).getName());

        openAlbum("Camera");
        Adapter photos = grid(R.id.gridViewListAlbum);
        // Three of the six Camera files remain: hidden, zero-size and .txt are dropped, while
        // upper.JPG shows that the extension match ignores case.
        assertEquals(3, photos.getCount());
        assertEquals("new.png", ((ImageModel) photos.getItem(0)).getName());
        assertEquals("upper.JPG", ((ImageModel) photos.getItem(1)).getName());
        assertEquals("old.jpg", ((ImageModel) photos.getItem(2)).getName());

        // Back inside an album returns to the albums; back on the albums opens MainActivity.
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.gridViewAlbum).getVisibility());
        // getNextStartedActivity consumes what it returns, so this null proves the first back
        // started nothing.
        assertNull(shadowOf(picker).getNextStartedActivity());
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    /** Past limitImageMax a toast, the strip's delete frees the place, and Done needs limitImageMin photos. */
    @Test
    public void selectionLimits() {
        // Checked before any album is opened, so nothing is selected yet.
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals(picker.getString(R.string.please_select_one_image), ShadowToast.getTextOfLatestToast());

        openAlbum("Camera");
        tapPhoto(0);
        tapPhoto(1);
        // With the default limit of one, the second tap is refused with a toast and the strip
        // keeps one item.
        assertEquals(picker.getString(R.string.click_on_next), ShadowToast.getTextOfLatestToast());
        LinearLayout strip = picker.findViewById(R.id.layoutListItemSelect);
        assertEquals(1, strip.getChildCount());

        strip.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, strip.getChildCount());
        assertEquals("0 selected", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());
        // upper.JPG, refused before, is accepted once the delete has freed the place.
        tapPhoto(1);
        assertEquals(1, strip.getChildCount());
    }

    /** Done on a photo that MediaStore has no row for toasts unable_to_load_image and stays. */
    @Test
    public void doneWithoutMediaRow() {
        openAlbum("Camera");
        tapPhoto(0);
        // The picker keeps its selection, but the Uri lookup at Done now finds no row.
        media.files.clear();
        picker.findViewById(R.id.btnDone).performClick();
        String expected = picker.getString(R.string.unable_to_load_image);
        // The toast comes after the lookup, which may finish after the click returns.
        TestMediaProvider.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}

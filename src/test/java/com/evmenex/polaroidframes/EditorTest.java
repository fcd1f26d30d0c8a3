/*
 * Robolectric checks of the photo editor opened by Editors.open: the starting photo and frame,
 * frame tabs with their lock, ad and purchase rules, stickers that are added, moved, scaled,
 * turned, deleted and selected, and the arithmetic of MultiTouchListener. Frame loading finishes
 * after the click, so tests run the main looper and poll until pixel (2,2) of frameBitmap shows
 * the expected frame colour. Lists are found through the fragment whose "folderName" argument
 * names the assets folder. The purchase and rewarded-ad test flags are reset after each test.
 */
package com.evmenex.polaroidframes;

import static com.evmenex.polaroidframes.Editors.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.polaroidframes.imgsticker.StickerViews;
import com.evmenex.polaroidframes.utils.MultiTouchListener;
import com.evmenex.polaroidframes.utils.SharedPrefs;
import com.zipoapps.premiumhelper.Premium;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * A fresh editor is opened before each test.
     */
    private DPEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        editor = Editors.open();
    }

    @After
    public void unpaid() {
        Premium.setActivePurchaseForTest(false);
        Premium.Ads.setRewardedAdAvailableForTest(false);
    }

    /**
     * Runs queued main-looper tasks so fragment creation, adapter binding and dialog handlers take
     * effect before the assertions.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the page showing assets/<kind>/<folder>. */
    private RecyclerView page(String folder, int listId) {
        // Frame and sticker pages share the "folderName" argument, so listId tells them apart.
        idle();
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (folder.equals(fragment.getArguments().getString("folderName")) && fragment.getView() != null
                    && fragment.getView().findViewById(listId) != null) {
                return fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no page for " + folder);
    }

    private View item(RecyclerView list, int position, int viewId) {
        idle();
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so layout is run
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the handler work the button posted.
        idle();
    }

    private int frameColour() {
        // A pixel inside the border; its colour tells which frame is loaded.
        return editor.frameBitmap.getPixel(2, 2);
    }

    private void waitForFrame(int colour) {
        // Polls because the frame appears only after its loading completes.
        TestMediaProvider.waitFor(() -> frameColour() == colour);
    }

    /** The photo of cropUri under the default frame border_basic_21, and the photo follows a drag. */
    @Test
    public void editorOpensWithPhotoAndDefaultFrame() {
        // Red at the photo's centre, white border at (2,2) and transparent at (150,150), so the
        // photo shows through the frame's window.
        Bitmap photo = Editors.shown(editor.importedImage);
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        assertEquals(Color.WHITE, frameColour());
        assertEquals(Color.TRANSPARENT, editor.frameBitmap.getPixel(150, 150));

        // A drag from (50,50) to (70,40) moves the photo by (20,-10) through its translation.
        editor.importedImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        editor.importedImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 40));
        assertEquals(20f, editor.importedImage.getTranslationX(), 0.01f);
        assertEquals(-10f, editor.importedImage.getTranslationY(), 0.01f);
    }

    /** One tab per frames folder; a Basic frame applies and the tick follows it. */
    @Test
    public void basicFrameAppliesAndTicks() {
        // One tab for each of the two frame folders.
        assertEquals(2, editor.framesTab.getTabCount());
        RecyclerView basic = page("Basic", R.id.framesRV);
        // Basic frames carry no lock, even at position 3.
        assertEquals(View.GONE, item(basic, 3, R.id.lockIV).getVisibility());

        item(basic, 1, R.id.frameIV).performClick();
        // The second Basic frame has this border colour, and its file name is stored for the tick.
        waitForFrame(0xFFF5E6C8);
        assertEquals("border_basic_22.png", SharedPrefs.getFrameName(editor));
        // The tick moves to the new pick and leaves the default one.
        assertEquals(View.VISIBLE, item(basic, 1, R.id.selectIV).getVisibility());
        assertEquals(View.GONE, item(basic, 0, R.id.selectIV).getVisibility());
    }

    /** Outside Basic the second half is locked: Buy, Watch ad without and with an ad, and paid. */
    @Test
    public void lockedFrameNeedsAdOrPurchase() {
        editor.framesTab.getTabAt(1).select();
        RecyclerView vintage = page("Vintage", R.id.framesRV);
        // In Vintage position 1 is open and position 2 is the first locked one.
        assertEquals(View.GONE, item(vintage, 1, R.id.lockIV).getVisibility());
        assertEquals(View.VISIBLE, item(vintage, 2, R.id.lockIV).getVisibility());

        // The positive button, Buy, asks the premium helper for its offering.
        item(vintage, 3, R.id.frameIV).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowLog.getLogsForTag(Premium.TAG).stream().anyMatch(l -> l.msg.startsWith("showPremiumOffering")));

        item(vintage, 3, R.id.frameIV).performClick();
        // With no rewarded ad available, Watch ad shows the network error and the frame stays
        // white.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(editor.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, frameColour());

        Premium.Ads.setRewardedAdAvailableForTest(true);
        item(vintage, 3, R.id.frameIV).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // With an ad available, the locked frame applies after the ad.
        waitForFrame(0xFF283593);

        Premium.setActivePurchaseForTest(true);
        // Rebinding the rows makes them read the paid state, so their lock icons hide.
        vintage.getAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, item(vintage, 2, R.id.lockIV).getVisibility());
        Object lastDialog = ShadowDialog.getLatestDialog();
        item(vintage, 2, R.id.frameIV).performClick();
        waitForFrame(0xFF2E7D32);
        // A paid user's pick of a locked frame applies with no new dialog.
        assertEquals(lastDialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Sticker children in child order, so a newly added one is found at the previous count.
     */
    private List<StickerViews> stickers() {
        List<StickerViews> stickers = new ArrayList<>();
        for (int i = 0; i < editor.mainFrameLayout.getChildCount(); i++) {
            if (editor.mainFrameLayout.getChildAt(i) instanceof StickerViews) {
                stickers.add((StickerViews) editor.mainFrameLayout.getChildAt(i));
            }
        }
        return stickers;
    }

    private StickerViews addSticker(RecyclerView list, int position) {
        int before = stickers().size();
        item(list, position, R.id.frameIV).performClick();
        StickerViews sticker = stickers().get(before);
        // Waits for the sticker bitmap and a laid-out view, since touch points are worked out from
        // both sizes.
        TestMediaProvider.waitFor(() -> editor.bit != null && sticker.getWidth() > 0);
        idle();
        return sticker;
    }

    /**
     * Sends a down and an up and reports whether the down was consumed; a sticker consumes touches
     * on its bitmap or on an active handle.
     */
    private static boolean down(View view, float x, float y) {
        boolean consumed = view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        return consumed;
    }

    /** A sticker pick adds a sticker that a drag moves, its resize handle scales and turns, its delete handle removes. */
    @Test
    public void stickerMovesScalesTurnsAndDeletes() {
        editor.t_stickerIV.performClick();
        assertEquals(View.VISIBLE, editor.stickerLay.getVisibility());
        StickerViews sticker = addSticker(page("Basic", R.id.stickersRV), 0);
        assertEquals("sticker_basic_1.png", SharedPrefs.getStickerName(editor));
        // cx and cy are the view's centre; h, half the bitmap's width, is used as the
        // centre-to-corner offset on both axes.
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f, h = editor.bit.getWidth() / 2f;

        // Drag by (40, 30): the old top-left corner area is now outside the bitmap and not consumed.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 40, cy + 30));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 40, cy + 30));
        cx += 40;
        cy += 30;
        // The old top-left corner area, shifted 5 pixels inwards, now lies outside the moved
        // bitmap.
        assertFalse(down(sticker, cx - 40 - h + 5, cy - 30 - h + 5));

        // Resize handle at the bottom-right corner: twice as far from the centre and a quarter turn.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx + h, cy + h));
        // The handle's offset from the centre goes from (h,h) to (-2h,2h): distance from h√2 to
        // 2h√2, a factor of 2, and angle from 45 to 135 degrees, a quarter turn clockwise.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx - 2 * h, cy + 2 * h));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx - 2 * h, cy + 2 * h));
        // The top-left corner, with the delete handle, is now at the centre plus (2h, -2h).
        assertTrue(down(sticker, cx + 2 * h, cy - 2 * h));
        // The delete handle removed the sticker from the layout.
        assertFalse(stickers().contains(sticker));
    }

    /** Touching a sticker makes it the current one; tapping empty space ends edit mode for all. */
    @Test
    public void touchedStickerBecomesCurrent() {
        editor.t_stickerIV.performClick();
        RecyclerView basic = page("Basic", R.id.stickersRV);
        StickerViews first = addSticker(basic, 0);
        StickerViews second = addSticker(basic, 1);
        float cx = first.getWidth() / 2f, cy = first.getHeight() / 2f, h = editor.bit.getWidth() / 2f;
        // A point 8 pixels beyond the bitmap's top-left corner, on the delete handle, which is
        // consumed only while the sticker is current.
        float handleX = cx - h - 8, handleY = cy - h - 8;

        // After the second sticker is added, the first one's handle is not active.
        assertFalse(down(first, handleX, handleY));
        assertTrue(down(first, cx, cy));
        // Touching the first one's body made it current and took the handles from the second.
        assertFalse(down(second, handleX, handleY));

        // A click on the layout ends edit mode for both, yet removes neither.
        editor.mainFrameLayout.performClick();
        assertFalse(down(first, handleX, handleY));
        assertEquals(2, stickers().size());
    }

    /** MultiTouchListener: one finger moves, two fingers scale by their spread and turn by their angle. */
    @Test
    public void multiTouchRules() {
        // One listener serves both views; each ACTION_DOWN and second-pointer down resets the
        // state it uses.
        MultiTouchListener listener = new MultiTouchListener();
        // A plain View has no size, an identity matrix and left and top of 0, so parent
        // coordinates equal event coordinates.
        View pinched = new View(RuntimeEnvironment.getApplication());
        listener.onTouch(pinched, touch(MotionEvent.ACTION_DOWN, 20, 50));
        // The action carries pointer index 1, and the four-coordinate overload makes a two-pointer
        // event.
        listener.onTouch(pinched, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 50, 80, 50));
        listener.onTouch(pinched, touch(MotionEvent.ACTION_MOVE, 10, 50, 90, 50));
        // Spread grows from 60 to 80, so the scale is 80/60, and the angle stays 0.
        assertEquals(80f / 60f, pinched.getScaleX(), 0.001f);
        assertEquals(pinched.getScaleX(), pinched.getScaleY(), 0f);
        assertEquals(0f, pinched.getRotation(), 0.001f);

        View turned = new View(RuntimeEnvironment.getApplication());
        listener.onTouch(turned, touch(MotionEvent.ACTION_DOWN, 20, 50));
        listener.onTouch(turned, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 50, 80, 50));
        // Same spread of 60 turned from horizontal to vertical: a 90 degree turn and no scaling.
        listener.onTouch(turned, touch(MotionEvent.ACTION_MOVE, 50, 20, 50, 80));
        assertEquals(90f, turned.getRotation(), 0.001f);
        assertEquals(1f, turned.getScaleX(), 0.001f);
    }
}

/*
 * Robolectric tests of the editor's text tool, each on a fresh editor. Helpers open the text
 * popup, pick a colour from its grid and a font from its list, and addText runs the whole popup
 * flow to place a BubbleTextView in mainFrameLayout. bubbles finds the stickers by scanning that
 * layout's children. corner reads the sticker's private bitmap by reflection so touches can land
 * on the edit and delete handles. The paid state that a test sets is cleared after each test.
 */
package com.evmenex.polaroidframes;

import static com.evmenex.polaroidframes.Editors.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.polaroidframes.imgsticker.StickerViews;
import com.evmenex.polaroidframes.textsticker.BubbleTextView;
import com.zipoapps.premiumhelper.Premium;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private DPEditorActivity editor;

    @Before
    public void setUp() throws Exception {
        editor = Editors.open();
    }

    @After
    public void unpaid() {
        // Clears a purchase set by lockedFontNeedsPurchase so that it cannot unlock fonts in later
        // tests.
        Premium.setActivePurchaseForTest(false);
    }

    private View openPopup() {
        editor.t_textIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup has no field of its own here, so its root is reached through the text field it
        // contains.
        return editor.txtSticker.getRootView();
    }

    private void pickColour(View popup, int position) {
        editor.colorTV.performClick();
        GridView colours = popup.findViewById(R.id.gridViewColor);
        // performItemClick runs the grid's item click listener with the view the adapter makes for
        // that position.
        colours.performItemClick(colours.getAdapter().getView(position, null, colours), position, position);
    }

    private void pickFont(View popup, int position) {
        editor.fontTV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView fonts = popup.findViewById(R.id.recyclerviewFont);
        // Taps the row's text view, the part of the font row that applies the font.
        fonts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv).performClick();
    }

    private View fontLock(View popup, int position) {
        RecyclerView fonts = popup.findViewById(R.id.recyclerviewFont);
        // Rebinding the rows makes the lock icon show the purchase state as it is now, such as
        // after a purchase is set during the test.
        fonts.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        return fonts.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lockIV);
    }

    private List<BubbleTextView> bubbles() {
        List<BubbleTextView> bubbles = new ArrayList<>();
        for (int i = 0; i < editor.mainFrameLayout.getChildCount(); i++) {
            if (editor.mainFrameLayout.getChildAt(i) instanceof BubbleTextView) {
                bubbles.add((BubbleTextView) editor.mainFrameLayout.getChildAt(i));
            }
        }
        return bubbles;
    }

    private BubbleTextView addText(String text) {
        View popup = openPopup();
        pickColour(popup, 2);
        pickFont(popup, 3);
        editor.txtSticker.setText(text);
        popup.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Bubbles are appended to the layout, so the newest is the last BubbleTextView child.
        return bubbles().get(bubbles().size() - 1);
    }

    /** A handle's centre: corner 0 top-left (delete), 1 top-right (edit), of the bubble's bitmap. */
    private static float[] corner(BubbleTextView bubble, int corner) throws Exception {
        java.lang.reflect.Field field = StickerViews.class.getDeclaredField("mBitmap");
        field.setAccessible(true);
        Bitmap bitmap = (Bitmap) field.get(bubble);
        // Takes the bitmap as centred in the view, so handles sit on its edges: in a 300x200 view
        // with a 200x100 bitmap, corner 0 is at (50, 50) and corner 1 at (250, 50).
        float x = (bubble.getWidth() + (corner == 1 ? bitmap.getWidth() : -bitmap.getWidth())) / 2f;
        return new float[]{x, (bubble.getHeight() - bitmap.getHeight()) / 2f};
    }

    /** The popup's text, colour and font make a bubble on the photo with the text drawn in that colour. */
    @Test
    public void doneAddsBubbleInColourAndFont() {
        // Grid position 2 is expected to be hue 40: the first 19 palette entries step through hue
        // in 20 degree steps from 0.
        int orange = DPEditorActivity.HSVColor(40, 1, 1);
        BubbleTextView bubble = addText("Hello");
        assertEquals(1, bubbles().size());
        assertEquals("Hello", bubble.getmStr());
        assertEquals(orange, bubble.getTextColor());
        assertEquals(orange, editor.txtSticker.getCurrentTextColor());
        // addText picked font position 3, so the same file from textList must be the bubble's
        // typeface.
        assertEquals(3, editor.fontFamily);
        assertEquals(Typeface.createFromAsset(editor.getAssets(), "fonts/" + editor.textList[3]),
                bubble.getFontTypeFace());

        Bitmap drawn = Bitmap.createBitmap(bubble.getWidth(), bubble.getHeight(), Bitmap.Config.ARGB_8888);
        bubble.draw(new Canvas(drawn));
        // Only exactly-matching pixels count, so anti-aliased edges are missed; more than 50 shows
        // the text body itself is drawn in orange.
        int inColour = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == orange) inColour++;
            }
        }
        assertTrue(inColour > 50);
    }

    /** Done with no text toasts enter_text and the popup stays open. */
    @Test
    public void emptyTextIsRefused() {
        View popup = openPopup();
        popup.findViewById(R.id.btnDone).performClick();
        assertEquals(editor.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        // A refused Done leaves the popup attached to its window.
        assertTrue(popup.isAttachedToWindow());
        assertTrue(bubbles().isEmpty());
    }

    /** The edit handle reopens the popup filled in, and Done changes that same bubble, keeping its colour and font
     *  over ones picked for another; the delete handle removes it. */
    @Test
    public void editAndDeleteBubble() throws Exception {
        BubbleTextView bubble = addText("Hello");
        // Colour and font are kept before other values are picked, to show that editing does not
        // take up those later picks.
        int colour = bubble.getTextColor();
        Typeface font = bubble.getFontTypeFace();
        View other = openPopup();
        pickColour(other, 5);
        pickFont(other, 4);
        // popClose shuts the popup without adding a bubble, but the colour and font picked in it
        // stay as the editor's current choice.
        other.findViewById(R.id.popClose).performClick();
        float[] edit = corner(bubble, 1);
        // The DOWN on the edit handle must be consumed; the popup is read only after the UP, which
        // opens it with the bubble's values.
        assertTrue(bubble.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, edit[0], edit[1])));
        bubble.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, edit[0], edit[1]));
        View popup = editor.txtSticker.getRootView();
        assertEquals("Hello", editor.txtSticker.getText().toString());
        assertEquals(bubble.getTextColor(), editor.txtSticker.getCurrentTextColor());
        assertEquals(bubble.getFontTypeFace(), editor.txtSticker.getTypeface());

        editor.txtSticker.setText("Bye");
        popup.findViewById(R.id.btnDone).performClick();
        assertEquals(1, bubbles().size());
        // Done after an edit changes this same bubble in place instead of adding a second one.
        assertEquals("Bye", bubble.getmStr());
        assertEquals(colour, bubble.getTextColor());
        assertEquals(font, bubble.getFontTypeFace());

        float[] delete = corner(bubble, 0);
        assertTrue(bubble.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, delete[0], delete[1])));
        // A DOWN on the delete handle alone removes the bubble from the layout.
        assertTrue(bubbles().isEmpty());
    }

    /** Fonts from index 10 are locked unless paid: unpaid they open the offering and do not apply. */
    @Test
    public void lockedFontNeedsPurchase() {
        View popup = openPopup();
        // Row 9 is the last free font and row 10 the first locked one.
        assertEquals(View.GONE, fontLock(popup, 9).getVisibility());
        assertEquals(View.VISIBLE, fontLock(popup, 10).getVisibility());
        pickFont(popup, 10);
        // fontFamily keeps its initial 0, so the locked font was not applied.
        assertEquals(0, editor.fontFamily);
        assertTrue(ShadowLog.getLogsForTag(Premium.TAG).stream().anyMatch(l -> l.msg.startsWith("showPremiumOffering")));

        Premium.setActivePurchaseForTest(true);
        assertEquals(View.GONE, fontLock(popup, 10).getVisibility());
        pickFont(popup, 10);
        // Once paid, the same tap applies font 10.
        assertEquals(10, editor.fontFamily);
    }

    /** HSVColors: 19 full hues, 3 tints and 2 shades of each, then the greys, all opaque. */
    @Test
    public void paletteRule() {
        List<Integer> palette = DPEditorActivity.HSVColors();
        // 19 hues, 57 = 19 × 3 tints, 38 = 19 × 2 shades and 10 greys make 124 entries.
        assertEquals(19 + 57 + 38 + 10, palette.size());
        assertEquals(Color.RED, (int) palette.get(0));
        // Indexes 0 and 18 are both red, hues 0 and 360 degrees.
        assertEquals(Color.RED, (int) palette.get(18));
        // The first tint is the first hue at saturation 0.25 and full value.
        assertEquals(DPEditorActivity.HSVColor(0, 0.25f, 1), (int) palette.get(19));
        // The first shade is the first hue at full saturation and value 0.5.
        assertEquals(DPEditorActivity.HSVColor(0, 1, 0.5f), (int) palette.get(19 + 57));
        // The greys begin with black.
        assertEquals(Color.BLACK, (int) palette.get(19 + 57 + 38));
        for (int colour : palette) assertEquals(0xFF, Color.alpha(colour));
    }
}

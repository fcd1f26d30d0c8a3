/*
 * Robolectric tests of the editor's filter tab. The first test checks allFilters against a fixed
 * list of 18 filter classes and opens the tab. It taps the fourth thumbnail and waits for the
 * filtered bitmap to come back from the background. It then checks the filter recorded by the
 * GPUImage shadow, the shown centre pixel, and which row carries the selection tick. The second
 * test starts the editor on a photo file that was never written and checks that the same tap still
 * completes, leaving both bitmaps null.
 */
package com.evmenex.polaroidframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmenex.polaroidframes.filter.*;
import com.evmenex.polaroidframes.shadows.ShadowGPUImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /** 18 thumbnails in allFilters' order; a tap applies that filter to the photo and moves the tick. */
    @Test
    public void filterTabAppliesFilter() throws Exception {
        DPEditorActivity editor = Editors.open();
        List<Class<?>> order = Arrays.asList(GPUImageFilter.class, IF1977Filter.class, IFAmaroFilter.class,
                IFBrannanFilter.class, IFEarlybirdFilter.class, IFHefeFilter.class, IFHudsonFilter.class,
                IFInkwellFilter.class, IFLomoFilter.class, IFLordKelvinFilter.class, IFNashvilleFilter.class,
                IFRiseFilter.class, IFSierraFilter.class, IFSutroFilter.class, IFToasterFilter.class,
                IFValenciaFilter.class, IFWaldenFilter.class, IFXprollFilter.class);
        // Only class identity is compared, position by position; index 0 is the plain
        // GPUImageFilter.
        for (int i = 0; i < order.size(); i++) assertSame(order.get(i), editor.allFilters.get(i).getClass());
        assertEquals(18, editor.filterRV.getAdapter().getItemCount());

        editor.t_filterIV.performClick();
        assertEquals(View.VISIBLE, editor.filterLay.getVisibility());
        // Idling lets the RecyclerView lay out its rows so that findViewHolderForAdapterPosition
        // finds holders for the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = editor.filterRV;
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectIV).getVisibility());

        // Position 3 is IFBrannanFilter in the order listed above.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.filterIV).performClick();
        // The wait ends only once the view shows a bitmap other than mainBitmap, so the result of
        // the filter task has replaced the original photo.
        TestMediaProvider.waitFor(() -> editor.bitmapCopy != null && Editors.shown(editor.importedImage) != null
                && Editors.shown(editor.importedImage) != editor.mainBitmap);
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow exposes the filter handed to this GPUImage instance, and it is compared by
        // identity with the list entry at position 3.
        ShadowGPUImage gpu = Shadow.extract(editor.gpuImage);
        assertSame(editor.allFilters.get(3), gpu.getFilter());
        Bitmap shown = Editors.shown(editor.importedImage);
        // The centre of the bitmap now shown must still read as the photo's red.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // The tick moves: visible on the tapped row and gone from row 0, where it started.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.selectIV).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectIV).getVisibility());
    }

    /** A filter tapped when the photo could not be loaded finishes its task with nothing to filter. */
    @Test
    public void filterWithoutPhotoFinishes() {
        // The file is never created, so the editor has nothing to decode for its photo.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        DPEditorActivity editor = Robolectric.buildActivity(DPEditorActivity.class, Editors.intent(missing)).setup().get();
        // Only the adapter is awaited here, because mainBitmap stays null and could never end the
        // wait.
        TestMediaProvider.waitFor(() -> editor.filterAdapter != null);
        editor.t_filterIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = editor.filterRV;
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.filterIV).performClick();
        // The holder is looked up again on every poll because the row can be rebound while the
        // tick moves; the tick showing at position 3 marks the tap as handled.
        TestMediaProvider.waitFor(() -> list.findViewHolderForAdapterPosition(3) != null && list
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.selectIV).getVisibility() == View.VISIBLE);
        // Both bitmaps stay null, so the filter step ran with no photo instead of failing.
        assertNull(editor.mainBitmap);
        assertNull(editor.bitmapCopy);
    }
}

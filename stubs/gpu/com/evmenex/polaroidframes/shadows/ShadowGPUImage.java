// Stand-in for the GPU (a device): a Robolectric shadow of GPUImage, on the test and start classpath only.
package com.evmenex.polaroidframes.shadows;

import android.content.Context;
import android.graphics.Bitmap;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** GPUImage needs OpenGL ES 2 + EGL, which Robolectric does not have: apply no filter, return a copy. */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImage", isInAndroidSdk = false)
public class ShadowGPUImage {
    private GPUImageFilter filter;

    /**
     * Unlike GPUImage, this makes no OpenGL ES 2 support check.
     */
    @Implementation
    protected void __constructor__(Context context) {}

    @Implementation
    protected void setFilter(GPUImageFilter filter) { this.filter = filter; }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    public GPUImageFilter getFilter() { return filter; }
}

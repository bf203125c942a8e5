/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage, a renderer that needs OpenGL ES,
 * which this host lacks. It applies the filter on the CPU instead.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.insta.InstaFilter;

public class GPUImage {
    public enum ScaleType {CENTER_INSIDE}

    private InstaFilter filter;

    public GPUImage(Context context) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setImage(Bitmap bitmap) {
    }

    public void setFilter(InstaFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter == null ? bitmap : filter.apply(bitmap);
    }

    public void deleteImage() {
    }
}

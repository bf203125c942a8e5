/*
 * Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageView, a view that renders through
 * OpenGL ES, which this host lacks. It shows the photo with its filter applied on the CPU.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.insta.InstaFilter;

public class GPUImageView extends ImageView {
    private Bitmap image, rendered;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public void setImage(Bitmap bitmap) {
        image = rendered = bitmap;
        setImageBitmap(rendered);
    }

    public void setFilter(InstaFilter filter) {
        rendered = filter.apply(image);
        setImageBitmap(rendered);
    }

    /** The photo as shown, with the current filter. */
    public Bitmap capture() {
        return rendered;
    }
}

/* Stand-in for org.insta.InstaFilter, which no registry serves: a colour matrix applied on the CPU. */
package org.insta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class InstaFilter {
    private final ColorMatrix matrix;

    public InstaFilter(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    /** A new bitmap: the source with this filter's colour transform applied. */
    public Bitmap apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}

package com.peldabex.removeunwantedobjectphotoeraser;

import android.content.Context;
import android.graphics.ColorMatrix;

import org.insta.InstaFilter;

import java.util.Arrays;

/**
 * The effects screen's filters, ids 0 to 17. Each id is one of three saturations (grey, faded,
 * vivid) under one of six warm tints, so no two look alike. A filter is made once and kept until
 * destroyFilters.
 */
public class Blue_Bells_FilterHelper {
    static final int FILTER_COUNT = 18;
    private static final InstaFilter[] filters = new InstaFilter[FILTER_COUNT];

    public static InstaFilter getFilter(Context context, int id) {
        if (id < 0 || id >= FILTER_COUNT) {
            return null;
        }
        if (filters[id] == null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation((id % 3) * 0.7f);
            float tint = (id / 3) * 0.1f;
            ColorMatrix tintMatrix = new ColorMatrix();
            tintMatrix.setScale(1 + tint, 1, 1 - tint, 1);
            matrix.postConcat(tintMatrix);
            filters[id] = new InstaFilter(matrix);
        }
        return filters[id];
    }

    public static void destroyFilters() {
        Arrays.fill(filters, null);
    }
}

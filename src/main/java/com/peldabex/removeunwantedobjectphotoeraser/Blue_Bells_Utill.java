package com.peldabex.removeunwantedobjectphotoeraser;

import android.graphics.Bitmap;

public class Blue_Bells_Utill {
    /** The photo handed from one screen to the next. */
    public static Bitmap bmp;
}

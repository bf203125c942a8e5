/*
 * Robolectric tests for the retouch activity, run on a 100x80 blue PNG with a red square in the
 * middle. The PNG is served through the shadow content resolver under a media URI, which is passed
 * as the launching intent's data. One test strokes across the square and removes it, expecting
 * blue at the centre both on screen and in the bitmap handed on by done. The other removes with
 * nothing painted and expects the red to stay. Each test gets a fresh activity from the setup
 * method.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RetouchTest {
    private Blue_Bells_TouchRetouchActivity retouch;

    @Before
    public void openBluePhotoWithRedObject() {
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Right and bottom edges are exclusive, so red covers x 40–59 and y 30–49; the centre
        // (50,40) is red and the corner (5,5) stays blue.
        new Canvas(photo).drawRect(40, 30, 60, 50, red);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/9");
        // Registered before the activity is built, because setup runs its creation, which reads
        // the intent's URI and so gets these PNG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        retouch = Robolectric.buildActivity(Blue_Bells_TouchRetouchActivity.class, new Intent().setData(uri))
                .setup().get();
    }

    /**
     * Clicks done, checks that the edit activity is the next one started, and returns the centre
     * pixel of the bitmap left in Blue_Bells_Utill.bmp.
     */
    private int doneMiddlePixel() {
        retouch.findViewById(R.id.img_done).performClick();
        assertEquals(Blue_Bells_Edit_Image.class.getName(),
                shadowOf(retouch).getNextStartedActivity().getComponent().getClassName());
        return Blue_Bells_Utill.bmp.getPixel(50, 40);
    }

    @Test
    public void paintedObjectIsFilledFromAround() {
        View photo = retouch.findViewById(R.id.img_photo);
        long now = SystemClock.uptimeMillis();
        // A press at x=44 and a move to x=56, both at y=40, draw a stroke in view coordinates
        // along the square's middle row.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 44, 40, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 56, 40, 0));
        retouch.findViewById(R.id.img_remove).performClick();
        // Checked twice: on the activity's shown bitmap right after remove, and on the bitmap
        // passed on by done.
        assertEquals(Color.BLUE, retouch.shown.getPixel(50, 40));
        assertEquals(Color.BLUE, doneMiddlePixel());
    }

    @Test
    public void removeWithNothingPaintedKeepsThePhoto() {
        retouch.findViewById(R.id.img_remove).performClick();
        // With no stroke, remove leaves the red centre.
        assertEquals(Color.RED, doneMiddlePixel());
        // An untouched corner checks that the rest of the photo is unchanged.
        assertEquals(Color.BLUE, Blue_Bells_Utill.bmp.getPixel(5, 5));
    }
}

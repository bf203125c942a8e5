/*
 * Robolectric tests of the effects screen. AsyncTask work runs inline, and the main looper is
 * advanced half a second after setup so the thumbnails are ready. For a single-colour photo, the
 * tests expect 18 distinct thumbnails. A tapped thumbnail's filter must be what done returns
 * through Blue_Bells_Utill.bmp with RESULT_OK, and the out-of-range index 18 must leave that
 * choice unchanged. A missing photo must give no adapter, with back cancelling. Backing out before
 * loading ends must show no dialog.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Before
    public void runTasksInline() {
        // Each AsyncTask runs on the calling thread, so its results are posted before the test
        // checks them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Blue_Bells_Insta_Effects open(Bitmap photo) {
        Blue_Bells_Utill.bmp = photo;
        Blue_Bells_Insta_Effects effects = Robolectric.buildActivity(Blue_Bells_Insta_Effects.class).setup().get();
        // Advances the clock half a second, then runs whatever that released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
        return effects;
    }

    @Test
    public void tappedThumbnailIsTheFilterDoneReturns() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 60));
        Blue_Bells_Insta_Effects effects = open(photo);
        RecyclerView thumbnails = effects.findViewById(R.id.thumbnails);
        assertEquals(18, thumbnails.getAdapter().getItemCount());
        Set<Integer> looks = new HashSet<>();
        for (Bitmap thumbnail : effects.thumBmp) {
            // One pixel per thumbnail is enough: the photo is one colour, so each filter turns
            // every pixel the same way, and 18 different values mean 18 distinct filters.
            looks.add(thumbnail.getPixel(0, 0));
        }
        assertEquals(18, looks.size());

        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        // 18 is one past the last filter id; the assertion below expects it to leave the choice of
        // thumbnail 2 in place.
        effects.set_Effects(18);
        effects.findViewById(R.id.img_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(effects).getResultCode());
        assertEquals(effects.thumBmp.get(2).getPixel(5, 5), Blue_Bells_Utill.bmp.getPixel(5, 5));
    }

    @Test
    public void withoutPhotoNoThumbnailsAndBackCancels() {
        // A null photo must not crash the screen; it should end up with no adapter and an empty
        // thumbnail list.
        Blue_Bells_Insta_Effects effects = open(null);
        assertNull(((RecyclerView) effects.findViewById(R.id.thumbnails)).getAdapter());
        assertEquals(0, effects.thumBmp.size());
        effects.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(effects).getResultCode());
    }

    @Test
    public void backBeforeThumbnailsLoadShowsNoDialog() {
        Blue_Bells_Utill.bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Robolectric.buildActivity(Blue_Bells_Insta_Effects.class).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Any dialog queued by loading must not appear after the screen has already been left.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

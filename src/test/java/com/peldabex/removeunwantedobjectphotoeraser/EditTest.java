/*
 * Robolectric tests of the edit screen, each starting from a 120 x 100 grey photo placed in
 * Blue_Bells_Utill.bmp before the activity is set up. They check three things: that tapping the
 * second sticker changes the centre pixel but not a corner; that a RESULT_OK answer from the
 * effects screen replaces the photo with whatever Blue_Bells_Utill.bmp holds at that point; and
 * that saving writes a file which My Creation then lists.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.Subfile.BLLSBLERMVWNTDOBCT_Glob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    private Blue_Bells_Edit_Image edit;

    @Before
    public void openGreyPhoto() {
        // Must be set before buildActivity because onCreate copies this bitmap.
        Blue_Bells_Utill.bmp = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        Blue_Bells_Utill.bmp.eraseColor(Color.GRAY);
        edit = Robolectric.buildActivity(Blue_Bells_Edit_Image.class).setup().get();
    }

    @Test
    public void tappedStickerLandsInTheMiddle() {
        RecyclerView stickers = edit.findViewById(R.id.rcv_sticker);
        stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_sticker).performClick();
        // (60, 50) is the middle of the 120 x 100 photo and gets the colour that sticker 2 draws
        // there. (2, 2) lies outside the sticker and stays grey.
        assertEquals(Color.rgb(0xFF, 0xEB, 0x3B), edit.bitmap.getPixel(60, 50));
        assertEquals(Color.GRAY, edit.bitmap.getPixel(2, 2));
    }

    @Test
    public void effectsResultIsShown() {
        edit.findViewById(R.id.img_effects).performClick();
        Intent effects = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Blue_Bells_Insta_Effects.class.getName(), effects.getComponent().getClassName());
        // Replaced only after the click, so the green must come from the result handler, not from
        // the click.
        Blue_Bells_Utill.bmp = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        Blue_Bells_Utill.bmp.eraseColor(Color.GREEN);
        shadowOf(edit).receiveResult(effects, Activity.RESULT_OK, null);
        assertEquals(Color.GREEN, edit.bitmap.getPixel(60, 50));
    }

    @Test
    public void savedJpgIsListedInMyCreation() {
        edit.findViewById(R.id.img_save).performClick();
        assertEquals(Blue_Bells_MyCreationActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        File[] saved = new File(Environment.getExternalStorageDirectory(), BLLSBLERMVWNTDOBCT_Glob.Edit_Folder_name).listFiles();
        assertEquals(1, saved.length);
        // Runs AsyncTask work on the calling thread, so My Creation's listing is finished once the
        // main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(Blue_Bells_MyCreationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // arr_lst1 is static, so it can be read after the activity is built.
        assertEquals(saved[0].getAbsolutePath(), Blue_Bells_MyCreationActivity.arr_lst1.get(0));
        assertEquals(1, Blue_Bells_MyCreationActivity.arr_lst1.size());
    }
}

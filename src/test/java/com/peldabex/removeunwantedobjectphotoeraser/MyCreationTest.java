/*
 * Robolectric test of My Creation. It fills the save folder with files of several extensions and
 * modification times. It then expects arr_lst1 to hold only the .jpg files, matched regardless of
 * case and listed newest first. It also expects a two-column grid showing them, and the back
 * button to open home.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Subfile.BLLSBLERMVWNTDOBCT_Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    /**
     * Makes an empty file with a set modification time, so sorting and filtering can be checked
     * without real images.
     */
    private static File saved(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsOnlyJpgNewestFirstInTwoColumnsAndBackOpensHome() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), BLLSBLERMVWNTDOBCT_Glob.Edit_Folder_name);
        dir.mkdirs();
        File older = saved(dir, "older.jpg", 1_000_000L);
        File newer = saved(dir, "newer.JPG", 2_000_000L);
        saved(dir, "newest.png", 3_000_000L);
        // These are newer than both jpg files, so if they passed the filter they would head the
        // list instead of being absent from it.
        saved(dir, "photo.jpeg", 4_000_000L);
        saved(dir, "noextension", 5_000_000L);

        // AsyncTask work runs inline, and idling the main looper then delivers its results before
        // the list is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Blue_Bells_MyCreationActivity creation = Robolectric.buildActivity(Blue_Bells_MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // newer.JPG comes first because its upper-case extension still matches and 2,000,000 ms is
        // later than 1,000,000.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), Blue_Bells_MyCreationActivity.arr_lst1);
        RecyclerView grid = creation.findViewById(R.id.rcv_creation);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        creation.findViewById(R.id.img_back).performClick();
        assertEquals(Blue_Bells_MainActivity.class.getName(),
                shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
    }
}

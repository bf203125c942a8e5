/*
 * Shows the photo handed over in Blue_Bells_Utill.bmp as a private mutable copy. Taps on the
 * sticker row stamp stickers onto that copy. The effects button sends the copy to the effects
 * screen, and a RESULT_OK answer brings the result back. Save writes the copy out as a JPEG and
 * then opens My Creation. Blue_Bells_Utill.bmp carries the photo both ways: it must hold a photo
 * before this screen is created, it is set to the current copy just before the effects screen
 * starts, and it is read again when that screen answers.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Subfile.BLLSBLERMVWNTDOBCT_Glob;
import com.lf.adapter.BLLSBLERMVWNTDOBCT_StickerAdapter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Edit screen for the photo in Blue_Bells_Utill.bmp: stickers, effects, and save into
 * Edit_Folder_name under the external storage root.
 */
public class Blue_Bells_Edit_Image extends AppCompatActivity {
    /**
     * Matched in onActivityResult so that only the effects screen's answer can replace the photo.
     */
    private static final int EFFECTS_REQUEST = 101;
    ImageView img_back, img_save, img_effects, img_photo;
    RecyclerView rcv_sticker;
    DisplayMetrics metrics;
    int screenheight, screenwidth;
    Bitmap bitmap;
    int[] stickers = {R.drawable.blue_bells_sticker1, R.drawable.blue_bells_sticker2,
            R.drawable.blue_bells_sticker3, R.drawable.blue_bells_sticker4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_bells_activity_edit_image);
        metrics = this.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
        img_back = findViewById(R.id.img_back);
        img_save = findViewById(R.id.img_save);
        img_effects = findViewById(R.id.img_effects);
        img_photo = findViewById(R.id.img_photo);
        rcv_sticker = findViewById(R.id.rcv_sticker);

        // Back and save share one layout-params object scaled from a 1080 x 1920 design. With
        // integer division, a 720 x 1280 screen gives 720*104/1080 = 69 by 1280*104/1920 = 69
        // pixels.
        LinearLayout.LayoutParams contLp = (LinearLayout.LayoutParams) img_back.getLayoutParams();
        contLp.width = screenwidth * 104 / 1080;
        contLp.height = screenheight * 104 / 1920;
        contLp.gravity = Gravity.CENTER;
        img_back.setLayoutParams(contLp);
        img_save.setLayoutParams(contLp);

        showPhoto(Blue_Bells_Utill.bmp);
        // getSticker indexes this same stickers array, so a sticker's position in the row is its
        // index there.
        rcv_sticker.setAdapter(new BLLSBLERMVWNTDOBCT_StickerAdapter(this, stickers));
        rcv_sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        img_effects.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the current copy, stickers included, so the effects are applied to
                // what is on screen.
                Blue_Bells_Utill.bmp = bitmap;
                startActivityForResult(new Intent(Blue_Bells_Edit_Image.this, Blue_Bells_Insta_Effects.class), EFFECTS_REQUEST);
            }
        });
        img_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = new File(Environment.getExternalStorageDirectory(), BLLSBLERMVWNTDOBCT_Glob.Edit_Folder_name);
                dir.mkdirs();
                // The file name is the current time in milliseconds, so each save makes a new
                // file. Try-with-resources closes the stream even when compress throws.
                try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write keeps the user on this screen instead of opening My Creation.
                    return;
                }
                startActivity(new Intent(Blue_Bells_Edit_Image.this, Blue_Bells_MyCreationActivity.class));
            }
        });
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Copies the photo into a mutable ARGB_8888 bitmap because getSticker draws on it through a
     * Canvas, which needs a mutable bitmap. The handed-over bitmap itself is left unchanged.
     */
    void showPhoto(Bitmap photo) {
        bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        img_photo.setImageBitmap(bitmap);
    }

    /** Draws sticker number position onto the middle of the photo. */
    public void getSticker(int position) {
        // Centres the sticker: on a 120 x 100 photo, a 40 x 40 sticker would be drawn from (40,
        // 30). A sticker larger than the photo gets negative offsets and is clipped. A position
        // outside 0 to 3 throws on the array access.
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), stickers[position]);
        new Canvas(bitmap).drawBitmap(sticker, (bitmap.getWidth() - sticker.getWidth()) / 2f,
                (bitmap.getHeight() - sticker.getHeight()) / 2f, null);
        // The view already shows this same bitmap object, so invalidating it is enough to repaint
        // the new sticker.
        img_photo.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled effects screen leaves the photo as it was.
        if (requestCode == EFFECTS_REQUEST && resultCode == RESULT_OK) {
            showPhoto(Blue_Bells_Utill.bmp);
        }
    }
}

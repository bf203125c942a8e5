/*
 * Shows a filter screen for the bitmap held in the static Blue_Bells_Utill.bmp. onCreate puts that
 * bitmap into a GPUImageView and, half a second later, the loadThumb task renders it once through
 * each filter from Blue_Bells_FilterHelper to build a horizontal strip of previews. set_Effects
 * swaps the live filter on the view by index. The done button writes the view's filtered capture
 * back into Blue_Bells_Utill.bmp and returns RESULT_OK, while back returns RESULT_CANCELED and
 * leaves that static bitmap as it was. saveBitmap can instead write the capture to a JPEG file.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lf.adapter.BLLSBLERMVWNTDOBCT_InstaEffects_Adapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.insta.InstaFilter;

public class Blue_Bells_Insta_Effects extends AppCompatActivity {
    GPUImageView mImageView;
    private static final int MSG_SWITH_FILTER = 1001;
    private static final int MSG_SAVE_IMAGE = 1002;
    ImageView img_back, img_done;
    int mFilter, mWidth;
    LinearLayout effect_layout, bottom_layout;
    Handler handler;
    HandlerThread thread;
    PowerManager.WakeLock wakeLock;
    final int THUMBSIZE = 64;
    /**
     * loadThumb fills this list on the background thread and hands the same list instance to the
     * adapter in onPostExecute. It holds one bitmap per filter that rendered, so a filter that
     * returns null or throws leaves no entry.
     */
    ArrayList<Bitmap> thumBmp = new ArrayList<Bitmap>();
    ArrayList<InstaFilter> filters = new ArrayList<InstaFilter>();
    BLLSBLERMVWNTDOBCT_InstaEffects_Adapter adapter;
    DisplayMetrics metrics;
    int screenheight, screenwidth;
    String uri;
    RecyclerView rcv_effects;
    Bitmap bmp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_bells_activity_insta_effects);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        metrics = this.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
        img_back = findViewById(R.id.img_back);
        mImageView = findViewById(R.id.image);
        rcv_effects = findViewById(R.id.thumbnails);
        img_done = findViewById(R.id.img_done);

        LinearLayout.LayoutParams contLp = (LinearLayout.LayoutParams) img_back
                .getLayoutParams();
        // Sizes scale from a 1080x1920 reference with integer division. On a 720x1280 screen,
        // 720*104/1080 = 69 and 1280*104/1920 = 69 pixels.
        contLp.width = screenwidth * 104 / 1080;
        contLp.height = screenheight * 104 / 1920;
        contLp.gravity = Gravity.CENTER;
        img_back.setLayoutParams(contLp);
        // img_back and img_done receive the same LayoutParams object, so a later edit to that
        // object affects both buttons.
        img_done.setLayoutParams(contLp);

        // Without a bitmap in Blue_Bells_Utill.bmp, the view gets no image and no thumbnail task
        // starts, though the click handlers below are still set.
        if (Blue_Bells_Utill.bmp != null) {
            bmp = Blue_Bells_Utill.bmp;
            RelativeLayout.LayoutParams contLp1 = (RelativeLayout.LayoutParams) mImageView
                    .getLayoutParams();
            // The view is sized to the bitmap's pixel dimensions rather than the screen, and is
            // centred in its parent.
            contLp1.width = bmp.getWidth();
            contLp1.height = bmp.getHeight();
            contLp1.addRule(RelativeLayout.CENTER_IN_PARENT);

            mImageView.setLayoutParams(contLp1);
            mImageView.setScaleType(ScaleType.CENTER_INSIDE);
            mImageView.setImage(bmp);
            Handler handle = new Handler();
            System.gc();
            // The Handler was created on the main thread, so the task is executed from the main
            // thread 500 ms after onCreate, unless the screen is closing by then.
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing())
                        new loadThumb().execute();
                }
            }, 500);
        }

      img_done.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
              System.gc();
              try {
                  // capture() returns the view's currently filtered image. If it throws, the
                  // exception is swallowed and the screen stays open with Blue_Bells_Utill.bmp
                  // unchanged.
                  Blue_Bells_Utill.bmp = mImageView.capture();
                  setResult(Activity.RESULT_OK);
                  finish();
              }catch (Exception e){

              }
          }
      });

        img_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                System.gc();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    public class loadThumb extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Blue_Bells_Insta_Effects.this);
            dialog.setMessage("Please Wait !!!");
            // The dialog is not cancelable, so it stays up until onPostExecute dismisses it after
            // the last filter.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < Blue_Bells_FilterHelper.FILTER_COUNT; i++) {
                mFilter = i;
                try {
                    InstaFilter theFilter = Blue_Bells_FilterHelper.getFilter(
                            Blue_Bells_Insta_Effects.this, mFilter);
                    if (theFilter == null) {
                        continue;
                    }
                    // Each filter gets its own GPUImage, and deleteImage frees it after the
                    // thumbnail is made or rendering throws.
                    GPUImage instafilter = new GPUImage(
                            Blue_Bells_Insta_Effects.this);
                    try {
                        instafilter.setScaleType(ScaleType.CENTER_INSIDE);
                        instafilter.setImage(bmp);
                        instafilter.setFilter(theFilter);
                        Bitmap filteredBitmap = instafilter
                                .getBitmapWithFilterApplied(bmp);
                        thumBmp.add(filteredBitmap);
                    } finally {
                        // Clear the image resources
                        instafilter.deleteImage();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            Log.e("size", "" + thumBmp.size());


            // onPostExecute runs on the main thread after doInBackground, so the RecyclerView is
            // touched only here, once all previews exist.
            adapter = new BLLSBLERMVWNTDOBCT_InstaEffects_Adapter(Blue_Bells_Insta_Effects.this, thumBmp);
            rcv_effects.setAdapter(adapter);
            LinearLayoutManager linLayoutManager = new LinearLayoutManager(Blue_Bells_Insta_Effects.this, LinearLayoutManager.HORIZONTAL, false);
            rcv_effects.setLayoutManager(linLayoutManager);


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        Blue_Bells_FilterHelper.destroyFilters();
    }

    /**
     * The file goes under external storage when it is mounted, otherwise under the app's files
     * directory, in an instafilters folder. Each file is named by System.currentTimeMillis(), so
     * repeated saves don't overwrite one another. The capture is written as JPEG at quality 85,
     * recycled, then passed to the media scanner so gallery apps can list it. Any failure is only
     * printed, and the finally block closes the stream even then.
     */
    void saveBitmap() {
        BufferedOutputStream bos = null;
        try {
            String sdPath = "";
            File myDir;
            boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                sdPath = getFilesDir().getAbsolutePath();
            }
            if (!TextUtils.isEmpty(sdPath)) {
                String localPath = sdPath + File.separator + "instafilters";
                myDir = new File(localPath);
                if (!myDir.exists())
                    myDir.mkdirs();
                localPath = localPath + File.separator + System.currentTimeMillis()
                        + ".jpg";

                Bitmap bmp = mImageView.capture();

                bos = new BufferedOutputStream(new FileOutputStream(localPath));
                bmp.compress(CompressFormat.JPEG, 85, bos);
                // This local bmp shadows the field, so only the fresh capture is recycled, after
                // compress has written it. The field's bitmap stays usable.
                bmp.recycle();
                MediaScannerConnection.scanFile(Blue_Bells_Insta_Effects.this,
                        new String[]{localPath}, new String[]{"image/jpg"}, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Looks up the filter for index filtter and applies it to mImageView. A null lookup leaves the
     * current filter on, and any Throwable is printed rather than passed to the caller.
     */
    public void set_Effects(int filtter) {

        try {
            InstaFilter anotherFilter = Blue_Bells_FilterHelper.getFilter(Blue_Bells_Insta_Effects.this, filtter);

            if (anotherFilter != null) {
                mImageView.setFilter(anotherFilter);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED just as img_back does, so the caller can tell that no
        // filtered bitmap was stored.
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}

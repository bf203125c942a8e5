/*
 * Lists the JPEG files in the external storage folder named by
 * BLLSBLERMVWNTDOBCT_Glob.Edit_Folder_name, newest first, and shows them in a two-column grid.
 * onCreate starts loadCreation: its background step fills the static arr_lst1 with absolute paths,
 * and its onPostExecute hands that same list to the adapter. Both the back button and system back
 * reopen Blue_Bells_MainActivity and finish this screen.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Subfile.BLLSBLERMVWNTDOBCT_Glob;
import com.lf.adapter.BLLSBLERMVWNTDOBCT_Creation_Adpter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class Blue_Bells_MyCreationActivity extends Activity {
    RecyclerView rcv_creation;
    DisplayMetrics metrics;
    int screenheight, screenwidth;
    ImageView img_back;
    ProgressDialog pd=null;
    /**
     * The list is static, so the paths outlive this screen. getImageFromSd clears it before every
     * scan, so repeated loads don't duplicate entries.
     */
    public static  ArrayList<String> arr_lst1 = new ArrayList<>();
    /**
     * Holds every file in the folder from the last scan, not just JPEGs.
     */
    public static File[] arr_files;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_bells_activity_creation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        metrics = this.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
        Blue_Bells_Utils2.creat = false;
        img_back = findViewById(R.id.img_back);
        rcv_creation = findViewById(R.id.rcv_creation);
        LinearLayout.LayoutParams contLp = (LinearLayout.LayoutParams) img_back.getLayoutParams();
        contLp.width = screenwidth * 104 / 1080;
        contLp.height = screenheight * 104 / 1920;
        contLp.gravity = Gravity.CENTER;
        img_back.setLayoutParams(contLp);
        // The task starts before the click handler is set, and the grid stays empty until its
        // onPostExecute runs.
        new loadCreation().execute();


        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Blue_Bells_MyCreationActivity.this, Blue_Bells_MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    public class loadCreation extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog pd;
        @Override
        protected Void doInBackground(Void... voids) {

            getImageFromSd();
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Blue_Bells_MyCreationActivity.this);
            pd.setMessage("Loading Creation");
            // This dialog is cancelable by default, unlike the filter screen's, so the user can
            // dismiss it before loading ends.
            pd.show();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            BLLSBLERMVWNTDOBCT_Creation_Adpter adapter = new BLLSBLERMVWNTDOBCT_Creation_Adpter(Blue_Bells_MyCreationActivity.this,arr_lst1);
            rcv_creation.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(Blue_Bells_MyCreationActivity.this,2);
            rcv_creation.setLayoutManager(gridLayoutManager);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Blue_Bells_MyCreationActivity.this, Blue_Bells_MainActivity.class));
        finish();
    }

    /**
     * A missing folder, or a path that is not a directory, leaves arr_lst1 empty.
     */
    private void getImageFromSd()
    {
        File dir = new File(Environment.getExternalStorageDirectory(), BLLSBLERMVWNTDOBCT_Glob.Edit_Folder_name);
        Log.e("file",""+dir.getAbsolutePath());
        arr_lst1.clear();
        if (dir.isDirectory())
        {
            arr_files = dir.listFiles();
            // listFiles() gives null when the folder can't be read
            if (arr_files == null) {
                return;
            }
            // LASTMODIFIED_REVERSE puts the most recently modified file first, which gives the
            // grid its newest-first order.
            Arrays.sort(arr_files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for(int m =0;m<arr_files.length;m++)
            {
                String path =arr_files[m].getName();
                int dot = path.lastIndexOf(".");
                // Skip files without an extension
                if (dot < 0) {
                    continue;
                }
                // The extension is taken from the last dot and lowercased. So IMG.final.JPG yields
                // .jpg and is listed, while .jpeg and .png files are skipped. A name like .nomedia
                // has dot 0 and yields .nomedia.
                String ext = path.substring(dot).toLowerCase();
                Log.e("extension",""+ext);
                if(ext.equals(".jpg")) {
                    arr_lst1.add(arr_files[m].getAbsolutePath());
                }
            }
        }
    }








}

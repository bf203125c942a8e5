/*
 * Runs the home screen. It works out where a temp_100.jpg working file lives, asks for storage
 * permissions through Blue_Bells_RequestPermissionHandler, and routes taps to the gallery picker,
 * the creation list, sharing, rating, more apps and the privacy page. A picked image's Uri is kept
 * in the static imageUri and passed in an Intent to Blue_Bells_TouchRetouchActivity. The static
 * fields DEVICE_STATE, TEMP_FILE_Name and imageUri are written here. Blue_Bells_Utils2.creat is
 * set to true for a gallery pick and false for the creation list before either screen starts.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Subfile.BLLSBLERMVWNTDOBCT_Glob;

import java.io.File;

public class Blue_Bells_MainActivity extends AppCompatActivity {
    ImageView img_share_app,img_rate_app,img_more_app,img_privacy;
    File mTemp;
    public static String DEVICE_STATE;
    DisplayMetrics metrics;
    int screenheight, screenwidth;
   public  static String TEMP_FILE_Name;
    /**
     * onActivityResult matches this request code so that it accepts only the gallery picker's
     * result.
     */
    private static final int PICKER_IMAGE_FROM_ALBUM = 777;
    ImageView img_gallery,img_creation;
    public static Uri imageUri;
    RelativeLayout relative_bottom;
    public static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    /**
     * handleButtonClicked requests both storage permissions together.
     */
    String[] permisions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    Blue_Bells_RequestPermissionHandler mRequestPermissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_bells_activity_new_main);
        TEMP_FILE_Name = "/temp_100.jpg";
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        metrics = this.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
        DEVICE_STATE = Environment.getExternalStorageState();
        // The temp file goes in the external storage root when it is mounted and in the app's
        // private files directory otherwise. onSuccess repeats this choice after permissions are
        // granted.
        if (Environment.MEDIA_MOUNTED.equals(DEVICE_STATE)) {
            mTemp = new File(Environment.getExternalStorageDirectory(), TEMP_FILE_Name);
        } else {
            mTemp = new File(getFilesDir(), TEMP_FILE_Name);
        }
        img_share_app = findViewById(R.id.img_share_app);
        img_rate_app = findViewById(R.id.img_rate_app);
        img_more_app = findViewById(R.id.img_more_app);
        img_privacy = findViewById(R.id.img_privacy);
        img_creation = findViewById(R.id.img_creation);
        img_gallery = findViewById(R.id.img_gallery);
        mRequestPermissionHandler = new Blue_Bells_RequestPermissionHandler();

        // Asks for the permissions as soon as the screen opens. mTemp is recomputed only if
        // onSuccess fires.
        handleButtonClicked();
        img_creation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Blue_Bells_Utils2.creat = false;
                Intent intent = new Intent(Blue_Bells_MainActivity.this, Blue_Bells_MyCreationActivity.class);
                startActivity(intent);
            }
        });
        img_gallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts right after the permission request instead of waiting for
                // onSuccess.
                handleButtonClicked();
                Blue_Bells_Utils2.creat = true;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICKER_IMAGE_FROM_ALBUM);

            }
        });
        img_share_app.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text joins the download, app name and share link strings with tabs.
                // The package name is appended right after the link, so the link resource supplies
                // the prefix.
                intent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        getResources().getString(R.string.download)
                                + "\t"
                                + getResources().getString(
                                R.string.app_name)
                                + "\t"
                                + getResources().getString(
                                R.string.share_app_link)
                                + getPackageName());
                startActivity(Intent.createChooser(intent, getResources()
                        .getString(R.string.share_app_using)));
            }
        });
        img_rate_app.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The rate link resource is a prefix completed by the package name. If no app can
                // open the resulting Uri, startActivity throws and the google_play_app toast is
                // shown instead.
                try {
                    Uri uri = Uri.parse(getResources().getString(
                            R.string.rate_app_link)
                            + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(Blue_Bells_MainActivity.this, getResources().getString(
                            R.string.google_play_app), Toast.LENGTH_LONG).show();
                }
            }
        });
        img_privacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(Blue_Bells_MainActivity.this, Blue_Bells_WebActivity.class));
                // Main is finished here, so leaving the web screen doesn't return to it through
                // the back stack.
                finish();
            }
        });
        img_more_app.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                startActivity(intent);
            }
        });

        setLayout();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Rather than only closing, back sends the user to the launcher home screen in a new task
        // and then finishes this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request, and cancelled picks, are ignored.
        if (requestCode != PICKER_IMAGE_FROM_ALBUM || resultCode != RESULT_OK)
            return;
        try {
            // If data is null this line throws; the catch prints the error and no editor opens.
            imageUri = data.getData();
            BLLSBLERMVWNTDOBCT_Glob.position = 1;
            Blue_Bells_RealPathUtil.getRealPath(Blue_Bells_MainActivity.this, imageUri);
            Intent intent = new Intent(Blue_Bells_MainActivity.this, Blue_Bells_TouchRetouchActivity.class);
            intent.setData(imageUri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a listener whose onSuccess rechecks the storage state and rebuilds mTemp. onFailed
     * does nothing, so a refusal leaves mTemp as computed earlier.
     */
    private void handleButtonClicked() {

        mRequestPermissionHandler.requestPermission(this, permisions, MY_PERMISSIONS_REQUEST_CODE, new Blue_Bells_RequestPermissionHandler.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                DEVICE_STATE = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(DEVICE_STATE)) {
                    mTemp = new File(Environment.getExternalStorageDirectory(), TEMP_FILE_Name);
                } else {
                    mTemp = new File(getFilesDir(), TEMP_FILE_Name);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Sizes come from a 1080x1920 design with integer division. The four small buttons get 232x173
     * on that screen and 154x115 on 720x1280 (232*720/1080 = 154, 173*1280/1920 = 115); the two
     * large ones get 264x315 and 176x210. params and params1 are each shared by several views.
     */
    void setLayout() {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenwidth = displaymetrics.widthPixels;
        int screenheight = displaymetrics.heightPixels;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((232 * screenwidth / 1080), (173 * screenheight / 1920));
        params.gravity = Gravity.CENTER;
        img_rate_app.setLayoutParams(params);
        img_share_app.setLayoutParams(params);
        img_privacy.setLayoutParams(params);
        img_more_app.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((264 * screenwidth / 1080), (315 * screenheight / 1920));
        params1.gravity = Gravity.CENTER;
        img_gallery.setLayoutParams(params1);
        img_creation.setLayoutParams(params1);
    }
}

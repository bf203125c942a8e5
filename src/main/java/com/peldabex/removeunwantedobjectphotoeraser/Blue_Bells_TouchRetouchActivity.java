/*
 * Loads the photo from the intent's data Uri and shrinks it to fit the screen. The user paints a
 * red mask over it by dragging. Remove fills the masked pixels from their surroundings and clears
 * the mask. Done passes the photo on to the edit screen through Blue_Bells_Utill.bmp. Three
 * bitmaps of the same size work together: bitmap is the photo being changed, mask collects the
 * strokes, and show() rebuilds shown, the view's bitmap, as the photo with the mask drawn over it
 * at partial opacity. Each touch and each removal ends with show(), so the screen follows bitmap
 * and mask.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Retouch screen. The user paints over an unwanted object, remove fills the painted pixels from
 * the pixels around them, and done hands the result to the edit screen.
 */
public class Blue_Bells_TouchRetouchActivity extends AppCompatActivity {
    ImageView img_back, img_done, img_remove, img_photo;
    DisplayMetrics metrics;
    int screenheight, screenwidth;
    // The photo, the painted area (opaque where painted) and what the screen shows: both together.
    Bitmap bitmap, mask, shown;
    Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG), overlay = new Paint();
    /**
     * Where the previous touch event was, so each move draws a line from there and a fast drag
     * leaves no gaps.
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_bells_activity_retouch);
        metrics = this.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
        img_back = findViewById(R.id.img_back);
        img_done = findViewById(R.id.img_done);
        img_remove = findViewById(R.id.img_remove);
        img_photo = findViewById(R.id.img_photo);

        LinearLayout.LayoutParams contLp = (LinearLayout.LayoutParams) img_back.getLayoutParams();
        contLp.width = screenwidth * 104 / 1080;
        contLp.height = screenheight * 104 / 1920;
        contLp.gravity = Gravity.CENTER;
        img_back.setLayoutParams(contLp);
        img_done.setLayoutParams(contLp);

        // Any failure to open or decode the Uri, including a null bitmap from decoding, lands in
        // the catch and closes the screen before mask and shown exist.
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            Bitmap photo = BitmapFactory.decodeStream(in);
            in.close();
            // Scaled down to the screen width and three quarters of its height.
            float scale = Math.min(1f, Math.min((float) screenwidth / photo.getWidth(),
                    screenheight * 0.75f / photo.getHeight()));
            // The scale never exceeds 1, so small photos keep their size. A 4000 x 3000 photo on a
            // 1080 x 1920 screen gets min(1080/4000 = 0.27, 1440/3000 = 0.48) = 0.27 and becomes
            // 1080 x 810. The result is copied to a mutable ARGB_8888 bitmap because removeObject
            // writes back into it with setPixels.
            bitmap = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale),
                    Math.round(photo.getHeight() * scale), true).copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // A new bitmap starts fully transparent, so only stroked pixels are nonzero in
        // removeObject's painted test.
        mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        shown = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The view is the photo's own size, so touch points are photo pixels.
        RelativeLayout.LayoutParams contLp1 = (RelativeLayout.LayoutParams) img_photo.getLayoutParams();
        contLp1.width = bitmap.getWidth();
        contLp1.height = bitmap.getHeight();
        img_photo.setLayoutParams(contLp1);
        img_photo.setImageBitmap(shown);

        brush.setColor(Color.RED);
        // Stroke width scales from 80 pixels at 1080 wide; with integer math, a 720-wide screen
        // gives 80*720/1080 = 53.
        brush.setStrokeWidth(80 * screenwidth / 1080);
        brush.setStrokeCap(Paint.Cap.ROUND);
        // Alpha 150 of 255 lets the photo show through the red strokes.
        overlay.setAlpha(150);

        img_photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Resetting the last point on ACTION_DOWN keeps a new stroke from joining the end
                // of the previous one.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                Canvas canvas = new Canvas(mask);
                // The circle makes a tap without movement still mark a round spot, because its
                // line has no length.
                canvas.drawCircle(event.getX(), event.getY(), brush.getStrokeWidth() / 2, brush);
                canvas.drawLine(lastX, lastY, event.getX(), event.getY(), brush);
                lastX = event.getX();
                lastY = event.getY();
                show();
                return true;
            }
        });
        img_remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeObject();
            }
        });
        img_done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the photo is handed on; strokes not yet removed are not part of it.
                Blue_Bells_Utill.bmp = bitmap;
                startActivity(new Intent(Blue_Bells_TouchRetouchActivity.this, Blue_Bells_Edit_Image.class));
            }
        });
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void show() {
        Canvas canvas = new Canvas(shown);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The mask goes through the overlay paint, so strokes appear semi-transparent above the
        // photo.
        canvas.drawBitmap(mask, 0, 0, overlay);
        img_photo.invalidate();
    }

    /**
     * Fills the painted pixels from the edge of the painted area inward: each pass gives every
     * painted pixel that touches unpainted ones the average of those, then counts it as unpainted.
     */
    void removeObject() {
        // For example, a painted pixel whose only unpainted neighbours have red 100 and 200 gets
        // red 150. A painted pixel with no unpainted neighbour waits for a later pass.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], painted = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(painted, 0, w, 0, 0, w, h);
        // hole marks pixels still to be filled. Any nonzero mask pixel counts, whatever its colour
        // or alpha.
        boolean[] hole = new boolean[w * h];
        for (int i = 0; i < hole.length; i++) {
            hole[i] = painted[i] != 0;
        }
        ArrayList<Integer> edge = new ArrayList<>();
        do {
            edge.clear();
            // Pixels filled during this scan stay marked as hole until the pass ends. Each pass
            // therefore reads only pixels that were unpainted or filled before it began, and the
            // fill moves inward one ring per pass.
            for (int i = 0; i < hole.length; i++) {
                if (!hole[i]) {
                    continue;
                }
                int x = i % w, y = i / w, r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int j = yy * w + xx;
                        if (!hole[j]) {
                            r += Color.red(pixels[j]);
                            g += Color.green(pixels[j]);
                            b += Color.blue(pixels[j]);
                            n++;
                        }
                    }
                }
                // n is zero only when the pixel and all its neighbours inside the image are still
                // hole.
                if (n > 0) {
                    // Integer division truncates the averages, and Color.rgb makes the filled
                    // pixel fully opaque.
                    pixels[i] = Color.rgb(r / n, g / n, b / n);
                    edge.add(i);
                }
            }
            for (int i : edge) {
                hole[i] = false;
            }
        } while (!edge.isEmpty());
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        // Clears the strokes so the next painting starts fresh over the filled photo.
        mask.eraseColor(Color.TRANSPARENT);
        show();
    }
}

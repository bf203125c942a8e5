/*
 * Starts the manifest's launcher activity as the host does and renders its window into a PNG file.
 * The static launch method resolves the launch intent through the package manager, loads the named
 * class and runs it through Robolectric's setup lifecycle. The test then draws the decor view into
 * a bitmap of the same size and writes it out.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** Starts the manifest's launcher activity as the host does and saves its screen to target/start.png. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null if the manifest declares no launcher activity; the next line would then
        // throw a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails with ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        View screen = launch().getWindow().getDecorView();
        // createBitmap throws if either size is zero, so this relies on setup having laid out the
        // view.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Relative to the working directory; the target directory must already exist, or the
        // stream cannot open.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

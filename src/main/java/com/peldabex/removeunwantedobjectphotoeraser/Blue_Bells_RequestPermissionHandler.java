/*
 * Checks each requested permission and asks the system only for the ones not yet granted. When
 * none are missing, it calls onSuccess at once. When a request is made, neither listener method is
 * called here, so the caller's own permission-result handling has to answer it.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/** Asks for the permissions not granted yet; onSuccess when all are granted. */
public class Blue_Bells_RequestPermissionHandler {

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }

    public void requestPermission(Activity activity, String[] permissions, int requestCode,
                                  RequestPermissionListener listener) {
        ArrayList<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        // An empty permissions array also counts as all granted.
        if (notGranted.isEmpty()) {
            listener.onSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, notGranted.toArray(new String[0]), requestCode);
        }
    }
}

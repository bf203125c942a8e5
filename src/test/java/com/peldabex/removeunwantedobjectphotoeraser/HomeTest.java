/*
 * Robolectric tests of the home screen, each starting from the activity that StartApp.launch
 * returns, with its start-up launches cleared. The click helper taps a view and returns the next
 * started activity. The pick helper taps the gallery button, checks that a pick intent went out,
 * clears it, and feeds back a result to see what that result opens. The tests cover button sizing
 * and the storage permission request, the hand-off of a picked photo to retouch, ignoring
 * cancelled or empty picks, share, rate with its fallback toast, the privacy page and the way back
 * from it, the publisher page, and back going to the launcher home.
 */
package com.peldabex.removeunwantedobjectphotoeraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");
    private Blue_Bells_MainActivity home;
    private ShadowActivity shadow;

    @Before
    public void startFromLauncher() throws Exception {
        home = (Blue_Bells_MainActivity) StartApp.launch();
        shadow = shadowOf(home);
        // Clears what launch started, so each test sees only the activities its own clicks start.
        shadow.clearNextStartedActivities();
    }

    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadow.getNextStartedActivity();
    }

    private Intent pick(int resultCode, Intent result) {
        home.findViewById(R.id.img_gallery).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Clears the picker so getNextStartedActivity returns only what the result starts, or
        // null.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(picker, resultCode, result);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void startSizesButtonsAndAsksForStorage() {
        int width = home.getResources().getDisplayMetrics().widthPixels;
        // 264 of the 1080-pixel design width; a 720-wide screen gives 264*720/1080 = 176.
        assertEquals(264 * width / 1080, home.findViewById(R.id.img_gallery).getLayoutParams().width);
        assertEquals(Blue_Bells_MainActivity.MY_PERMISSIONS_REQUEST_CODE,
                shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void pickedPhotoOpensRetouch() {
        Intent retouch = pick(Activity.RESULT_OK, new Intent().setData(PHOTO));
        assertEquals(Blue_Bells_TouchRetouchActivity.class.getName(), retouch.getComponent().getClassName());
        // The picked Uri must reach retouch unchanged as its intent data, which is where retouch
        // opens the photo from.
        assertEquals(PHOTO, retouch.getData());
    }

    @Test
    public void cancelledOrEmptyPickOpensNothing() {
        assertNull(pick(Activity.RESULT_CANCELED, new Intent().setData(PHOTO)));
        // A RESULT_OK answer with no intent must open nothing either.
        assertNull(pick(Activity.RESULT_OK, null));
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click(R.id.img_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The three parts are separated by tabs, and the store link ends with the app's own
        // package name.
        assertEquals("Download\tRemove Unwanted Object\tmarket://details?id=" + home.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreOrToastsWhenNothingCan() {
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), click(R.id.img_rate_app).getData());
        // checkActivities(true) makes starting an intent with no handler fail. The second rate tap
        // therefore starts nothing and shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(R.id.img_rate_app));
        assertEquals(home.getString(R.string.google_play_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyShowsThePolicyAndBackReturnsHome() throws Exception {
        Intent privacy = click(R.id.img_privacy);
        // Home finishes when privacy opens, which is why the web page's back starts home again.
        assertTrue(home.isFinishing());
        Blue_Bells_WebActivity page = Robolectric.buildActivity(Blue_Bells_WebActivity.class, privacy).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws if privacy_policy.html is not shipped.
        page.getAssets().open("privacy_policy.html").close();
        page.onBackPressed();
        assertEquals(Blue_Bells_MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensThePublisherPage() {
        Intent more = click(R.id.img_more_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(home.getString(R.string.more)), more.getData());
    }

    @Test
    public void backOpensTheLauncherHome() {
        home.onBackPressed();
        // Back leaves the app for the launcher instead of just finishing.
        assertTrue(shadow.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}

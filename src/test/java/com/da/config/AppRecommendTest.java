/*
 * Exercises the recommended-app screen against a local server rooted in a temporary folder. Setup
 * points the app's preferences at the server and serves an index naming one package with a
 * picture. Each test opens the screen through the launcher settings row, then checks what
 * installing, closing or tapping outside does to the card and to a later opening.
 */
package com.da.config;

import static server.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.da.config.activity.AppRecommendActivity;
import com.lib.request.PrefUtils;
import com.welrovan.os14.launcher.LauncherSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.LocalServer;

/** The recommended app, opened from the launcher's settings, as the ad configuration served by the stand-in server names it. */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void serveTheRecommendation() throws Exception {
        server = new LocalServer(folder.getRoot());
        // commit writes synchronously, so the server address is stored before any activity reads
        // it.
        context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).edit().putString(PrefUtils.serverKey, server.url()).commit();
        File json = new File(folder.getRoot(), "res.widgetres.example/recommend/index.json");
        json.getParentFile().mkdirs();
        // One node, giving the package to recommend and a picture fetched from this same server.
        java.nio.file.Files.write(json.toPath(), ("{\"nodes\":[{\"name\":\"promo.png\",\"packageName\":\"com.example.game\",\"resourceUrl\":\""
                + server.url() + "media/promo.png\"}],\"version\":\"1\"}").getBytes());
        new File(folder.getRoot(), "media").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "media/promo.png"))) {
            // A 6 by 4 picture, so its width of 6 identifies it once shown.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the screen with the intent the settings row itself carries, so the launcher's own
     * wiring is used.
     */
    private AppRecommendActivity open() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        Intent row = setting.findPreference("pref_recommend_app").getIntent();
        return Robolectric.buildActivity(AppRecommendActivity.class, row).setup().get();
    }

    @Test
    public void theServedAppShowsItsPictureAndInstallOpensItsStorePageOnce() throws Exception {
        AppRecommendActivity screen = open();
        waitFor(() -> screen.mediaView.imageView.getDrawable() != null);
        // The picture arrives asynchronously, and its intrinsic width of 6 proves it is the served
        // file.
        assertEquals(6, screen.mediaView.imageView.getDrawable().getIntrinsicWidth());
        ((ViewGroup) screen.nativeView.getChildAt(0)).getChildAt(1).performClick();
        // Install opens the store details page for the node's package.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", store.getDataString());
        // Clicked once, it is not recommended again.
        AppRecommendActivity again = open();
        // Waits on the server's request count, since the expected outcome is an absence, then runs
        // what the responses posted to the main thread.
        waitFor(() -> server.requests.size() >= 3);
        ShadowLooper.idleMainLooper();
        // Once installed from, the package is not offered again: nothing is kept in recommendInfo
        // and the card stays hidden.
        assertNull(again.recommendInfo);
        assertEquals(View.GONE, again.nativeView.getVisibility());
    }

    @Test
    public void theCardsCloseHidesItAndATapBesideItClosesTheScreen() throws Exception {
        AppRecommendActivity screen = open();
        waitFor(() -> screen.nativeView.getVisibility() == View.VISIBLE);
        screen.nativeView.getChildAt(1).performClick();
        // The card's close button hides the card only.
        assertEquals(View.GONE, screen.nativeView.getVisibility());
        ((View) screen.nativeView.getParent()).performClick();
        assertTrue(screen.isFinishing());
        // Closing and leaving keep the loaded recommendation, unlike an install click.
        assertNotNull(screen.recommendInfo);
    }
}

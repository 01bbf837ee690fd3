/*
 * Robolectric tests that start PreviewActivity with an item in the "extra_wallpaper_item" extra
 * and check its speed bar, parallax bar and Apply button. Each bar is checked on the live view and
 * then on a preview opened later, so values written when the finger lifts carry over. The Apply
 * tests go through apply, which returns only once the button is enabled again. They then read the
 * toast, the shadow WallpaperManager's system bitmap and any activity started. withPicture writes
 * a real PNG, so the item has a thumbnail that can be decoded.
 */
package com.liveeffectlib.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.MainLooperWait.waitFor;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import com.parallax.compat.ParallaxWallpaperActivity;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * Opens the preview and taps Apply: the picture is set off the UI thread, so the button waits,
     * then TaskRunnable 0 tells the result and the button is enabled again.
     */
    private PreviewActivity apply(WallpaperItem item) throws InterruptedException {
        PreviewActivity activity = open(item);
        activity.findViewById(R.id.apply_button).performClick();
        // Checking right after the click, before any waiting, shows the click itself disables the
        // button.
        assertFalse(activity.findViewById(R.id.apply_button).isEnabled());
        // Waiting on the button, not on a fixed delay, works on success and on failure alike;
        // applyWithoutAPictureFails relies on that to get its activity back.
        waitFor(() -> activity.findViewById(R.id.apply_button).isEnabled());
        return activity;
    }

    private PreviewActivity open(WallpaperItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("extra_wallpaper_item", item);
        // setup() runs create, start and resume, so the layout and the bars' listeners exist
        // before a test touches them.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void speedBarSetsZeroToTwiceTheSpeedAndKeepsIt() {
        PreviewActivity activity = open(new VideoItem("clip"));
        SeekBar bar = activity.findViewById(R.id.speed_bar);
        // Speed is progress over 50: 50 gives 1.0, 100 gives 2.0 and 25 gives 0.5.
        assertEquals(50, bar.getProgress());
        bar.setProgress(100);
        assertEquals(2.0f, activity.videoView.getPlayer().speed, 0.001f);
        bar.setProgress(0);
        // At 0 the value is read from playbackSpeed, not from the player.
        assertEquals(0f, activity.playbackSpeed, 0.001f);
        bar.setProgress(25);
        assertEquals(0.5f, activity.videoView.getPlayer().speed, 0.001f);
        // setProgress fires only onProgressChanged, so the listener's onStopTrackingTouch is
        // called directly; that is the step the next open's check depends on.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Saved to the item's config: the next preview starts at that speed.
        PreviewActivity again = open(new VideoItem("clip"));
        // The item has the same name "clip", and 0.5 times 50 gives back progress 25.
        assertEquals(0.5f, again.playbackSpeed, 0.001f);
        assertEquals(25, ((SeekBar) again.findViewById(R.id.speed_bar)).getProgress());
    }

    @Test
    public void parallaxBarTiltsThePreviewAndIsKeptWhenLetGo() {
        // The store's 3D screen, open behind, shows the wallpaper's parallax layers.
        ParallaxWallpaperActivity parallax = Robolectric.buildActivity(ParallaxWallpaperActivity.class).setup().get();
        // The parallax screen's content holds the GL view as its first child; the cast fails if
        // anything else is put there.
        LiveEffectGLSurfaceView layers = (LiveEffectGLSurfaceView) ((ViewGroup) parallax.findViewById(android.R.id.content)).getChildAt(0);
        // Sensitivity is progress over 100, so the default 0.5 matches progress 50 and 80 gives
        // 0.8.
        assertEquals(0.5f, layers.sensitivity, 0.001f);
        PreviewActivity activity = open(new WallpaperItem("layers"));
        SeekBar bar = activity.findViewById(R.id.parallax_bar);
        assertEquals(50, bar.getProgress());
        bar.setProgress(80);
        assertEquals(0.8f, activity.surfaceView.sensitivity, 0.001f);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Let go, the setting is broadcast (action_parallax_sensitivity_change) and the layer follows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.8f, layers.sensitivity, 0.001f);
        // A different item also opens at 80, so this value is one shared setting, unlike the video
        // speed, which the test keys by item name.
        assertEquals(0.8f, ((SeekBar) open(new WallpaperItem("other")).findViewById(R.id.parallax_bar)).getProgress() / 100f, 0.001f);
    }

    private static WallpaperItem withPicture(String name) throws Exception {
        File thumbnail = File.createTempFile("thumb", ".png");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            // An 8 by 8 ARGB PNG is enough for a bitmap to decode; PNG ignores the quality of 100.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperItem item = new WallpaperItem(name);
        item.thumbnailPath = thumbnail.getPath();
        return item;
    }

    @Test
    public void applySetsThePreviewAsWallpaper() throws Exception {
        PreviewActivity activity = apply(withPicture("aurora"));
        assertEquals(activity.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        // The thumbnail is shown too, once Glide has loaded it.
        for (int i = 0; i < 200 && activity.previewImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.previewImage.getDrawable());
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The shadow keeps the bitmap handed to WallpaperManager for the system flag; null would
        // mean Apply never set one.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void applyWhileTheLiveServiceRunsStartsTheAppAgain() throws Exception {
        // create() alone is enough for the service to count as running while Apply works.
        ServiceController<LiveWallpaperServices> service = Robolectric.buildService(LiveWallpaperServices.class).create();
        try {
            PreviewActivity activity = apply(withPicture("aurora"));
            // With the live service up, the preview does not stay open: it finishes and starts the
            // app's own launch intent.
            assertTrue(activity.isFinishing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).getComponent(),
                    started.getComponent());
        } finally {
            // Destroyed in finally, so a failed assertion cannot leave the service alive for later
            // tests.
            service.destroy();
        }
    }

    @Test
    public void applyWithoutAPictureFails() throws Exception {
        // This item has no thumbnailPath, yet apply still returns, because the button is enabled
        // again after a failure too.
        PreviewActivity activity = apply(new WallpaperItem("empty"));
        assertEquals(activity.getString(R.string.live_effect_apply_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}

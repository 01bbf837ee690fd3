/*
 * A wallpaper service whose engine draws about every 16ms on the main thread while visible. Each
 * frame paints black, then the light band (only when not the live effect), then the RGB effect,
 * then any falling pictures. Each time the wallpaper becomes visible the engine rereads the saved
 * preferences. For the live effect it also decodes the chosen pictures on a background thread and
 * swaps them in on the main thread. onCreate and onDestroy flip a static running flag through
 * setRunning, which subclasses redirect.
 */
package com.liveeffectlib.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.RgbLightView;

import java.util.ArrayList;

import app.listeners.RgbEffectRenderer;
import app.listeners.RgbLightRenderer;

/**
 * The RGB light as the wallpaper: the light band and the effect running round the screen's edge, as
 * RGBLightSettingActivity saved them ("rgb_light"). The live effect (GlLiveWallpaperServices) draws
 * the effect of "live_effect" and the picture effect's pictures instead of the band.
 */
public class LiveWallpaperServices extends WallpaperService {
    // Read by the preview's apply: while the service runs, the app restarts to show the new one.
    public static boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        // setRunning can be overridden, so each subclass marks only its own flag.
        setRunning(true);
    }

    @Override
    public void onDestroy() {
        setRunning(false);
        super.onDestroy();
    }

    protected void setRunning(boolean running) {
        LiveWallpaperServices.running = running;
    }

    /** True for the live effect, which the breath light and the picture effect set. */
    protected boolean isLiveEffect() {
        return false;
    }

    @Override
    public Engine onCreateEngine() {
        // Each engine keeps its own renderers, settings and pictures.
        return new EffectEngine();
    }

    public final class EffectEngine extends Engine implements Runnable {
        // The renderer measures and invalidates a view; this one only carries the surface's size.
        private final View frame = new View(LiveWallpaperServices.this);
        public final RgbEffectRenderer effect = new RgbEffectRenderer(frame);
        /**
         * The band is drawn through this view's renderer, and setParams on the view reaches that
         * renderer.
         */
        public final RgbLightView light = new RgbLightView(LiveWallpaperServices.this, null);
        // The picture effect: its pictures (size px square), how many fly and how fast (px a frame).
        public final ArrayList<Bitmap> pictures = new ArrayList<>();
        public int count, size, speed;
        /**
         * Frames, and the swap to newly decoded pictures, both run on the main looper, so pictures
         * is only changed on the thread that draws it.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean visible;
        // The pictures and size last decoded: they are decoded again only when these change.
        private String decodedPictures = "";

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Laying out both views gives the renderers the surface's size before the frame that
            // follows.
            frame.layout(0, 0, width, height);
            light.layout(0, 0, width, height);
            run();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // A pending frame is dropped first. If hidden, the loop ends there; if shown, the
            // settings are reread and a frame is drawn at once, and that frame schedules the next.
            handler.removeCallbacks(this);
            if (visible) {
                readSettings();
                run();
            }
        }

        /** Takes the settings their screens saved last. */
        public void readSettings() {
            // The same keys are read from a different file depending on which wallpaper this is.
            SharedPreferences prefs = getSharedPreferences(isLiveEffect() ? "live_effect" : "rgb_light", MODE_PRIVATE);
            effect.setEffectType(prefs.getInt("effect_type", 0));
            effect.speedLevel = prefs.getInt("speed_level", 50);
            // The effect is refreshed after its type and speed level are set.
            effect.refreshEffect();
            effect.scaleRatio = prefs.getFloat("scale_ratio", 1f);
            int[] colors = RGBLightSettingActivity.colors(prefs.getString("colors", ""));
            // When colors gives back null, the effect keeps its earlier colours and strength.
            if (colors != null) effect.setColors(prefs.getInt("strength", 10), colors);
            RgbLightRenderer band = light.getRenderer();
            band.value = prefs.getInt("value", 100);
            band.brightness = prefs.getInt("brightness", 100);
            band.saturation = prefs.getInt("saturation", 100);
            band.hue = prefs.getInt("hue", 0);
            band.width = prefs.getInt("width", 12);
            band.height = prefs.getInt("height", 30);
            band.sizeEnabled = prefs.getBoolean("size_enabled", false);
            band.setDuration(prefs.getInt("duration", 3000));
            // The notch width and mode are forwarded to the band's renderer.
            light.setParams(prefs.getInt("notch_width", 100), prefs.getInt("notch_mode", 0));
            // The picture effect is the live effect's; its pictures are decoded off the main thread,
            // and only when they (or their size) changed.
            if (!isLiveEffect()) return;
            SharedPreferences picture = getSharedPreferences("picture_effect", MODE_PRIVATE);
            float density = getResources().getDisplayMetrics().density;
            count = picture.getInt("particle_count", 20);
            // Picture size is in dp and is turned into pixels with a floor of 1: 24dp at density 3
            // gives 72px.
            size = Math.max(1, Math.round(picture.getInt("particle_size", 24) * density));
            speed = picture.getInt("particle_speed", 5);
            String paths = picture.getString("pictures", "");
            // The key joins the pixel size and the path list, so changing either one starts a new
            // decode.
            String wanted = size + "\n" + paths;
            if (wanted.equals(decodedPictures)) return;
            // The key is stored before decoding starts, and the result check on the main thread
            // compares against it.
            decodedPictures = wanted;
            // Copying the size fixes it for this decode, even if a later readSettings changes the
            // field.
            int side = size;
            new Thread(() -> {
                ArrayList<Bitmap> decoded = new ArrayList<>();
                for (String path : paths.split("\n")) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) continue;
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, side, side, true);
                    // createScaledBitmap may give back the same bitmap, so the original is
                    // recycled only when a new one was made. Files that fail to decode are
                    // skipped.
                    if (scaled != bitmap) bitmap.recycle();
                    decoded.add(scaled);
                }
                // Only the last asked for is shown.
                handler.post(() -> {
                    // If readSettings asked for different pictures meanwhile, decodedPictures no
                    // longer matches and this older result is dropped.
                    if (!wanted.equals(decodedPictures)) return;
                    pictures.clear();
                    pictures.addAll(decoded);
                });
            }).start();
        }

        @Override
        public void onDestroy() {
            visible = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                if (!isLiveEffect()) light.getRenderer().draw(canvas);
                effect.draw(canvas);
                // The pictures fall from the top, spread across the screen, each a share of the way on.
                long frames = SystemClock.uptimeMillis() / 16;
                // The fall distance is the canvas height plus one picture, so each picture starts
                // fully above the top and leaves fully below the bottom.
                int height = canvas.getHeight() + size;
                // No pictures, or a count of 0, draws nothing, so the division by count below
                // never runs with zero.
                for (int i = 0; !pictures.isEmpty() && i < count; i++) {
                    // The fractional part of i × 0.618 spreads the pictures across the width (0,
                    // 0.618, 0.236, 0.854, …). Subtracting size keeps each one inside the right
                    // edge.
                    float x = (i * 0.618f % 1f) * (canvas.getWidth() - size);
                    // Each picture starts i/count of the way down and wraps at the fall distance.
                    // With a 2000px canvas, 72px pictures and count 20, the fall distance is 2072
                    // and picture 1 starts 103px ahead of picture 0.
                    float y = (frames * speed + (long) i * height / count) % height - size;
                    // When count exceeds the number of pictures, the pictures are reused in turn.
                    canvas.drawBitmap(pictures.get(i % pictures.size()), x, y, null);
                }
                holder.unlockCanvasAndPost(canvas);
            }
            // A hidden or destroyed engine does not reschedule, which ends the loop.
            if (visible) handler.postDelayed(this, 16);
        }
    }
}

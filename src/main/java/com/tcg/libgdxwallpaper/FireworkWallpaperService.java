/*
 * A wallpaper engine that draws a FireworkScene about every 16ms on the main thread while visible.
 * Each time it becomes visible it reloads the background from the "firework_bg_url" default
 * preference.
 */
package com.tcg.libgdxwallpaper;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** The firework wallpaper, over the background the firework screen saved ("firework_bg_url"). */
public final class FireworkWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new FireworkEngine();
    }

    private final class FireworkEngine extends Engine implements Runnable {
        private final FireworkScene scene = new FireworkScene();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean visible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // A pending frame is dropped first, so hiding the wallpaper ends the loop and showing
            // it starts one fresh frame.
            handler.removeCallbacks(this);
            if (visible) {
                // keep is false because the wallpaper only displays the saved background and does
                // not record it.
                scene.setBackground(PreferenceManager.getDefaultSharedPreferences(FireworkWallpaperService.this)
                        .getString("firework_bg_url", null), false);
                run();
            }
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
                scene.draw(canvas, canvas.getWidth(), canvas.getHeight());
                holder.unlockCanvasAndPost(canvas);
            }
            // Only a visible engine schedules the next frame; onDestroy clears the flag and any
            // pending frame.
            if (visible) handler.postDelayed(this, 16);
        }
    }
}

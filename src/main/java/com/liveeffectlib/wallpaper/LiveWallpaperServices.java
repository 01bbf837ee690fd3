package com.liveeffectlib.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;

import app.listeners.RgbEffectRenderer;

/** The live effect as the wallpaper: the light band running round the screen's edge. */
public class LiveWallpaperServices extends WallpaperService {
    // Read by the preview's apply: while the service runs, the app restarts to show the new one.
    public static boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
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

    @Override
    public Engine onCreateEngine() {
        return new EffectEngine();
    }

    private final class EffectEngine extends Engine implements Runnable {
        // The renderer measures and invalidates a view; this one only carries the surface's size.
        private final View frame = new View(LiveWallpaperServices.this);
        private final RgbEffectRenderer effect = new RgbEffectRenderer(frame);
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean visible;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            frame.layout(0, 0, width, height);
            run();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            handler.removeCallbacks(this);
            if (visible) run();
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
                effect.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
            if (visible) handler.postDelayed(this, 16);
        }
    }
}

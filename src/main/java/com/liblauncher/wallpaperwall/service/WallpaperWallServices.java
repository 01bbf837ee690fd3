/*
 * A live wallpaper service whose engine repaints in full when the system asks for a redraw or the
 * wallpaper becomes visible, and does nothing in between. Every draw lists the store's files again
 * and decodes each tile again through the preview screen's static helpers.
 */
package com.liblauncher.wallpaperwall.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;

import java.io.File;
import java.util.ArrayList;

/** The wallpaper wall as a live wallpaper: the store's set wallpapers drawn as a grid of tiles, three across. */
public final class WallpaperWallServices extends WallpaperService {
    static final int COLUMNS = 3;

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) draw(getSurfaceHolder());
            }
        };
    }

    static void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null when the surface is not ready, so the frame is skipped and nothing
        // is posted.
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.BLACK);
            ArrayList<File> files = WallpaperWallPreviewActivity.listWallpapers();
            int side = canvas.getWidth() / COLUMNS;
            Rect cell = new Rect();
            // Tiles repeat until the screen is full.
            for (int i = 0; !files.isEmpty() && (i / COLUMNS) * side < canvas.getHeight(); i++) {
                Bitmap tile = WallpaperWallPreviewActivity.tile(files.get(i % files.size()), side);
                // A file that fails to decode leaves its cell black, and the index still advances.
                if (tile == null) continue;
                int size = Math.min(tile.getWidth(), tile.getHeight());
                int x = (tile.getWidth() - size) / 2, y = (tile.getHeight() - size) / 2;
                cell.set((i % COLUMNS) * side, (i / COLUMNS) * side, (i % COLUMNS + 1) * side, (i / COLUMNS + 1) * side);
                canvas.drawBitmap(tile, new Rect(x, y, x + size, y + size), cell, null);
            }
        } finally {
            // Posted even if decoding throws, so the surface is not left locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}

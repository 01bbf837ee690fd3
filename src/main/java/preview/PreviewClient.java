/*
 * Turns a request bundle into a frame: parseSize reads the grid from "name", and renderPreview
 * locks the surface, clears it and draws one rounded square per cell. It then posts the frame and
 * marks the bundle with the outcome.
 */
package preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Surface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Draws a grid size's preview, a home screen of cols × rows icon cells, into the surface a
 * request bundle carries (see SurfaceViews.createRequestBundle).
 */
public final class PreviewClient {
    /**
     * One background thread, so preview renders queued on it run one after another.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final Context context;

    public PreviewClient(Context context) {
        this.context = context;
    }

    /** "5x6" gives {5, 6}. */
    public static int[] parseSize(String name) {
        String[] parts = name.split("x");
        // A name without "x", or with parts that are not numbers, throws instead of returning a
        // size.
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /** Returns the request with "rendered" set, false when the surface was gone. */
    public Bundle renderPreview(Bundle request) {
        Surface surface = request.getParcelable("surface");
        // The request must also carry "name", because createRequestBundle puts only the surface,
        // width and height.
        int[] size = parseSize(request.getString("name"));
        boolean rendered = surface != null && surface.isValid();
        if (rendered) {
            int width = request.getInt("width");
            int height = request.getInt("height");
            Canvas canvas = surface.lockCanvas(null);
            // Clears the surface's previous contents so only this grid shows.
            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xCCFFFFFF);
            float cellW = width / (float) size[0];
            // Rows plus one bands leave the bottom band empty; with width 1000, height 1400 and
            // 5x6, cells are 200 by 200 and icons are 120 wide with corners of 30.
            float cellH = height / (float) (size[1] + 1);
            float icon = Math.min(cellW, cellH) * 0.6f;
            for (int y = 0; y < size[1]; y++) {
                for (int x = 0; x < size[0]; x++) {
                    float cx = cellW * (x + 0.5f);
                    float cy = cellH * (y + 0.5f);
                    canvas.drawRoundRect(cx - icon / 2, cy - icon / 2, cx + icon / 2, cy + icon / 2, icon / 4, icon / 4, paint);
                }
            }
            surface.unlockCanvasAndPost(canvas);
        }
        request.putBoolean("rendered", rendered);
        return request;
    }
}

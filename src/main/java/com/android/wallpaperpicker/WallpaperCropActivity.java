/*
 * Displays an image URI centre-cropped to full screen and, when asked, writes the part that
 * matches the display's shape as the wallpaper. onCreate builds the views in code and calls
 * loadImage, which runs a CropTask on the shared single-thread executor and posts a delayed
 * progress check. onLoaded receives the result, drops stale or late results by comparing against
 * cropTask, and shows the bitmap. setWallpaper crops and scales that bitmap on the same executor,
 * so it queues behind any load still running. It then returns to the UI thread either to finish or
 * to re-enable the button.
 */
package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task2.CaseRunnable;
import app.task2.TaskRunnable;
import crop.CropResult;
import crop.CropTask;
import util.CropUtils;

/**
 * Shows the picked image (the intent's data) as it will fill the screen and sets it as the
 * wallpaper: the part that covers the display, taken from the centre.
 */
public final class WallpaperCropActivity extends AppCompatActivity {
    /**
     * One worker thread is shared by every instance, so loads and wallpaper writes run in the
     * order they are submitted and never overlap.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ImageView cropView;
    /** The set-wallpaper button, enabled once the image has loaded. */
    public View setButton;
    /** Shown while the first load is being prepared. */
    public View loadingIndicator;
    public View progressView;
    /** The newest load; an older one finishing late is ignored. */
    public CropTask cropTask;
    public Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Without image data there is nothing to show, so the activity closes before any view is
        // built.
        if (uri == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        this.cropView = new ImageView(this);
        this.cropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT, so the image fills the root; the -2 used below is WRAP_CONTENT.
        root.addView(this.cropView, new FrameLayout.LayoutParams(-1, -1));
        this.progressView = new ProgressBar(this);
        this.progressView.setVisibility(View.GONE);
        root.addView(this.progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button set = new Button(this);
        set.setText(R.string.set_wallpaper);
        // Starts disabled because setWallpaper reads bitmap, which only a successful onLoaded
        // assigns.
        set.setEnabled(false);
        set.setOnClickListener(v -> setWallpaper());
        this.setButton = set;
        root.addView(set, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        loadImage(uri, null, false);
    }

    /** Loads the image; the progress shows only if the load takes longer than a second. */
    public void loadImage(Uri uri, Runnable onLoad, boolean moveToLeft) {
        CropTask task = new CropTask(this, uri, onLoad);
        // The task is stored before it runs so that onLoaded can recognise it. A second call
        // replaces it, and the first task's result is then dropped.
        this.cropTask = task;
        // The posted runnable receives this task and runs on the UI thread after 1000 ms, while
        // the load itself runs on the executor.
        this.progressView.postDelayed(new TaskRunnable(7, task, this), 1000);
        executor.execute(task);
    }

    public void onLoaded(CropTask task, CropResult result) {
        // Identity check: a result from a replaced task, or one that arrives after finish(), is
        // ignored. Clearing cropTask afterwards means a second delivery of the same result is
        // ignored as well.
        if (task != this.cropTask || isFinishing()) {
            return;
        }
        this.cropTask = null;
        this.progressView.setVisibility(View.GONE);
        // Status 2 is the only case that stores and shows the bitmap and runs the caller's onLoad.
        // Results with any other status still reach the CaseRunnable below.
        if (result.status == 2) {
            this.bitmap = result.bitmap;
            this.cropView.setImageBitmap(result.bitmap);
            if (task.onLoad != null) {
                task.onLoad.run();
            }
        }
        // Set enabled, or a toast and the screen closes (CaseRunnable's crop-result case).
        new CaseRunnable(9, result, this).run();
    }

    /** Sets the centre part of the image that covers the display, on home and lock screen. */
    void setWallpaper() {
        // Disabled at once so that a second tap cannot queue a second write while this one runs.
        this.setButton.setEnabled(false);
        // Captured on the UI thread, so the background job keeps working on this bitmap even if a
        // later load replaces the field.
        Bitmap full = this.bitmap;
        Point display = CropUtils.screenSize(getResources(), null);
        executor.execute(() -> {
            // The region comes from the image and display sizes. It is cut out and then scaled,
            // with filtering, to exactly display.x by display.y pixels.
            Rect crop = CropUtils.centerCropRect(new Point(full.getWidth(), full.getHeight()), display);
            Bitmap scaled = Bitmap.createScaledBitmap(
                    Bitmap.createBitmap(full, crop.left, crop.top, crop.width(), crop.height()), display.x, display.y, true);
            boolean done;
            try {
                WallpaperManager.getInstance(this).setBitmap(scaled);
                done = true;
            } catch (Exception e) {
                done = false;
            }
            // A fresh local copy is needed because the lambda below cannot capture done, which is
            // assigned in two branches.
            boolean ok = done;
            runOnUiThread(() -> {
                // On success the activity returns RESULT_OK and closes. On failure a long toast
                // shows and the button is enabled again, so the user can retry.
                if (ok) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, R.string.set_wallpaper_error_message, Toast.LENGTH_LONG).show();
                    this.setButton.setEnabled(true);
                }
            });
        });
    }
}

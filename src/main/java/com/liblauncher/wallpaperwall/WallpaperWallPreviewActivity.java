/*
 * Builds its views in code through Binding and shows a three-column grid of the files in
 * WallpaperSetActivity.SAVE_DIR. The file list is read on a new thread and copied into wallpapers
 * on the main thread, where a DispatchTask then runs; the adapter reads wallpapers by position.
 * listWallpapers and tile are static and also serve WallpaperWallServices, so the grid and the
 * live wallpaper show the same files in the same order.
 */
package com.liblauncher.wallpaperwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.click.ActionClickListener;
import app.click.ActionClickListener3;
import app.task.DispatchTask;
import task2.WallpaperPreviewHolder;

/**
 * The wallpaper wall: the wallpapers set from the store (WallpaperSetActivity.SAVE_DIR), shown as the
 * tiles that WallpaperWallServices draws on the home screen; "set" applies that live wallpaper.
 */
public final class WallpaperWallPreviewActivity extends AppCompatActivity {
    /**
     * Changed only on the main thread: the loader thread builds its own list and hands it over
     * through runOnUiThread.
     */
    public final ArrayList<File> wallpapers = new ArrayList<>();
    public Binding binding;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** The screen's views; the list knows whether its files have been read. */
    public static final class Binding {
        public final View root;
        public final ProgressBar loadingView;
        public final TextView countText;
        public final WallpaperList wallpaperList;
        public final Button backButton;
        public final Button setButton;

        Binding(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            backButton = new Button(context);
            backButton.setText(android.R.string.cancel);
            countText = new TextView(context);
            countText.setGravity(android.view.Gravity.CENTER);
            setButton = new Button(context);
            setButton.setText(R.string.wallpaper_wall_apply);
            bar.addView(backButton);
            bar.addView(countText, new LinearLayout.LayoutParams(0, -1, 1));
            bar.addView(setButton);
            root.addView(bar);
            loadingView = new ProgressBar(context);
            root.addView(loadingView);
            wallpaperList = new WallpaperList(context);
            root.addView(wallpaperList, new LinearLayout.LayoutParams(-1, 0, 1));
            this.root = root;
        }
    }

    /** The tiles; once loaded with none, it says that the wall is empty. */
    public static final class WallpaperList extends RecyclerView {
        /**
         * Starts false, so an empty grid draws no message until something marks it loaded.
         */
        public final LoadState state = new LoadState();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WallpaperList(Context context) {
            super(context);
            // A ViewGroup skips onDraw by default; clearing this flag lets the empty message be
            // drawn.
            setWillNotDraw(false);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(Color.GRAY);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Drawn over the children, centred and a third of the way down; a null adapter counts
            // as empty.
            if (state.loaded && (getAdapter() == null || getAdapter().getItemCount() == 0)) {
                canvas.drawText(getContext().getString(R.string.wallpaper_wall_set), getWidth() / 2f, getHeight() / 3f, paint);
            }
        }
    }

    public static final class LoadState {
        public boolean loaded;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(this);
        setContentView(binding.root);
        binding.wallpaperList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Cells are a third of the list wide and half its width tall: on a 1080 px list,
                // 360 by 540.
                image.setLayoutParams(new RecyclerView.LayoutParams(-1, parent.getWidth() / 2));
                return new RecyclerView.ViewHolder(image) { };
            }

            // Each bind decodes the file again on the main thread through tile, at about 256 px on
            // the longer side. A file that fails to decode gives a null bitmap and an empty cell.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(tile(wallpapers.get(position), 256));
            }

            @Override
            public int getItemCount() {
                return wallpapers.size();
            }
        };
        binding.wallpaperList.setAdapter(adapter);
        binding.backButton.setOnClickListener(new ActionClickListener(this, 7));
        binding.setButton.setOnClickListener(new ActionClickListener3(this, 8));
        new Thread(() -> {
            ArrayList<File> files = listWallpapers();
            runOnUiThread(() -> {
                // Clearing first makes the hand-over a full replacement rather than an append.
                wallpapers.clear();
                wallpapers.addAll(files);
                new DispatchTask(new WallpaperPreviewHolder(this), 10).run();
            });
        }).start();
    }

    /** The store's set wallpapers, newest first. */
    public static ArrayList<File> listWallpapers() {
        ArrayList<File> list = new ArrayList<>();
        File[] files = WallpaperSetActivity.SAVE_DIR.listFiles();
        // listFiles gives null when the directory is missing or unreadable, which yields an empty
        // list.
        if (files != null) {
            // Sorted by modified time, newest first; subdirectories are then skipped.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                if (file.isFile()) list.add(file);
            }
        }
        return list;
    }

    /** The image scaled down so that its longer side is about maxSide pixels. */
    public static Bitmap tile(File file, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Example: a 4000x3000 image with maxSide 256 gives 4000/256 = 15, which the decoder
        // rounds down to a power of two, 8, for 500x375. The longer side thus stays at least
        // maxSide, up to about twice it. For a file that is not an image, outWidth and outHeight
        // are -1, the sample is 1, and the second decode returns null.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / maxSide);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}

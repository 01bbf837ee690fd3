/*
 * Pages through the wallpapers in the "wallpapers" extra, starting at "position", or at the saved
 * position after recreation. A wallpaper with no path gets one under files/store_wallpapers, named
 * by its id or its name. A thumbnail path in the cache is built from that file name. Whether the
 * path's file exists sets the button's state. onButtonClick either opens WallpaperSetActivity for
 * a kept wallpaper or starts a Glide preload whose DetailDownloadCallback gets the page, the
 * button, this activity and the position.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.io.File;
import java.util.ArrayList;

import app.themestore.ui.DetailDownloadCallback;
import app.themestore.ui.PreviewPagerAdapter;
import model.WallpaperData;
import preview.PreviewHolder;

/**
 * Store wallpapers ("wallpapers", from "position") one per page. The button downloads the shown
 * one (kept as its wallpaper's file), then opens the set screen with it.
 */
public final class WallpaperDetailPagerActivity extends AppCompatActivity {
    public ArrayList<WallpaperData> wallpapers;
    public ViewPager viewPager;
    public final ArrayList<WallpaperPreviewItemView> pages = new ArrayList<>();
    public DownloadProgressButton downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpapers = (ArrayList<WallpaperData>) getIntent().getSerializableExtra("wallpapers");
        File dir = new File(getFilesDir(), "store_wallpapers");
        for (WallpaperData wallpaper : wallpapers) {
            if (wallpaper.path == null) {
                // Id "w7" gives files/store_wallpapers/w7.jpg; a null id falls back to the name,
                // and if that is null too the file is "null.jpg". Paths already set are kept.
                wallpaper.path = new File(dir, (wallpaper.id != null ? wallpaper.id : wallpaper.name) + ".jpg").getPath();
            }
            if (wallpaper.thumbPath == null) {
                // Thumbnail path is built from the file name with a prefix: w7.jpg becomes
                // thumb_w7.jpg in the cache dir.
                wallpaper.thumbPath = new File(getCacheDir(), "thumb_" + new File(wallpaper.path).getName()).getPath();
            }
            WallpaperPreviewItemView page = new WallpaperPreviewItemView(this);
            page.bind(wallpaper);
            pages.add(page);
        }
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        // The adapter gets a copy of pages, so later changes to pages don't reach it.
        viewPager.setAdapter(new PreviewPagerAdapter(new ArrayList<>(pages)));
        // A rotation keeps the wallpaper swiped to.
        viewPager.setCurrentItem(savedInstanceState != null ? savedInstanceState.getInt("position") : getIntent().getIntExtra("position", 0));
        root.addView(viewPager);
        downloadButton = new DownloadProgressButton(this, null);
        downloadButton.setOnClickListener(v -> onButtonClick());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showState(position);
            }
        });
        root.addView(downloadButton, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // onPageSelected does not fire for the starting item, so the first page's state is set
        // here, once the button exists.
        showState(viewPager.getCurrentItem());
    }

    /** The button reads what a tap does: Set for a kept wallpaper (state 3), else Download. */
    public void showState(int position) {
        // Checks the file on every page change, so a wallpaper downloaded earlier shows as kept
        // when swiped back to.
        boolean kept = new File(wallpapers.get(position).path).exists();
        downloadButton.setState(kept ? 3 : 0);
        downloadButton.setText(kept ? R.string.themestore_set : R.string.themestore_download);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", viewPager.getCurrentItem());
    }

    /** Downloads the shown wallpaper; once it is kept (state 3) a tap opens the set screen with it. */
    public void onButtonClick() {
        int position = viewPager.getCurrentItem();
        // State 1 means a download is running, so taps during it do nothing.
        if (downloadButton.state == 3) {
            // The wallpaper passed on carries the path filled in during onCreate.
            startActivity(new Intent(this, WallpaperSetActivity.class).putExtra("wallpaper_data", wallpapers.get(position)));
        } else if (downloadButton.state != 1) {
            downloadButton.setState(1);
            // preload fetches through Glide with no view target; DetailDownloadCallback handles
            // the result.
            Glide.with(this).load(wallpapers.get(position).url)
                    .listener(new DetailDownloadCallback(new PreviewHolder(pages.get(position)), downloadButton, this, position))
                    .preload();
        }
    }
}

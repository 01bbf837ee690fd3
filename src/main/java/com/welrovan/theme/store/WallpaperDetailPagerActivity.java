package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.io.File;
import java.util.ArrayList;

import app.themestore.ui.PreviewPagerAdapter;
import model.WallpaperData;

/**
 * Store wallpapers ("wallpapers", from "position") one per page. Each page's image is kept as its
 * wallpaper's file once loaded; "set" opens the set screen with the shown one.
 */
public final class WallpaperDetailPagerActivity extends AppCompatActivity {
    public ArrayList<WallpaperData> wallpapers;
    public ViewPager viewPager;
    public final ArrayList<WallpaperPreviewItemView> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpapers = (ArrayList<WallpaperData>) getIntent().getSerializableExtra("wallpapers");
        File dir = new File(getFilesDir(), "store_wallpapers");
        for (WallpaperData wallpaper : wallpapers) {
            if (wallpaper.path == null) {
                wallpaper.path = new File(dir, (wallpaper.id != null ? wallpaper.id : wallpaper.name) + ".jpg").getPath();
            }
            WallpaperPreviewItemView page = new WallpaperPreviewItemView(this);
            page.bind(wallpaper);
            pages.add(page);
        }
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewPagerAdapter(new ArrayList<>(pages)));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        root.addView(viewPager);
        Button set = new Button(this);
        set.setText(R.string.themestore_apply);
        set.setOnClickListener(v -> openSetScreen());
        root.addView(set, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    /** The shown wallpaper goes to the set screen once its page has loaded. */
    public void openSetScreen() {
        int position = viewPager.getCurrentItem();
        if (pages.get(position).isLoaded) {
            startActivity(new Intent(this, WallpaperSetActivity.class).putExtra("wallpaper_data", wallpapers.get(position)));
        }
    }
}

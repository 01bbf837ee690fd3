/*
 * Shows the store theme passed in the intent's "theme_data" extra, sets the download button from
 * whether that theme is installed, and fills a list below it with the store's other themes. The
 * list is loaded on a background thread and the shown theme is dropped by name. The rest is
 * appended to themeList on the UI thread, and then a coroutine on the main dispatcher refreshes
 * the adapter. isInstalled and downloadTheme both key off theme.name, so onCreate must set theme
 * before either can run; binding() and themeData() hand the same state to the adapter and the
 * click listener.
 */
package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.customization.picker.theme.PickerClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.g;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import app.themestore.ui.ThemeDetailAdapter;
import app.themestore.ui.ThemeDownloadTask;
import app.themestore.ui.ThemeListRefreshCoroutine;
import binding.ThemeDetailLayoutBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import model.ThemeItem;

/**
 * A store theme's page ("theme_data"): its preview, the download / apply button (ThemeDownloadTask
 * mode 0 moves it and unpacks the zip under g.themesDir) and the store's other themes below.
 */
public final class ThemeDetailActivity extends AppCompatActivity {
    public ThemeItem theme;
    /**
     * Final, and in the shown code appended to only inside runOnUiThread, so main-thread readers
     * see it either empty or with the whole loaded list.
     */
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    public int spacing;
    public ThemeDetailLayoutBinding binding;
    public ThemeDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.theme_detail_layout);
        theme = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        spacing = (int) getResources().getDimension(R.dimen.themes_fragment_divider_width);
        binding.themeName.setText(theme.name);
        if (theme.previewUrl != null) {
            Glide.with(this).load(theme.previewUrl).into(binding.preview);
        }
        // isInstalled hits the file system on each call: an existing folder gives state 3 with the
        // apply text, a missing one gives state 0 with the download text.
        binding.downloadButton.setState(isInstalled() ? 3 : 0);
        binding.downloadButton.currentText = getString(isInstalled() ? R.string.themestore_apply : R.string.themestore_download);
        binding.downloadButton.invalidate();
        // Installed applies, a prime theme needs prime, else it downloads.
        binding.downloadButton.setOnClickListener(new PickerClickListener(this, 1));
        adapter = new ThemeDetailAdapter(this, this);
        binding.themeList.setAdapter(adapter);
        binding.themeList.setLayoutManager(adapter.getLayoutManager());
        binding.themeList.addItemDecoration(adapter.getDecoration());
        // loadThemes runs off the main thread; its result is touched only from the UI thread after
        // that.
        new Thread(() -> {
            ArrayList<ThemeItem> others = ThemeConfigService.loadThemes(this, false);
            // String.valueOf keeps a null name in the list from throwing; if theme.name itself is
            // null, equals is always false and nothing is removed.
            others.removeIf(other -> String.valueOf(other.name).equals(theme.name));
            runOnUiThread(() -> {
                themeList.addAll(others);
                // Launched after addAll within the same UI-thread task, so the refresh always sees
                // the full list.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new ThemeListRefreshCoroutine(adapter, null));
            });
        }).start();
    }

    public ThemeDetailLayoutBinding binding() {
        return binding;
    }

    public ThemeItem themeData() {
        return theme;
    }

    /** Unpacked themes have their folder under g.themesDir. */
    public boolean isInstalled() {
        // The name is appended with no separator added, so the folder checked is exactly
        // g.themesDir followed by the theme's name.
        return g.fileExists(g.themesDir + theme.name);
    }

    /** The theme's zip is the store's themes/<name>.zip. */
    public void downloadTheme() {
        // With name "Neon" the path is HOST + "themes/Neon.zip", which resolve turns into the URL
        // handed to the task; the name is not URL-encoded here.
        String url = ThemeConfigService.resolve(this, ThemeConfigService.HOST + "themes/" + theme.name + ".zip");
        new ThemeDownloadTask(this, url, g.themesDir, this).execute();
    }
}

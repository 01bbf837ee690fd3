/*
 * Lists the store's themes whose tags contain the category named by the "category" extra. A
 * loading dialog shows while the themes are loaded and filtered on a background thread. The UI
 * thread then stores the result, gives the grid its adapter and runs DispatchTask 4.
 */
package com.welrovan.theme.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import app.task.DispatchTask;
import app.themestore.ui.ThemeGridAdapter;
import model.ThemeItem;

/** The store's themes of one category (the "category" extra): those carrying it as a tag. */
public final class ThemeEachCategoryActivity extends AppCompatActivity {
    /** How many category screens were opened, counted for the load's timeout toast. */
    public static int sCount;
    public Dialog loadingDialog;
    /** Null until the store has answered. */
    public ArrayList<ThemeItem> themes;
    public GridView themeList;
    public String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and never reset here, so it counts every creation in the process, rotations
        // included.
        sCount++;
        category = getIntent().getStringExtra("category");
        setTitle(category);
        themeList = new GridView(this);
        themeList.setNumColumns(getResources().getInteger(R.integer.theme_grid_span_count));
        setContentView(themeList);
        loadingDialog = ProgressDialog.show(this, null, null, true);
        new Thread(() -> {
            ArrayList<ThemeItem> found = new ArrayList<>();
            for (ThemeItem theme : ThemeConfigService.loadThemes(this, false)) {
                // contains compares with equals, so the match is exact: a tag "Dark" does not
                // match the category "dark".
                if (theme.tags.contains(category)) {
                    found.add(theme);
                }
            }
            runOnUiThread(() -> {
                // The only place themes becomes non-null, after the background load.
                themes = found;
                themeList.setAdapter(new ThemeGridAdapter(this, themes));
                // Closes the loading dialog; with none found, says the store timed out.
                new DispatchTask(this, 4).run();
            });
        }).start();
    }
}

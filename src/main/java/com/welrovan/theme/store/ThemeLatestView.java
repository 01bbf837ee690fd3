/*
 * A FrameLayout holding a grid of the store's themes. load fetches on a background thread and
 * copies the result into loadedThemes on the UI thread. reload then copies loadedThemes into
 * themes, sorts by the saved order and notifies the adapter bound to themes. loadedThemes keeps
 * the store's order, so each reload sorts afresh from it. parseThemes turns the store's JSON into
 * ThemeItems, and latestSort is static, shared by every instance.
 */
package com.welrovan.theme.store;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks2.TaskRunnable2;
import app.themestore.ui.ThemeGridAdapter;
import model.ThemeItem;

/**
 * The store's latest-themes page: a grid of the store's themes. latestSort is the order picked in
 * the sort dialog (saved as "theme_latest_sort" in "store_pref_file"): 0 as the store lists them,
 * 1 most liked first, 2 by name, 3 the store's order reversed.
 */
public final class ThemeLatestView extends FrameLayout {
    public static int latestSort;
    public static int sState;
    public final Context context;
    /**
     * The tab activity's featured adapter holds this same list object, so it changes with every
     * load and always stays in the store's order.
     */
    public final ArrayList<ThemeItem> loadedThemes = new ArrayList<>();
    /**
     * The very list the adapter was built on; reload clears and refills it in place rather than
     * replacing it, so the adapter keeps pointing at live data.
     */
    public ArrayList<ThemeItem> themes = new ArrayList<>();
    public Dialog loadingDialog;
    public final GridView grid;
    public final ThemeGridAdapter adapter;

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        grid = new GridView(context);
        grid.setNumColumns(getResources().getInteger(R.integer.theme_grid_span_count));
        adapter = new ThemeGridAdapter(context, themes);
        grid.setAdapter(adapter);
        addView(grid);
    }

    /** Fetches the store's theme list off the main thread, then shows it in the saved order, or says it has none. */
    public void load() {
        new Thread(() -> {
            // The store's own page fetches the list anew each time it opens; the screens opened from
            // the store read what it fetched.
            ArrayList<ThemeItem> fetched = ThemeConfigService.loadThemes(context, true);
            // post runs on the UI thread, so both lists and the adapter are changed from one
            // thread only.
            post(() -> {
                loadedThemes.clear();
                loadedThemes.addAll(fetched);
                reload();
                // With no answer (offline, timed out) the page says so.
                new TaskRunnable2(this, 6).run();
            });
        }).start();
    }

    /** The themes of the store's JSON: {"data": [{"id", "name", "package", "preview", "likes", "prime", "tags"}]}. */
    public static ArrayList<ThemeItem> parseThemes(String json) {
        // Null input gives an empty list; malformed JSON stops parsing and returns the themes read
        // before the error.
        ArrayList<ThemeItem> list = new ArrayList<>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                ThemeItem theme = new ThemeItem();
                // optString gives "" for a missing key, so id and name are never null from here.
                theme.id = o.optString("id");
                theme.name = o.optString("name");
                theme.themeName = theme.name;
                theme.onlineId = theme.id;
                theme.packageName = o.optString("package");
                theme.previewUrl = o.optString("preview", null);
                // The search's and a detail's cards load the same picture as imageUrl.
                theme.imageUrl = theme.previewUrl;
                // A missing "likes" gives 0 and a missing "prime" gives false.
                theme.likeCount = o.optInt("likes");
                theme.onlineLikes = theme.likeCount;
                theme.isPrime = o.optBoolean("prime");
                JSONArray tags = o.optJSONArray("tags");
                // With no "tags" array the loop doesn't run; a JSONException from getString goes
                // to the catch below and ends the whole parse, not just this theme.
                for (int t = 0; tags != null && t < tags.length(); t++) {
                    theme.tags.add(tags.getString(t));
                }
                list.add(theme);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Re-reads the saved sort and puts the themes in that order. */
    public void reload() {
        // Read on every call, so a choice made in the sort dialog takes effect at the next reload;
        // 0 or any unknown value keeps the store's order.
        latestSort = context.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0);
        themes.clear();
        themes.addAll(loadedThemes);
        if (latestSort == 1) {
            // Most likes first: 12, 40, 7 becomes 40, 12, 7; Collections.sort is stable, so equal
            // counts keep the store's order.
            Collections.sort(themes, (a, b) -> Integer.compare(b.likeCount, a.likeCount));
        } else if (latestSort == 2) {
            // Case-insensitive, so "apple" sorts before "Banana"; String.valueOf sorts a null name
            // as the text "null".
            Collections.sort(themes, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
        } else if (latestSort == 3) {
            // Reverses only the copy; loadedThemes keeps the store's order for the next reload.
            Collections.reverse(themes);
        }
        adapter.notifyDataSetChanged();
    }
}

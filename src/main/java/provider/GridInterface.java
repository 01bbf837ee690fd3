/*
 * Lists the grid sizes from the grid_option_names array as GridOption entries, marks the stored
 * one as current, and stores a new choice in the grid_prefs file. The PreviewClient draws each
 * size.
 */
package provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.customization.model.grid.GridOption;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewClient;

/**
 * The launcher's side of the grid picker: the sizes it offers (a "ColsxRows" name each), the one
 * in use (kept under launcher_grid_name) and the client that draws a size's preview.
 */
public final class GridInterface {
    public final Context context;
    public final PreviewClient previewClient;
    public static final String PREFS = "grid_prefs";
    private final SharedPreferences prefs;

    public GridInterface(Context context) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(PREFS, 0);
        this.previewClient = new PreviewClient(context);
    }

    /** The name of the grid in use (kept in PREFS), the launcher's default until one is applied; the home pages are laid out on it. */
    public static String currentGrid(SharedPreferences prefs, Context context) {
        // Static so that callers without an instance can read it from the same file.
        return prefs.getString("launcher_grid_name", context.getString(R.string.grid_default_name));
    }

    public List<GridOption> getOptions() {
        String current = currentGrid(this.prefs, this.context);
        List<GridOption> options = new ArrayList<>();
        for (String name : this.context.getResources().getStringArray(R.array.grid_option_names)) {
            int[] size = PreviewClient.parseSize(name);
            // The current option is found by exact string match, so "5x6" and "5 x 6" differ; the
            // title reads "5 × 6", and rows are passed before columns.
            options.add(new GridOption(size[0] + " × " + size[1], name, name.equals(current), size[1], size[0]));
        }
        return options;
    }

    /** Whether the grid was stored as the one in use. */
    public boolean setGrid(String name) {
        // commit writes synchronously and returns false when the write failed.
        return this.prefs.edit().putString("launcher_grid_name", name).commit();
    }
}

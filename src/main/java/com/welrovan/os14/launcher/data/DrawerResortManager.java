/*
 * Keeps one row per component with its drawer position in a one-table SQLite database, reached
 * through a single process-wide instance. insert adds or overwrites a row, update changes only the
 * position of a row that already exists, and getSortIndexes reads every row back into a map keyed
 * by component.
 */
package com.welrovan.os14.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * The drawer's own order (apps sort 3): each app's place, by component, in a small database.
 */
public final class DrawerResortManager extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance under the class lock and built from the application context,
     * so the helper does not hold on to an activity.
     */
    private static DrawerResortManager sInstance;

    /** One app and its place in the drawer. */
    public static final class SortApps {
        public final String component;
        public final int index;

        public SortApps(String component, int index) {
            this.component = component;
            this.index = index;
        }
    }

    private DrawerResortManager(Context context) {
        super(context, "drawer_resort.db", null, 1);
    }

    public static synchronized DrawerResortManager getInstance(Context context) {
        if (sInstance == null) sInstance = new DrawerResortManager(context.getApplicationContext());
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // component is the primary key, so each component has at most one row; the replace in
        // insert depends on this.
        db.execSQL("CREATE TABLE sort_apps (component TEXT PRIMARY KEY, idx INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(SortApps apps) {
        ContentValues values = new ContentValues();
        values.put("component", apps.component);
        values.put("idx", apps.index);
        // CONFLICT_REPLACE turns a repeat insert for the same component into an overwrite, e.g.
        // inserting (c, 2) then (c, 5) leaves one row with idx 5.
        getWritableDatabase().insertWithOnConflict("sort_apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(SortApps apps) {
        ContentValues values = new ContentValues();
        values.put("idx", apps.index);
        // Changes only rows whose component matches; if the component was never inserted, nothing
        // is written.
        getWritableDatabase().update("sort_apps", values, "component = ?", new String[]{apps.component});
    }

    /** Every stored place, by component. */
    public HashMap<String, Integer> getSortIndexes() {
        HashMap<String, Integer> indexes = new HashMap<>();
        // Closed by try-with-resources even if reading fails; getString(0) and getInt(1) follow
        // the projection order, component then idx.
        try (Cursor c = getReadableDatabase().query("sort_apps", new String[]{"component", "idx"}, null, null, null, null, null)) {
            while (c.moveToNext()) indexes.put(c.getString(0), c.getInt(1));
        }
        return indexes;
    }
}

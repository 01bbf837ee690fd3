/*
 * Keeps the home screen's items in a SQLite table named favorites and mirrors them in the static
 * sBgDataModel list. loadWorkspace must run first: on an empty table it adds one shortcut per
 * launchable app, then reads every row and attaches folder contents to their folders. The static
 * add, move, remove and delete methods write each change straight to the table and keep the shared
 * list in step, each opening and closing its own helper. loadAllApps and loadApps build the app
 * list apart from the table, taking icons from the shared IconCache.
 */
package com.welrovan.os14.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import app.palette.AppLabelComparator;
import apps.AppEntry;

import com.welrovan.os14.launcher.hide.HideAppsShowActivity;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.data.DrawerResortManager;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen's items: kept in the launcher database, loaded into sBgDataModel.
 */
public final class LauncherModel {
    /**
     * These values go into the itemType column. When rows are loaded, any type other than folder
     * or compose widget is read as a shortcut.
     */
    static final int ITEM_TYPE_SHORTCUT = 0;
    static final int ITEM_TYPE_FOLDER = 2;
    static final int ITEM_TYPE_COMPOSE_WIDGET = 5;
    /**
     * Only the first-run placement in loadWorkspace uses these, giving 4 × 6 = 24 cells per page.
     */
    static final int CELLS_X = 4;
    static final int CELLS_Y = 6;

    /** The home pages' grid, columns then rows: the one the picker's App grid keeps (provider.GridInterface). */
    static int[] gridSize(Context context) {
        return preview.PreviewClient.parseSize(provider.GridInterface.currentGrid(
                context.getSharedPreferences(provider.GridInterface.PREFS, 0), context));
    }

    /**
     * This is static, so every LauncherModel instance and every static method here shares one item
     * list.
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    // The wallpaper adapter icon pack's one-colour drawings, by the name of the launcher icon each
    // stands for; no such pack ships with this build, so every icon keeps its own drawing.
    public static final HashMap<String, String> wallAdapterResourceName = new HashMap<>();
    /**
     * The shared icon source for both workspace shortcuts that have no stored picture and the
     * all-apps list.
     */
    public final IconCache mIconCache;
    // The apps of the last all-apps list, for re-icons after a theme change.
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    public static final class AllAppsList {
        public final ArrayList<AppInfo> data = new ArrayList<>();
    }

    public static final class BgDataModel {
        // Items on the pages and the dock; a folder's shortcuts are in its contents.
        public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    }

    public LauncherModel(Context context) {
        // When no theme package has been chosen, the launcher's own package name is used.
        mIconCache = new IconCache(context, PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_package_name", context.getPackageName()));
        // The theme the icon colour sheet applied comes back at start: its outline and colour schemes.
        mIconCache.updateIconConfig();
        mIconCache.updateColorAdapter();
    }

    private static SQLiteOpenHelper openHelper(Context context) {
        // Every call builds a fresh helper on the application context, and its callers close it
        // with try-with-resources once the work is done.
        return new SQLiteOpenHelper(context.getApplicationContext(), "launcher.db", null, 2) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                        + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER DEFAULT 1, spanY INTEGER DEFAULT 1, itemType INTEGER, icon BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Version 2 keeps the picture set in EditInfoActivity.
                db.execSQL("ALTER TABLE favorites ADD COLUMN icon BLOB");
            }
        };
    }

    /** Reads the items; on the first start it places every launchable app, the first four in the dock. */
    void loadWorkspace(Context context) {
        try (SQLiteOpenHelper helper = openHelper(context)) {
            loadWorkspace(context, helper.getWritableDatabase());
        }
    }

    private void loadWorkspace(Context context, SQLiteDatabase db) {
        // An empty table counts as a first start, so apps are seeded only once and never on top of
        // the user's layout.
        if (android.database.DatabaseUtils.queryNumEntries(db, "favorites") == 0) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(main, 0);
            int slot = 0;
            for (ResolveInfo app : apps) {
                // The launcher itself is skipped without advancing slot, so it leaves no gap in
                // the dock or grid.
                if (context.getPackageName().equals(app.activityInfo.packageName)) continue;
                boolean dock = slot < Hotseat.COUNT;
                // Despite its name, page is a running cell index across all pages, counted after
                // the dock slots are filled.
                int page = dock ? 0 : slot - Hotseat.COUNT;
                ContentValues values = new ContentValues();
                values.put("title", String.valueOf(app.loadLabel(context.getPackageManager())));
                values.put("intent", new Intent(main).setClassName(app.activityInfo.packageName, app.activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0));
                values.put("container", dock ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP);
                // Worked example: with page 30, screen is 30 / 24 = 1, cellX is 30 % 4 = 2 and
                // cellY is 30 / 4 % 6 = 7 % 6 = 1.
                values.put("screen", dock ? 0 : page / (CELLS_X * CELLS_Y));
                values.put("cellX", dock ? slot : page % CELLS_X);
                values.put("cellY", dock ? 0 : page / CELLS_X % CELLS_Y);
                values.put("itemType", ITEM_TYPE_SHORTCUT);
                db.insert("favorites", null, values);
                slot++;
            }
        }
        // The list is cleared first so that a second load does not add every item twice.
        sBgDataModel.workspaceItems.clear();
        HashMap<Long, FolderInfo> folders = new HashMap<>();
        ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
        // Rows come back in _id order, meaning the order they were inserted.
        try (Cursor c = db.query("favorites", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ItemInfo item;
                int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                if (itemType == ITEM_TYPE_FOLDER) {
                    item = new FolderInfo();
                } else if (itemType == ITEM_TYPE_COMPOSE_WIDGET) {
                    item = new ItemInfo();
                } else {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    try {
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                    } catch (URISyntaxException e) {
                        // A row whose intent cannot be parsed is left out of the model, but it
                        // stays in the table.
                        continue;
                    }
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
                    // A picture stored by updateItemTitle takes precedence over the icon cache.
                    shortcut.mIcon = icon != null ? BitmapFactory.decodeByteArray(icon, 0, icon.length)
                            : mIconCache.getIcon(shortcut.intent, UserHandleCompat.myUserHandle());
                    item = shortcut;
                }
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                if (item instanceof FolderInfo) folders.put(item.id, (FolderInfo) item);
                // A container value of zero or more is taken to be the _id of the folder holding
                // the item, so the item is kept apart until all folders are known.
                if (item.container >= 0) {
                    inFolders.add((ShortcutInfo) item);
                } else {
                    sBgDataModel.workspaceItems.add(item);
                }
            }
        }
        // A folder's apps in the order they were put in (addToFolder keeps it as cellX).
        inFolders.sort(java.util.Comparator.comparingInt(item -> item.cellX));
        // Folder contents are attached only after the whole table has been read, so it does not
        // matter whether a shortcut's row comes before or after its folder's row.
        for (ShortcutInfo item : inFolders) {
            FolderInfo folder = folders.get(item.container);
            // A shortcut whose folder row is missing ends up neither in a folder nor in
            // workspaceItems.
            if (folder != null) folder.contents.add(item);
        }
    }

    /** Every launchable app but this launcher, by name: the all-apps list. */
    public ArrayList<ShortcutInfo> loadAllApps(Context context) {
        ArrayList<ShortcutInfo> apps = loadApps(context, null);
        // The stored list is rebuilt from the unsorted result, so it follows the package manager's
        // order and not the order returned here.
        mBgAllAppsList.data.clear();
        for (ShortcutInfo info : apps) {
            AppInfo appInfo = new AppInfo();
            appInfo.title = info.title;
            appInfo.intent = info.intent;
            appInfo.iconBitmap = info.mIcon;
            mBgAllAppsList.data.add(appInfo);
        }
        // By label as the drawer orders apps: collated, Chinese by its pinyin (AppLabelComparator).
        AppLabelComparator byLabel = new AppLabelComparator(1);
        apps.sort((a, b) -> byLabel.compare(new AppEntry(false, a.intent.getComponent(), String.valueOf(a.title)),
                new AppEntry(false, b.intent.getComponent(), String.valueOf(b.title))));
        // Sort 3 is the user's own order; apps it doesn't know stay after, by name.
        if (SettingData.getAppsSort(context) == 3) {
            HashMap<String, Integer> order = DrawerResortManager.getInstance(context).getSortIndexes();
            // List.sort is stable, so apps that have no index all share Integer.MAX_VALUE and keep
            // the label order from the first sort.
            apps.sort((a, b) -> Integer.compare(order.getOrDefault(a.intent.getComponent().flattenToString(), Integer.MAX_VALUE),
                    order.getOrDefault(b.intent.getComponent().flattenToString(), Integer.MAX_VALUE)));
        }
        return apps;
    }

    /** The all-apps list's entries of one package (of every package where null), unsorted. */
    ArrayList<ShortcutInfo> loadApps(Context context, String packageName) {
        ArrayList<ShortcutInfo> apps = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<String> hidden = HideAppsShowActivity.getHiddenApps(context);
        // Setting a null package on the intent leaves it unrestricted, so the query covers every
        // package.
        for (ResolveInfo app : context.getPackageManager().queryIntentActivities(new Intent(main).setPackage(packageName), 0)) {
            // Hiding works by package name, so every launcher activity of a hidden package is
            // dropped.
            if (context.getPackageName().equals(app.activityInfo.packageName) || hidden.contains(app.activityInfo.packageName)) continue;
            ShortcutInfo info = new ShortcutInfo();
            info.title = app.loadLabel(context.getPackageManager());
            info.intent = new Intent(main).setClassName(app.activityInfo.packageName, app.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            info.mIcon = mIconCache.getIcon(info.intent, UserHandleCompat.myUserHandle());
            apps.add(info);
        }
        return apps;
    }

    /** Adds an item to the database and the model; its id is the new row's. */
    static void addItemToDatabase(Context context, ItemInfo item, int itemType) {
        ContentValues values = placeValues(item);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("itemType", itemType);
        // A folder's name, or a shortcut an app of the list was dropped as.
        if (item.title != null) values.put("title", String.valueOf(item.title));
        if (item instanceof ShortcutInfo) values.put("intent", ((ShortcutInfo) item).intent.toUri(0));
        try (SQLiteOpenHelper helper = openHelper(context)) {
            // SQLiteDatabase.insert returns -1 on failure; in that case the item still goes into
            // the model, carrying id -1.
            item.id = helper.getWritableDatabase().insert("favorites", null, values);
        }
        sBgDataModel.workspaceItems.add(item);
    }

    /**
     * These are the placement columns only, shared by insert and move, so a move never changes the
     * span, type, title or intent.
     */
    private static ContentValues placeValues(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("container", item.container);
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        return values;
    }

    /** Stores where an item stands after a drop: its page or the dock and its cell, or the folder it joined. */
    static void moveItemInDatabase(Context context, ItemInfo item) {
        try (SQLiteOpenHelper helper = openHelper(context)) {
            // Only the row is updated; the model is not touched, since the caller's item object is
            // already in it and already holds the new place.
            helper.getWritableDatabase().update("favorites", placeValues(item), "_id = ?", new String[]{String.valueOf(item.id)});
        }
    }

    /** Removes a page: its items (and their folders' contents) go, and the pages after it move down one. */
    static void removeScreen(Context context, int screen) {
        String[] args = {String.valueOf(ItemInfo.CONTAINER_DESKTOP), String.valueOf(screen)};
        try (SQLiteOpenHelper helper = openHelper(context)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Folder contents must be deleted before the page's own rows, because the subquery
            // finds those folders by their still-existing rows.
            db.delete("favorites", "container IN (SELECT _id FROM favorites WHERE container = ? AND screen = ?)", args);
            db.delete("favorites", "container = ? AND screen = ?", args);
            // Example: removing screen 1 moves the desktop items on screen 2 to screen 1. Dock
            // items and folder contents are never shifted.
            db.execSQL("UPDATE favorites SET screen = screen - 1 WHERE container = ? AND screen > ?", args);
        }
        // This loop applies the same removal and shift to the in-memory list. Folder contents
        // leave the model along with their folders.
        for (java.util.Iterator<ItemInfo> it = sBgDataModel.workspaceItems.iterator(); it.hasNext(); ) {
            ItemInfo item = it.next();
            if (item.container != ItemInfo.CONTAINER_DESKTOP) continue;
            if (item.screenId == screen) it.remove();
            else if (item.screenId > screen) item.screenId--;
        }
    }

    /** Stores an item's title and, when one was picked, its picture (EditInfoActivity's edit). */
    public static void updateItemTitle(Context context, ItemInfo item, Bitmap icon) {
        ContentValues values = new ContentValues();
        values.put("title", String.valueOf(item.title));
        if (icon != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            icon.compress(Bitmap.CompressFormat.PNG, 100, png);
            values.put("icon", png.toByteArray());
        }
        try (SQLiteOpenHelper helper = openHelper(context)) {
            helper.getWritableDatabase().update("favorites", values, "_id = ?", new String[]{String.valueOf(item.id)});
        }
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        // Only this item's own row is deleted, matched by its _id.
        sBgDataModel.workspaceItems.remove(item);
        try (SQLiteOpenHelper helper = openHelper(context)) {
            helper.getWritableDatabase().delete("favorites", "_id = ?", new String[]{String.valueOf(item.id)});
        }
    }
}

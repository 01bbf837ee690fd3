/*
 * Runs the home screen activity. onCreate builds the model, the drag layer, the sidebar in a
 * sliding menu, the pages and the dock, and registers result launchers and receivers; it then
 * binds the items that LauncherModel.sBgDataModel loaded as views. Clicks launch shortcuts or open
 * folders, and long presses hand views to DragLayer, whose drop returns through dropItem to move,
 * delete, edit or group items and update the database. Overlays are closed by back in a fixed
 * order, and applyTheme rebuilds cached icons before redrawing what is shown.
 */
package com.welrovan.os14.launcher;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ads.InterstitialAdListener;

import app.callbacks.PickerCallbacks;
import app.callbacks2.TaskRunnable2;
import app.click.ClickDispatcher;
import app.launcher.callbacks.CallbackRegistry;
import app.launcher.callbacks.LauncherHolder;
import app.teaching.TeachingDelayTask;
import blur.BlurWallpaperProvider;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.widget.ComposeWidgetView;
import com.welrovan.os14.launcher.widget.ComposeWidgetGalleryCallback;
import com.welrovan.os14.launcher.setting.data.SettingData;

import com.android.wallpaper.module.SlidingActivityHelper;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.dialog.ColorIconEditBottomDialogFragment;
import java.util.ArrayList;

/**
 * The home screen: a workspace of pages over the system wallpaper, with the dock under them.
 */
public final class Launcher extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener, CallbackRegistry {
    // Pages the workspace starts with.
    static final int DEFAULT_PAGE_COUNT = 3;
    // The pages kept once overview removed one.
    static final String PREF_PAGE_COUNT = "pref_workspace_page_count";
    // The item id of the compose widget waiting for the gallery's photo, kept through a rotation.
    private static final String STATE_PHOTO_WIDGET = "compose_widget_photo";

    // Whether the first-run guide is showing; its steps stop once this is cleared.
    public static boolean isShowTeachingView;
    // The plate drawn under icons, when an icon pack gives one.
    public static BitmapDrawable sBackgroundIconBelow;

    public Workspace mWorkspace;
    public BlurWallpaperProvider mBlurWallpaperProvider;
    public ControlCenterPanel controlCenter;
    public EditModePagedView mEditModePagedView;
    private DragLayer mDragLayer;
    private View mAllApps;
    // The folder opened last; back closes it while it is shown.
    private Folder mOpenFolder;
    // The folder an app is carried out of: it leaves the folder only once put down somewhere else.
    FolderInfo mDragFolder;
    private Hotseat mHotseat;
    private DeviceProfile mDeviceProfile;
    private LauncherModel mModel;
    private TeachingView mTeachingView;
    public SidebarLayoutCustom mSidebar;
    private SlidingActivityHelper mSlidingHelper;
    // EditInfoActivity, opened from the Edit drop target; its item is drawn again on its result.
    private ActivityResultLauncher<Intent> mEditInfo;
    // Apps launched from here, newest first, for the search page.
    final java.util.LinkedList<String> mRecentApps = new java.util.LinkedList<>();
    // A store theme applied (<package>.ACTION_APPLY_THEME, sent once its names are saved).
    private final BroadcastReceiver mApplyThemeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyTheme(intent.getStringExtra("EXTRA_THEME_PKG"));
        }
    };

    // A search widget's style chosen (SelectSearchStyleActivity): the sidebar's widget is made again in it.
    private final BroadcastReceiver mSearchWidgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mSidebar.remakeSearchWidget();
        }
    };

    // The search page's app menu: send to desktop, locate.
    private final SearchPageReceiver mSearchPageReceiver = new SearchPageReceiver(this);

    /** The launcher behind a view's context, which may be wrapped (themes, dialogs). */
    public static Launcher getLauncher(Context context) {
        // Views made with the activity itself return it directly; otherwise the wrapper's base
        // context is taken as the launcher.
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBlurWallpaperProvider = new BlurWallpaperProvider(this);
        mDeviceProfile = new DeviceProfile(this);
        // The model must exist before loadWorkspace and bindItems below use it.
        mModel = new LauncherModel(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        // The sidebar lies behind the home screen; a swipe past the first page opens it.
        mSidebar = new SidebarLayoutCustom(this);
        mSlidingHelper = new SlidingActivityHelper(this);
        ((SlidingMenu) mSlidingHelper.menu).viewBehind.addView(mSidebar);
        mSlidingHelper.animationListener = mSidebar;
        mSlidingHelper.wallpaperManager = mDragLayer;
        // attachMenu runs last, after the behind view, the animation listener and the drag layer
        // are set, and it receives the saved state.
        mSlidingHelper.attachMenu(savedInstanceState);
        ContextCompat.registerReceiver(this, mSearchWidgetReceiver, new IntentFilter("action_create_search_widget_view"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mEditModePagedView = new EditModePagedView(this);
        mEditModePagedView.setVisibility(View.GONE);
        // Edit mode's paged view starts hidden, full width and as tall as its content, pinned to
        // the bottom of the drag layer.
        mDragLayer.addView(mEditModePagedView, new FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
        // Only the setting value "1" turns the swipe-down gesture on; it is stored in a static
        // field of Workspace.
        Workspace.mSwipeGestureOn = "1".equals(SettingData.getGuestureAction(this, "pref_guesture_swipe_down"));
        // The gallery's answer goes to the widget that asked, through this launcher's holder
        // (PickerCallbacks 1).
        LauncherHolder holder = new LauncherHolder();
        // Result launchers must be registered while the activity is being created, as the Activity
        // Result API requires, so both are set up here.
        holder.launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PickerCallbacks(this, 1));
        // onSaveInstanceState reads this entry back, and onDestroy removes it.
        CallbackRegistry.registry.put(this, holder);
        mEditInfo = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_OK) return;
            // The edited item's id comes back in the result; the default of -1 is used when the
            // extra is missing.
            long id = result.getData().getLongExtra("item_id", -1);
            for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
                if (item.id == id) redrawItem(mWorkspace.getViewForTag(item));
                // An app of a folder: the folder's icon (and its open view) show it again.
                if (item instanceof FolderInfo && ((FolderInfo) item).contents.stream().anyMatch(app -> app.id == id)) {
                    redrawItem(((FolderInfo) item).icon);
                }
            }
        });
        ContextCompat.registerReceiver(this, mApplyThemeReceiver, new IntentFilter(getPackageName() + ".ACTION_APPLY_THEME"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mSearchPageReceiver, mSearchPageReceiver.filter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // loadWorkspace fills the shared item list that bindItems walks, so it must run first.
        mModel.loadWorkspace(this);
        bindItems();
        // The compose widget that asked the gallery for a photo before a rotation takes its answer here.
        long asking = savedInstanceState == null ? -1 : savedInstanceState.getLong(STATE_PHOTO_WIDGET, -1);
        for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
            // Matching by id ties the restored callback to the widget view that was just bound in
            // this new activity.
            if (item.id == asking) holder.galleryCallback = new ComposeWidgetGalleryCallback((ComposeWidgetView) mWorkspace.getViewForTag(item));
        }
        // The guide shows until TeachingView.PREF_TEACHING_DONE is true; the preference defaults
        // to false on a first run.
        if (!android.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean(TeachingView.PREF_TEACHING_DONE, false)) {
            showTeaching();
        }
        // The edge button's intent may be the one that starts the home screen (not a rotation's).
        if (savedInstanceState == null && ACTION_OPEN_CONTROL_CENTER.equals(getIntent().getAction())) openControlCenter();
    }

    /**
     * The first-run guide over the home screen: its steps (the tips' TeachingDelayTask 1) start at once, a tap on it
     * plays them again; they end with the search page, after which the guide ends (TeachingDelayTask 0).
     */
    private void showTeaching() {
        isShowTeachingView = true;
        mTeachingView = new TeachingView(this);
        mTeachingView.showRunnable = new TeachingDelayTask(mTeachingView, 1);
        mTeachingView.setOnClickListener(new ClickDispatcher(mTeachingView, 13));
        mDragLayer.addView(mTeachingView, new FrameLayout.LayoutParams(-1, -1));
        // Posted rather than run, so the first step starts once the view is attached to the drag
        // layer.
        mTeachingView.post(mTeachingView.showRunnable);
    }

    private void bindItems() {
        // A page count kept after overview removed a page survives restarts here; otherwise the
        // workspace starts with DEFAULT_PAGE_COUNT.
        int pages = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt(PREF_PAGE_COUNT, DEFAULT_PAGE_COUNT);
        for (int i = 0; i < pages; i++) addPage();
        ArrayList<ItemInfo> outside = new ArrayList<>();
        ArrayList<ItemInfo> placed = new ArrayList<>();
        for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
            CellLayout layout;
            if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
                layout = mHotseat.curLayout;
            } else {
                while (mWorkspace.getChildCount() <= item.screenId) addPage();
                layout = (CellLayout) mWorkspace.getChildAt((int) item.screenId);
                // Beyond a smaller App grid: placed once the others are, below.
                if (item.cellX + item.spanX > layout.mShortcutsAndWidgets.countX
                        || item.cellY + item.spanY > layout.mShortcutsAndWidgets.countY) {
                    outside.add(item);
                    continue;
                }
            }
            // placed records every occupied region, which the relocation pass below checks
            // against.
            placed.add(item);
            bindItem(item, layout);
        }
        // Each goes to the first cell free of the placed items on its page or a later one, and is kept there.
        for (ItemInfo item : outside) {
            place:
            for (int page = (int) item.screenId; ; page++) {
                if (page == mWorkspace.getChildCount()) addPage();
                ShortcutAndWidgetContainer cells = ((CellLayout) mWorkspace.getChildAt(page)).mShortcutsAndWidgets;
                // Rows are scanned first, then columns, so the top-left free spot wins: for
                // example, a 2x2 item on a 4x5 page tries x from 0 to 2 and y from 0 to 3.
                for (int y = 0; y + item.spanY <= cells.countY; y++) {
                    for (int x = 0; x + item.spanX <= cells.countX; x++) {
                        if (isFree(placed, page, x, y, item)) {
                            item.screenId = page;
                            item.cellX = x;
                            item.cellY = y;
                            break place;
                        }
                    }
                }
            }
            placed.add(item);
            // The new place is saved, so the next load finds the item within the grid.
            LauncherModel.moveItemInDatabase(this, item);
            bindItem(item, (CellLayout) mWorkspace.getChildAt((int) item.screenId));
        }
    }

    // Whether no placed item of the page covers the item's region at x, y.
    private static boolean isFree(ArrayList<ItemInfo> placed, int page, int x, int y, ItemInfo item) {
        // Two regions overlap when each starts before the other ends on both axes: for example,
        // another item at x 1 with span 2 covers columns 1 and 2, so x 2 with span 1 overlaps it
        // (2 < 3 and 1 < 3) while x 3 does not.
        for (ItemInfo other : placed) {
            if (other.container != ItemInfo.CONTAINER_HOTSEAT && other.screenId == page
                    && x < other.cellX + other.spanX && other.cellX < x + item.spanX
                    && y < other.cellY + other.spanY && other.cellY < y + item.spanY) return false;
        }
        return true;
    }

    private void bindItem(ItemInfo item, CellLayout layout) {
        if (item instanceof FolderInfo) {
            bindFolder((FolderInfo) item, layout);
        } else if (!(item instanceof ShortcutInfo)) {
            // Any item that is neither a folder nor a shortcut is shown as a compose widget.
            layout.addViewToCellLayout(new ComposeWidgetView(this, item), item);
        } else {
            layout.addViewToCellLayout(createDraggableShortcut((ShortcutInfo) item), item);
        }
    }

    /** A folder's icon joins its page after the page's first layout. */
    private void bindFolder(FolderInfo item, CellLayout layout) {
        FolderIcon icon = new FolderIcon(this, item);
        // Both listeners are this launcher: onClick opens the folder, and onLongClick starts
        // dragging it.
        icon.setOnClickListener(this);
        icon.setOnLongClickListener(this);
        // Placement is posted to the workspace's queue with the saved cell copied into a new
        // array.
        mWorkspace.post(new WidgetListUpdateRunnable(icon, layout, mWorkspace, item, new int[]{item.cellX, item.cellY}, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the picker's App grid with another grid: the pages are made again on it.
        int[] grid = LauncherModel.gridSize(this);
        // Only the first page is checked; every page is built from the same gridSize, so it stands
        // for all of them.
        CellLayout first = (CellLayout) mWorkspace.getChildAt(0);
        if (first != null && (first.mShortcutsAndWidgets.countX != grid[0] || first.mShortcutsAndWidgets.countY != grid[1])) {
            // recreate builds the activity again, so bindItems places and relocates items on the
            // new grid; return skips the rest, which the new instance runs.
            recreate();
            return;
        }
        // Back from the sidebar's editor with the sidebar still in sight; a hidden one rebuilds as it shows.
        if (SidebarLayoutCustom.needsRefresh && mSidebar.isShown()) mSidebar.rebuild();
        // Read on every resume, so a change made in settings shows when the user comes back.
        mHotseat.showAllAppsButton(android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("pref_drawer_show_all_apps_button", false));
        InterstitialAdListener.showIfReady();
    }

    /** Sent by the control centre's edge button. */
    public static final String ACTION_OPEN_CONTROL_CENTER = "com.welrovan.os14.launcher.OPEN_CONTROL_CENTER";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ACTION_OPEN_CONTROL_CENTER.equals(intent.getAction())) {
            openControlCenter();
        }
    }

    /** Pulls the control centre over the home screen, made on first use. */
    public void openControlCenter() {
        // Created once and kept in the content view; later calls only post the slide-in.
        if (controlCenter == null) {
            controlCenter = new ControlCenterPanel(this);
            addContentView(controlCenter, new ViewGroup.LayoutParams(-1, -1));
        }
        // TaskRunnable2's last case (any kind past 20) slides it in.
        controlCenter.post(new TaskRunnable2(controlCenter, 21));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registry entry is dropped so the holder no longer refers to this activity, and each
        // receiver registered in onCreate is unregistered.
        CallbackRegistry.registry.remove(this);
        unregisterReceiver(mApplyThemeReceiver);
        unregisterReceiver(mSearchWidgetReceiver);
        unregisterReceiver(mSearchPageReceiver);
    }

    /** The model's icons made again under the applied theme, as a new model reads it, and the shown ones redrawn. */
    void applyTheme(String themePkgName) {
        // The order matters: the package is set first because both reads check it, flush drops old
        // bitmaps before reIcon fills the cache again, and the schemes are cleared because
        // updateColorAdapter leaves them untouched for other themes.
        IconCache cache = mModel.mIconCache;
        cache.setThemePackage(themePkgName);
        cache.updateIconConfig();
        cache.flush();
        cache.mHadChangeTheme = true;
        cache.colorSchemes.clear();
        cache.updateColorAdapter();
        // Apps inside folders get new icons too; their folder's view is refreshed through
        // FolderIcon.onItemsChanged in the pass below.
        for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
            if (item instanceof ShortcutInfo) {
                reIcon((ShortcutInfo) item);
            } else if (item instanceof FolderInfo) {
                for (ShortcutInfo child : ((FolderInfo) item).contents) reIcon(child);
            }
        }
        for (ShortcutAndWidgetContainer container : mWorkspace.getAllShortcutAndWidgetContainers()) {
            // Each view rereads mIcon from its tag's info, which reIcon has just replaced.
            for (int i = 0; i < container.getChildCount(); i++) redrawItem(container.getChildAt(i));
        }
        refreshAllAppsView();
    }

    /** Draws a shown shortcut or folder again from its info (a new icon theme, an edit). */
    private void redrawItem(View view) {
        if (view instanceof BubbleTextView) {
            ((BubbleTextView) view).applyFromShortcutInfo((ShortcutInfo) view.getTag(), mModel.mIconCache);
        } else if (view instanceof FolderIcon) {
            ((FolderIcon) view).onItemsChanged();
        }
    }

    private void reIcon(ShortcutInfo info) {
        // The flushed cache misses now, so getIcon rebuilds the icon under the new theme.
        info.mIcon = mModel.mIconCache.getIcon(info.intent, UserHandleCompat.myUserHandle());
    }

    /** Puts a 2x2 compose widget in the first free spot of the current page. */
    void addComposeWidget() {
        CellLayout page = (CellLayout) mWorkspace.getChildAt(mWorkspace.getCurrentPage());
        // A null cell means no free 2x2 region on the current page; in that case nothing is saved
        // or shown.
        int[] cell = page.findVacantCell(2, 2);
        if (cell == null) {
            Toast.makeText(this, R.string.no_room_for_widget, Toast.LENGTH_SHORT).show();
            return;
        }
        ItemInfo info = new ItemInfo();
        info.screenId = mWorkspace.getCurrentPage();
        info.cellX = cell[0];
        info.cellY = cell[1];
        info.spanX = 2;
        info.spanY = 2;
        LauncherModel.addItemToDatabase(this, info, LauncherModel.ITEM_TYPE_COMPOSE_WIDGET);
        page.addViewToCellLayout(new ComposeWidgetView(this, info), info);
    }

    private void addPage() {
        // Each page takes the grid size current when it is added; onResume recreates the activity
        // if that size later changes.
        int[] grid = LauncherModel.gridSize(this);
        mWorkspace.addView(new CellLayout(this, grid[0], grid[1]));
    }

    BubbleTextView createShortcut(ShortcutInfo info) {
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromShortcutInfo(info, mModel.mIconCache);
        // No long-press listener here: Folder sets its own, and createDraggableShortcut adds the
        // launcher's.
        view.setOnClickListener(this);
        return view;
    }

    /** A shortcut that a long press picks up: a page's, the dock's, the app list's (a folder's keeps still). */
    View createDraggableShortcut(ShortcutInfo info) {
        View view = createShortcut(info);
        view.setOnLongClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (v.getTag() instanceof ShortcutInfo) {
            try {
                Intent intent = ((ShortcutInfo) v.getTag()).intent;
                startActivity(intent);
                // Only launches with an explicit component are remembered, by flattened name;
                // launching one again moves it to the front.
                if (intent.getComponent() != null) {
                    String app = intent.getComponent().flattenToString();
                    mRecentApps.remove(app);
                    mRecentApps.addFirst(app);
                    // The list is capped at four: for example, a fifth different app drops the
                    // oldest.
                    if (mRecentApps.size() > 4) mRecentApps.removeLast();
                }
            } catch (ActivityNotFoundException | SecurityException e) {
                // When startActivity throws, the recent list is not touched, because the update
                // follows the call.
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A long press picks up a page's or the dock's shortcut or folder, or an app of the list (its list closes)
     * to drop as a new shortcut; a locked layout (pref_desktop_lock_layout) keeps its icons, the press stays a tap.
     */
    @Override
    public boolean onLongClick(View v) {
        // Any workspace state other than normal, such as overview, refuses the drag.
        if (mWorkspace.mState != Workspace.STATE_NORMAL
                || android.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_desktop_lock_layout", false)) {
            return false;
        }
        // A view inside a cell container comes from a page or the dock; any other view is an app
        // of the list, whose overlay is removed to show the pages.
        boolean inCell = v.getParent() instanceof ShortcutAndWidgetContainer;
        if (!inCell) mDragLayer.removeView(mAllApps);
        // The source CellLayout is the container's parent; an app of the list has none.
        mDragLayer.startDrag(v, inCell ? (CellLayout) v.getParent().getParent() : null);
        return true;
    }

    /**
     * Puts down what DragLayer carried. Remove deletes it (a folder with its shortcuts); Edit puts it back and
     * opens EditInfoActivity on it. On a page or the dock a free cell takes it, a shortcut dropped on another
     * makes a folder of both and on a folder joins it; else it goes back to its cell (source; an app of the
     * list has none). A new shortcut of an app already there leaves one of its component (the first placed).
     */
    void dropItem(View view, CellLayout source, int target, CellLayout layout, int cellX, int cellY) {
        ItemInfo info = (ItemInfo) view.getTag();
        // An app of the list still has id -1 because it was never saved; that is how it is told
        // apart from placed items.
        boolean fromList = info.id == -1;
        View over = layout.getChildAt(cellX, cellY);
        boolean vacant = layout.isRegionVacant(cellX, cellY, info.spanX, info.spanY);
        // Read and cleared at once, so a later drag never sees the folder of an earlier one.
        FolderInfo fromFolder = mDragFolder;
        mDragFolder = null;
        // A cell takes it when free, or a shortcut when it holds a folder (not the one it is carried out of,
        // where it stays in its place) or another shortcut.
        boolean taken = vacant || info instanceof ShortcutInfo && (over instanceof FolderIcon
                && ((FolderIcon) over).mInfo != fromFolder || over != null && over.getTag() instanceof ShortcutInfo);
        // The app leaves its folder only when it is removed or dropped on a cell that takes it;
        // Edit or a refused drop leaves it inside.
        if (fromFolder != null && (target == DragLayer.DROP_REMOVE || target == DragLayer.DROP_CELL && taken)) {
            fromFolder.remove((ShortcutInfo) info, false);
        }
        // Removal deletes a folder's shortcuts first, then the item itself unless it was never
        // saved.
        if (target == DragLayer.DROP_REMOVE) {
            if (info instanceof FolderInfo) {
                for (ShortcutInfo item : ((FolderInfo) info).contents) LauncherModel.deleteItemFromDatabase(this, item);
            }
            if (!fromList) LauncherModel.deleteItemFromDatabase(this, info);
            return;
        }
        // Edit and a refused drop put the view back in its source cell; an app of the list has no
        // source, so its view is not added anywhere.
        if (target == DragLayer.DROP_EDIT || !taken) {
            if (source != null) source.addViewToCellLayout(view, info);
            if (target == DragLayer.DROP_EDIT && !fromList) {
                mEditInfo.launch(new Intent(this, EditInfoActivity.class).putExtra("item_id", info.id));
            }
            return;
        }
        // Dock items take page 0; page items take the page currently shown.
        info.container = layout == mHotseat.curLayout ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP;
        info.screenId = layout == mHotseat.curLayout ? 0 : mWorkspace.getCurrentPage();
        info.cellX = cellX;
        info.cellY = cellY;
        // An app of the list is saved at its new place before its view is added.
        if (fromList) LauncherModel.addItemToDatabase(this, info, LauncherModel.ITEM_TYPE_SHORTCUT);
        if (vacant) {
            layout.addViewToCellLayout(view, info);
            // Out of a folder, it is a page's icon: carried as one, and found by Edit.
            if (fromFolder != null) {
                view.setOnLongClickListener(this);
                LauncherModel.sBgDataModel.workspaceItems.add(info);
            }
            // An app of the list was saved in this place just above.
            if (!fromList) LauncherModel.moveItemInDatabase(this, info);
        } else if (over instanceof FolderIcon) {
            // The folder's icon and any open Folder refresh through FolderInfo.add.
            addToFolder(((FolderIcon) over).mInfo, (ShortcutInfo) info);
        } else {
            // Two shortcuts make a new folder in the target cell; the one already there is added
            // first, so it comes first in the folder's order.
            FolderInfo folder = new FolderInfo();
            folder.title = getString(R.string.folder_name);
            folder.container = info.container;
            folder.screenId = info.screenId;
            folder.cellX = cellX;
            folder.cellY = cellY;
            LauncherModel.addItemToDatabase(this, folder, LauncherModel.ITEM_TYPE_FOLDER);
            // The existing shortcut's view leaves the cell before the folder's icon is bound into
            // it.
            layout.mShortcutsAndWidgets.removeView(over);
            addToFolder(folder, (ShortcutInfo) over.getTag());
            addToFolder(folder, (ShortcutInfo) info);
            bindFolder(folder, layout);
        }
        // Posted, so the check for duplicates of this item's component runs after the drop has
        // finished.
        if (fromList) mWorkspace.post(new RemoveComponentShortcutsRunnable(1, this, info.toComponentKey()));
    }

    private void addToFolder(FolderInfo folder, ShortcutInfo item) {
        // The shortcut stops being a top-level item; applyTheme and the edit result then reach it
        // only through its folder.
        LauncherModel.sBgDataModel.workspaceItems.remove(item);
        // In a folder, cellX keeps the app's place in its order: after its last app.
        item.cellX = folder.contents.isEmpty() ? 0 : folder.contents.get(folder.contents.size() - 1).cellX + 1;
        item.cellY = 0;
        folder.add(item);
        LauncherModel.moveItemInDatabase(this, item);
    }

    /** Puts a folder's last shortcut in the folder's cell, in its place. */
    void replaceFolderWithFinalItem(FolderInfo folder) {
        // Called from FolderInfo.remove when one shortcut is left; the shortcut takes the folder's
        // container, page and cell.
        ShortcutInfo last = folder.contents.get(0);
        // The icon sits in a ShortcutAndWidgetContainer inside the CellLayout; this is read before
        // the icon is removed.
        CellLayout layout = (CellLayout) folder.icon.getParent().getParent();
        mWorkspace.removeWorkspaceItem(folder.icon);
        LauncherModel.deleteItemFromDatabase(this, folder);
        last.container = folder.container;
        last.screenId = folder.screenId;
        last.cellX = folder.cellX;
        last.cellY = folder.cellY;
        // The shortcut becomes a top-level item again, so applyTheme and edits reach it directly.
        LauncherModel.sBgDataModel.workspaceItems.add(last);
        LauncherModel.moveItemInDatabase(this, last);
        layout.addViewToCellLayout(createDraggableShortcut(last), last);
    }

    /** Opens the folder over the pages; a second open of the same folder does nothing. */
    public void openFolder(FolderIcon icon) {
        // A folder still attached is left alone; a closed one, already removed from the drag
        // layer, is built again from the info.
        if (icon.folder != null && icon.folder.getParent() != null) return;
        icon.folder = new Folder(this, icon.mInfo);
        // Kept so that back can close it.
        mOpenFolder = icon.folder;
        // The whole screen, so a tap beside the icons closes it instead of reaching the page under it.
        mDragLayer.addView(icon.folder, new FrameLayout.LayoutParams(-1, -1));
    }

    /** Shows every app over the pages, by name; back closes the list. */
    public void showAllApps(boolean animated, boolean focusSearch) {
        // Only one list at a time: a list still attached is left as it is.
        if (mAllApps != null && mAllApps.getParent() != null) return;
        android.widget.GridLayout grid = new android.widget.GridLayout(this);
        grid.setColumnCount(LauncherModel.CELLS_X);
        // Each app cell is the screen width divided by CELLS_X, so a row fills the width.
        int width = getResources().getDisplayMetrics().widthPixels / LauncherModel.CELLS_X;
        java.util.ArrayList<CharSequence> names = new java.util.ArrayList<>();
        for (ShortcutInfo app : mModel.loadAllApps(this)) {
            grid.addView(createDraggableShortcut(app), new ViewGroup.LayoutParams(width, -2));
            names.add(app.title);
        }
        android.widget.ScrollView list = new android.widget.ScrollView(this);
        list.addView(grid);
        // The A-Z bar under the list: a letter brings up the row of its first app (a row is a page to the bar).
        com.welrovan.select.view.BaseRecyclerViewScrubber scrubber = new com.welrovan.select.view.BaseRecyclerViewScrubber(this, null);
        scrubber.itemsPerPage = LauncherModel.CELLS_X;
        // Row r scrolls to the top of its first child, index r times CELLS_X: for example, with 5
        // columns, row 3 is child 15.
        scrubber.pagedView = row -> list.scrollTo(0, grid.getChildAt(row * LauncherModel.CELLS_X).getTop());
        scrubber.setSections(names);
        android.widget.LinearLayout column = new android.widget.LinearLayout(this);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.setBackgroundColor(0xE0202020);
        // With height 0 and weight 1 the list takes the height left after the scrubber.
        column.addView(list, new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
        column.addView(scrubber);
        mAllApps = column;
        mDragLayer.addView(column);
        if (animated) {
            // Starts transparent and fades in over 200 ms; refreshAllAppsView passes false to swap
            // the list without a fade.
            column.setAlpha(0f);
            column.animate().alpha(1f).setDuration(200);
        }
    }

    /** The icon colour sheet, with the dock and the page lifted above it for its live preview (its dismiss puts them back). */
    public void showColorIconEdit() {
        // The lift is the sheet's dimension minus a tenth of the drag layer's height: for example,
        // 700 px minus 200 px for a 2000 px layer moves it 500 px up, and it is also scaled to
        // 0.8.
        float lift = getResources().getDimension(R.dimen._280sdp) - mDragLayer.getHeight() * 0.1f;
        mDragLayer.animate().translationY(-lift).scaleX(0.8f).scaleY(0.8f).setDuration(200).start();
        new ColorIconEditBottomDialogFragment(this).show(getSupportFragmentManager(), "color_icon_edit");
    }

    /** Shows the open app list again with the icons now in the cache (after a new icon theme). */
    public void refreshAllAppsView() {
        if (mAllApps != null && mAllApps.getParent() != null) {
            // Removing the list first lets showAllApps pass its check for an open list and rebuild
            // it with the current icons.
            mDragLayer.removeView(mAllApps);
            showAllApps(false, false);
        }
    }

    @Override
    public void onBackPressed() {
        // The control centre lies over everything, the sidebar too.
        if (controlCenter != null && controlCenter.getVisibility() == View.VISIBLE) {
            controlCenter.closePanel();
            return;
        }
        // A true result means the sliding menu used the back press.
        if (mSlidingHelper.handleBack(android.view.KeyEvent.KEYCODE_BACK)) {
            return;
        }
        // Only one overlay closes per press, in this order: folder, app list, overview, then the
        // guide; back never reaches super, so it never finishes this activity.
        if (mOpenFolder != null && mOpenFolder.getParent() != null) {
            mOpenFolder.close();
        } else if (mAllApps != null && mAllApps.getParent() != null) {
            mDragLayer.removeView(mAllApps);
        } else if (mWorkspace.mState == Workspace.STATE_OVERVIEW) {
            mWorkspace.exitOverviewMode();
        } else if (isShowTeachingView && mTeachingView != null) {
            // Back ends the guide for good, once what lies over it is closed.
            mTeachingView.finishTeaching();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The icon colour sheet is made with this launcher and previews its views, so it is not kept for a new one
        // (a rotation): its dismiss, as any, keeps the chosen scheme and sets the home screen down again.
        androidx.fragment.app.Fragment sheet = getSupportFragmentManager().findFragmentByTag("color_icon_edit");
        // The sheet is dismissed before super saves the fragment state, so it is not restored with
        // the new activity.
        if (sheet != null) ((ColorIconEditBottomDialogFragment) sheet).dismissAllowingStateLoss();
        super.onSaveInstanceState(outState);
        mSlidingHelper.saveState(outState);
        // Only the waiting widget's item id is saved; onCreate finds the new widget view by that
        // id.
        ComposeWidgetGalleryCallback asking = ((LauncherHolder) CallbackRegistry.registry.get(this)).galleryCallback;
        if (asking != null) outState.putLong(STATE_PHOTO_WIDGET, ((ItemInfo) asking.view.getTag()).id);
    }

    /** The launcher's search (the search widget's, the swipe down's, the search key's) is its search page: ActionClickListener 6. */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        new app.click.ActionClickListener(this, 6).onClick(mWorkspace);
    }

    /** Hands the recently launched apps to the search page, which shows them before any text. */
    public void setRecentAppsToSearchPage() {
        // Stored as one string joined by semicolons, newest first, under pref_search_recent_apps.
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("pref_search_recent_apps", android.text.TextUtils.join(";", mRecentApps)).apply();
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public static void handleDialogClick(Launcher launcher, DialogInterface dialog) {
        dialog.dismiss();
    }
}

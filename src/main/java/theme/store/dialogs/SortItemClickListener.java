/*
 * Each click turns the row position into a value and applies it. Mode 0 hands the list element at
 * that position to the callback, while the other modes look up a sort type in the int array, save
 * it in store_pref_file and refresh the matching screen. Every mode closes its dialog, mode 0
 * before the callback and the others after the sort is applied.
 */
package theme.store.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;

import livewallpaper.SortFragment;
import prefs.PrefsEditor;

import java.util.ArrayList;

/**
 * One listener for three sort dialogs. The constructor sets mode, and what first, second and third
 * hold depends on it. Mode 0 has dialog, callback, list. Mode 1 has sort values, dialog, activity.
 * Mode 2 has dialog, sort values, fragment. Mode 3 has sort values, dialog, the live wallpaper
 * activity.
 */
public final class SortItemClickListener implements AdapterView.OnItemClickListener {

   public final Object first;
   public final Object second;
   public final Object third;
   public final int mode;

   public SortItemClickListener(final AlertDialog dialog, final SelectionCallback callback, final ArrayList list) {
        mode = 0;
        first = dialog;
        second = callback;
        this.third = list;
    }

    public SortItemClickListener(final ThemeTabActivity activity, final int[] sortValues, final AlertDialog dialog) {
        mode = 1;
        this.third = activity;
        first = sortValues;
        second = dialog;
    }

    /**
     * Same argument shape as the ThemeTabActivity constructor; the activity's declared type
     * selects mode 3.
     */
    public SortItemClickListener(final LiveWallpaperActivity activity, final int[] sortValues, final AlertDialog dialog) {
        mode = 3;
        this.third = activity;
        first = sortValues;
        second = dialog;
    }

    /**
     * Unlike the activity constructors, this one stores the dialog in first and the sort values in
     * second.
     */
    public SortItemClickListener(final int[] sortValues, final SortFragment fragment, final AlertDialog dialog) {
        mode = 2;
        second = sortValues;
        this.third = fragment;
        first = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int i, final long id) {
        switch (mode) {
            case 0:
                ((AlertDialog) first).dismiss();
                // Position i indexes the list directly, so its order and size must match the
                // dialog's rows, or get throws IndexOutOfBoundsException.
                final Object o = ((ArrayList) third).get(i);
                ((SelectionCallback) second).event(o);
                break;
            case 1:
                final int[] values = (int[]) this.first;
                // E.g. values {3, 1} and a click on row 1 save sort type 1.
                final int newSortType = values[i];
                final int previousSort = ThemeLatestView.latestSort;
                final ThemeTabActivity activity = (ThemeTabActivity)this.third;
                final PrefsEditor prefsEditor = PrefsEditor.getInstance(activity);
                prefsEditor.putInt(newSortType, "store_pref_file", "theme_latest_sort");
                // The new sort is committed before the view reloads.
                prefsEditor.commitEditor();
                final ThemeLatestView latestView = activity.latestView;
                // With no latest view the choice is still saved and the dialog is still closed.
                if (latestView != null) {
                    latestView.reload();
                }
                ((Dialog) this.second).dismiss();
                break;
            case 2:
                final int liveSortType = ((int[]) this.second)[i];
                final SortFragment f = (SortFragment) this.third;
                // requireContext throws if the fragment is not attached to a context.
                final Context context = f.requireContext();
                final int previousLiveSort = LiveWallpaperActivity.currentSort;
                final PrefsEditor editor = PrefsEditor.getInstance(context);
                editor.putInt(liveSortType, "store_pref_file", "live_wallpaper_sort");
                editor.commitEditor();
                // Passes the fragment, its items and the new type to applySort; unlike mode 3,
                // this mode leaves LiveWallpaperActivity.currentSort unchanged.
                SortFragment.applySort(f, f.items, liveSortType);
                ((AlertDialog) this.first).dismiss();
                break;
            case 3:
                final LiveWallpaperActivity liveActivity = (LiveWallpaperActivity) this.third;
                final PrefsEditor liveEditor = PrefsEditor.getInstance(liveActivity);
                liveEditor.putInt(((int[]) this.first)[i], "store_pref_file", "live_wallpaper_sort");
                liveEditor.commitEditor();
                // Mode 3 also sets the static currentSort before reload, so it holds the saved
                // value.
                LiveWallpaperActivity.currentSort = ((int[]) this.first)[i];
                liveActivity.reload();
                ((Dialog) this.second).dismiss();
                break;
        }
    }
}

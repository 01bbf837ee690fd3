/*
 * Routes a tap on a list item either to the wallpaper detail screen or to launching a searched
 * app. The wallpaper path logs a click event, then starts WallpaperSetActivity with the
 * WallpaperData under the extra key wallpaper_data. The search path starts the item's stored
 * intent, logs a click event and hides the soft keyboard.
 */
package app.themestore.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.umeng.analytics.MobclickAgent;

import model.WallpaperData;
import searchmodel.SearchAppItem;
import searchui.SearchResultAdapter;

/**
 * Shared click handler. Type 0 pairs a WallpaperGridAdapter with WallpaperData. Any other type
 * pairs a SearchResultAdapter with a SearchAppItem. A mismatched pairing throws ClassCastException in the
 * casts below.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object data;

    public ItemClickListener(RecyclerView.Adapter adapter, Object data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                final WallpaperGridAdapter wallpaperGridAdapter = (WallpaperGridAdapter) adapter;
                final WallpaperData wallpaper = (WallpaperData) data;

                MobclickThemeReceiver.logEvent(wallpaperGridAdapter.context, "theme_wallpaper_click_detail");
                Intent intent = new Intent(wallpaperGridAdapter.context, WallpaperSetActivity.class);
                intent.putExtra("wallpaper_data", wallpaper);
                wallpaperGridAdapter.context.startActivity(intent);
                break;
            default:
                SearchAppItem item = (SearchAppItem) data;
                // An item with no intent does nothing at all: no launch, no event and no keyboard
                // change.
                if (item.intent != null) {
                    final SearchResultAdapter searchHost = (SearchResultAdapter) adapter;
                    if (searchHost.context.getApplicationContext() instanceof ApplicationHolder) {
                        try {
                            // Only looks up the component and the application host
                            item.intent.getComponent();
                            ApplicationHolder appHost = (ApplicationHolder) searchHost.context.getApplicationContext();
                        } catch (Exception e) {

                        }
                    }

                    // Any failure to start the intent, such as ActivityNotFoundException, is
                    // caught and shown as a long toast instead of crashing.
                    try {
                        searchHost.context.startActivity(item.intent);
                    } catch (Exception e) {
                        Toast.makeText(searchHost.context, "App not found",
                                Toast.LENGTH_LONG).show();
                    }
                    // The event is logged whether or not the launch succeeded.
                    MobclickAgent.onEvent(searchHost.context, "search_click_recent");
                    // The adapter's context must be an Activity here, or this cast throws
                    // ClassCastException.
                    View view = ((Activity) searchHost.context).getCurrentFocus();

                    // With nothing focused there is no window token to pass, so the keyboard step
                    // is skipped.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) searchHost.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
        }
    }
}

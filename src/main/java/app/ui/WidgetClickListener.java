/*
 * Routes clicks from three screens through one listener. A switch widget's settings button opens
 * SettingSwitchActivity with its widget id under the "WidgetId" extra. A website entry passes the
 * url at its list position to com.bumptech.glide.d.openInBrowser and logs a
 * search_homepage_websites event. The crop screen hides its loading indicator and loads the given
 * image.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.example.search.SearchActivity;
import com.welrovan.os14.switchwidget.SettingSwitchActivity;
import com.umeng.analytics.MobclickAgent;

import sitedata.WebsiteItem;

import websites.WebsiteAdapter;
import websites.WebsiteViewHolder;

/**
 * mode picks the case and the casts: 0 host view and Context, 1 WebsiteAdapter and
 * WebsiteViewHolder, any other WallpaperCropActivity and Uri.
 */
public final class WidgetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public WidgetClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SwitchWidgetHostView view = (SwitchWidgetHostView) target;
                // The Context passed in by SwitchWidgetHostView.bindSwitches is the one it casts
                // to Activity, so starting the activity needs no new-task flag.
                Context context = (Context) extra;
                Intent intent = new Intent(context, SettingSwitchActivity.class);
                intent.putExtra("WidgetId", view.widgetId);
                context.startActivity(intent);
                break;
            }

            case 1: {
                // The position is read at click time and used as an index into activity.websites,
                // so that list must match the adapter's order.
                int position = ((WebsiteViewHolder) extra).getPosition();
                SearchActivity activity = ((WebsiteAdapter) target).owner.activity;
                com.bumptech.glide.d.openInBrowser(activity, ((WebsiteItem) activity.websites.get(position)).url);
                MobclickAgent.onEvent(activity.context, "search_homepage_websites");
                break;
            }

            default: {
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) target;
                View loadingIndicator = wallpaperCropActivity.loadingIndicator;
                // A missing indicator is skipped, and the image still loads.
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                }
                wallpaperCropActivity.loadImage((Uri) extra, null, false);
                break;
            }
        }
    }
}

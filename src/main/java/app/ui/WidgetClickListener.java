package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import colors.ColorSelectDialog;
import colors.PresetColorAdapter;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.example.search.SearchActivity;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.switchwidget.SettingSwitchActivity;
import com.umeng.analytics.MobclickAgent;

import sitedata.WebsiteItem;

import websites.WebsiteAdapter;
import websites.WebsiteViewHolder;

/**
 * mode picks the case and the casts: 0 host view and Context, 1 WebsiteAdapter and
 * WebsiteViewHolder, 2 ColorSelectDialog and ColorPanelView, any other WallpaperCropActivity and
 * Uri.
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
                Context context = (Context) extra;
                Intent intent = new Intent(context, SettingSwitchActivity.class);
                // The widget id ties the settings screen to this widget's switches.
                intent.putExtra("WidgetId", view.widgetId);
                context.startActivity(intent);
                break;
            }

            case 1: {
                // The position is read at click time, so it is the holder's current row.
                int position = ((WebsiteViewHolder) extra).getPosition();
                SearchActivity activity = ((WebsiteAdapter) target).owner.activity;
                com.bumptech.glide.d.z(activity, ((WebsiteItem) activity.websites.get(position)).url);
                MobclickAgent.onEvent(activity.context, "search_homepage_websites");
                break;
            }

            case 2: {
                ColorSelectDialog dialog = (ColorSelectDialog) target;

                // A TRUE tag marks the panel already selected. A second tap on it confirms the
                // colour and closes the dialog.
                if (v.getTag() instanceof Boolean && (Boolean) v.getTag()) {
                    ColorSelectDialog.notifyColorSelected(dialog, dialog.selectedColor);
                    dialog.dismiss();
                } else {
                    ColorPanelView colorPanelView = (ColorPanelView) extra;
                    // A first tap selects the colour. It clears the preset selection (-1) so only
                    // the shade row shows a choice.
                    dialog.selectedColor = colorPanelView.color;
                    PresetColorAdapter colorAdapter = dialog.presetAdapter;
                    colorAdapter.selectedPosition = -1;
                    colorAdapter.notifyDataSetChanged();

                    // Every shade panel is redrawn. Only the tapped one gets the check image.
                    for (int y = 0; y < dialog.shadeContainer.getChildCount(); y++) {
                        FrameLayout colorContainer = (FrameLayout) dialog.shadeContainer.getChildAt(y);
                        ColorPanelView cv = colorContainer.findViewById(R.id.cpv_color_panel_view);
                        ImageView preview = colorContainer.findViewById(R.id.cpv_color_image_view);
                        preview.setImageResource(cv == v ? 2131231175 : 0);

                        // A black filter applies to the tapped colour at luminance 0.65 or above,
                        // or to any colour with alpha 165 or less. Other panels get no filter.
                        if (cv == v && ColorUtils.calculateLuminance(cv.color) >= 0.65 || Color.alpha(cv.color) <= 165) {
                            preview.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        } else {
                            preview.setColorFilter(null);
                        }
                        // The next tap reads this tag to detect a repeat selection.
                        cv.setTag(cv == v);
                    }
                }
                break;
            }
            default: {
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) target;
                View loadingIndicator = wallpaperCropActivity.d;
                // The indicator may be null and is hidden only when present.
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                }
                wallpaperCropActivity.k((Uri) extra, null, false);
                break;
            }
        }
    }
}

/*
 * Handles clicks for several unrelated views, choosing the action by the type code given at
 * construction. Target and payload are cast per type, so they must be the matching objects or the
 * click throws ClassCastException. Type 0 opens a wallpaper's detail screen from the wallpaper
 * grid, type 1 moves a sidebar entry from the disabled list to the enabled list, and type 2 starts
 * a search for a keyword.
 */
package app.themestore.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.LauncherApplication;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.views.AutoLineBreakLayout;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.parallax.compat.ParallaxWallpaperActivity;

import app.callbacks2.PreviewEditListener;
import model.WallpaperData;
import parallax.ParallaxViewHolder;
import parallax.WallpaperViewHolder;
import sidebar.SidebarHolder;
import sidebar.SidebarViewHolder;

import java.util.ArrayList;

public final class MultiActionClickListener2 implements View.OnClickListener
{
	public final int type;
	public final Object target;
	public final Object payload;

	public MultiActionClickListener2(int type, Object target, Object payload)
	{
		this.type = type;
		this.target = target;
		this.payload = payload;
	}

	/**
	 * Fixes the type at 3, so clicks take the default branch.
	 */
	public MultiActionClickListener2(ParallaxViewHolder parallaxViewHolder, WallpaperViewHolder wallpaperViewHolder, WallpaperItem wallpaperItem)
	{
		type = 3;
		this.target = parallaxViewHolder;
		this.payload = wallpaperViewHolder;
	}

	public final void onClick(View view)
	{
		switch (type) {
		case 0: {
			final WallpaperGridAdapter2 adapter = (WallpaperGridAdapter2) target;
			final Context context = adapter.context.getApplicationContext();
			if(context instanceof ApplicationHolder)
			{
				// When the application context is an ApplicationHolder and the rate dialog is
				// shown, the click ends there without opening the detail screen.
				if (adapter.context instanceof Activity && ((LauncherApplication) context).showPrimeRateDialog((Activity) adapter.context)) 
					break;
			}
			MobclickThemeReceiver.logEvent(adapter.context, "theme_wallpaper_click_detail");
			MobclickThemeReceiver.logEvent(adapter.context, "theme_store_click_wallpaper_item");
			// The grid's context must be an Activity, since the intent is started for a result
			// with request code 1.
			final Intent intent = new Intent(adapter.context, WallpaperSetActivity.class);
			intent.putExtra("wallpaper_data", (WallpaperData) payload);
			intent.putExtra("isPrimeWallpaper", adapter.editMode);
			((Activity) adapter.context).startActivityForResult(intent, 1);
			break;
		}
		case 1: {
			int position = ((SidebarViewHolder) payload).getAdapterPosition();
			// A negative position means the holder is no longer bound to an adapter row, so the
			// click is ignored, as is any position past the end of the disabled list.
			if (position < 0) {
				break;
			}

			SidebarHolder listener = (SidebarHolder) target;
			if (position >= listener.activity.disabledItems.size()) {
				break;
			}

			String item = (String) listener.activity.disabledItems.get(position);
			listener.activity.enabledItems.add(item);
			ArrayList<String> availableList = listener.activity.disabledItems;
			// The index is looked up again, and remove(Object) takes the first equal string, so
			// with duplicate names the first copy leaves, which may not be the row tapped; the
			// found index lets only that row animate out.
			int availableIndex = availableList.indexOf(item);
			availableList.remove(item);
			listener.activity.enabledAdapter.notifyDataSetChanged();

			RecyclerView.Adapter adapter = listener.activity.disabledAdapter;
			if (availableIndex >= 0) {
				adapter.notifyItemRemoved(availableIndex);
			} else {
				adapter.notifyDataSetChanged();
			}
			break;
		}
		case 2: {
			AutoLineBreakLayout layout = (AutoLineBreakLayout) target;
			String keyword = (String) payload;
			PreviewEditListener listener = layout.keywordListener;

			if (listener != null) {
				ArrayList keywords = SearchActivity.keywordList;
				Context ctx = listener.context;
				Intent intent = new Intent(ctx, SearchActivity.class);
				intent.putExtra("key_word", keyword);
				intent.putExtra("is_tab", true);
				ctx.startActivity(intent);
			}
			break;
		}
		default: {
			((WallpaperViewHolder)payload).getAbsoluteAdapterPosition();
			((ParallaxViewHolder)target).host.getContext();
			int navigateToPositionResult = ParallaxWallpaperActivity.selectedPosition;
			break;
		}
		}
	}
}

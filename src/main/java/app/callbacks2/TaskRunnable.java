/*
 * Runs one deferred UI job, chosen by kind and applied to target, which must be the type that kind
 * expects. The jobs are: applying a live wallpaper from the preview and restarting the app;
 * settling the colour fragment's tabs, pages and count after its options load; refreshing a
 * digital clock; clearing a view's top padding; forwarding time or wallpaper changes; releasing a
 * surface host; or, for any other kind, asking a clock view to update. Each run does exactly one
 * of these and keeps no state between runs.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceControlViewHost;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.color.DefaultTabSupplier;
import com.android.customization.model.color.WallpaperColorFragment;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.welrovan.os14.widget.clock.ClockView;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;
import com.liveeffectlib.wallpaper.LiveWallpaperServices;
import com.weather.widget.LiuDigtalClock;

import clockwidget.TimeChangeListener;
import clockwidget.WallpaperChangeListener;

import colors.ColorFragmentHolder;

import insets.InsetsHolder;

import utils.LiveWallpaperFiles;

public final class TaskRunnable implements Runnable {
    /**
     * Codes not matched in run fall to the ClockView branch, so a wrong code ends in a
     * ClassCastException there.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {


        switch (kind){
            case 0:
                final PreviewActivity previewActivity = (PreviewActivity)target;

                // Nothing else happens unless trySetWallpaper reports success; on failure there is
                // no toast and no restart.
                if (previewActivity.trySetWallpaper()) {
                    Toast.makeText(previewActivity, 2131953549, 1).show();
                    String str;
                    if (previewActivity.useGlService) {
                        str = "GlLiveWallpaperServices";
                    } else {
                        str = "LiveWallpaperServices";
                    }
                    // str mirrors useGlService, so exactly one of usesGl and usesPlain is true.
                    // With useGlService set, str is "GlLiveWallpaperServices", usesGl is true, and
                    // only GlLiveWallpaperServices.running is checked.
                    boolean usesGl = str.contains("GlLiveWallpaperServices");
                    boolean usesPlain = !str.contains("GlLiveWallpaperServices");
                    // The app restarts only if the chosen service is already running, and never
                    // when the package name equals the fixed literal.
                    if (((GlLiveWallpaperServices.running &&usesGl) || (LiveWallpaperServices.running && usesPlain))
                            && !previewActivity.getPackageName().equals("com.x.live.wallpaper")) {
                        try {
                            // finish runs before the launch intent starts, so the preview leaves
                            // the back stack. Any exception from the lookup or the start is caught
                            // and only printed.
                            Intent launchIntentForPackage = previewActivity.getPackageManager().getLaunchIntentForPackage(previewActivity.getPackageName());
                            previewActivity.finish();
                            previewActivity.startActivity(launchIntentForPackage);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }
                break;
            case 4:

                // target is a ColorFragmentHolder wrapping the fragment. Pending items are dropped
                // and the options list redrawn before any tab work.
                WallpaperColorFragment wallpaperColorFragment = (WallpaperColorFragment) ((ColorFragmentHolder)target).fragment;
                wallpaperColorFragment.pendingItems.clear();
                wallpaperColorFragment.optionsAdapter.notifyDataSetChanged();
                // Tab setup runs only while tabsReady is false. Otherwise control goes straight to
                // turning off swipes and updating the count.
                if (!wallpaperColorFragment.tabsReady) {
                    // In split mode the wallpaper and colour sections have their own tab layout
                    // and pager. Each layout gets one tab only while it is empty, so repeated runs
                    // add no duplicates.
                    if (wallpaperColorFragment.splitTabs) {
                        wallpaperColorFragment.secondaryAdapter.notifyDataSetChanged();
                        SeparatedTabLayout wallpaperTabs = wallpaperColorFragment.tabLayout;
                        if (wallpaperTabs != null && wallpaperTabs.getTabCount() == 0) {
                            SeparatedTabLayout emptyWallpaperTabs = wallpaperColorFragment.tabLayout;
                            emptyWallpaperTabs.addTab(emptyWallpaperTabs.newTab().setText(2131953874), 0);
                        }
                        SeparatedTabLayout colorTabs = wallpaperColorFragment.colorTabLayout;
                        if (colorTabs != null && colorTabs.getTabCount() == 0) {
                            SeparatedTabLayout emptyColorTabs = wallpaperColorFragment.colorTabLayout;
                            emptyColorTabs.addTab(emptyColorTabs.newTab().setText(2131953311), 0);
                        }
                        // With no wallpaper colours, the wallpaper tab is disabled and the method
                        // returns early, skipping setUserInputEnabled and the count text below.
                        if (wallpaperColorFragment.wallpaperColors.isEmpty()) {
                            wallpaperColorFragment.tabLayout.getTabAt(0).view.setEnabled(false);
                            wallpaperColorFragment.viewPager.setCurrentItem(0, false);
                            return;
                        } else {
                            wallpaperColorFragment.viewPager.setCurrentItem(0, false);
                            wallpaperColorFragment.colorViewPager.setCurrentItem(0, false);
                        }
                    } else {
                        // In single-layout mode both tabs go into tabLayout at positions 0 and 1,
                        // and only when it has no tabs yet.
                        SeparatedTabLayout wallpaperTabs = wallpaperColorFragment.tabLayout;
                        if (wallpaperTabs != null && wallpaperTabs.getTabCount() == 0) {
                            SeparatedTabLayout emptyWallpaperTabs = wallpaperColorFragment.tabLayout;
                            emptyWallpaperTabs.addTab(emptyWallpaperTabs.newTab().setText(2131953874), 0);
                            SeparatedTabLayout filledWallpaperTabs = wallpaperColorFragment.tabLayout;
                            filledWallpaperTabs.addTab(filledWallpaperTabs.newTab().setText(2131953311), 1);
                        }
                        if (wallpaperColorFragment.wallpaperColors.isEmpty()) {
                            wallpaperColorFragment.tabLayout.getTabAt(0).view.setEnabled(false);
                            // Page 1 is shown because tab 0 was just disabled.
                            wallpaperColorFragment.viewPager.setCurrentItem(1, false);
                            return;
                        } else {
                            ViewPager2 viewPager2 = wallpaperColorFragment.viewPager;
                            DefaultTabSupplier supplier=new DefaultTabSupplier(wallpaperColorFragment);
                            // A saved tab index wins. When savedTab is empty, DefaultTabSupplier
                            // gives the page instead.
                            viewPager2.setCurrentItem(((Integer) wallpaperColorFragment.savedTab.orElseGet(supplier)).intValue(), false);
                        }
                    }
                }
                // User swipes no longer move the pager; only setCurrentItem calls change the page.
                wallpaperColorFragment.viewPager.setUserInputEnabled(false);
                if (wallpaperColorFragment.countText != null) {
                    Context context = wallpaperColorFragment.context;
                    // The count text changes only when LiveWallpaperFiles.getCount exceeds 1.
                    if (LiveWallpaperFiles.getCount(context) > 1) {
                        // The text is formatted from the number of colour options and an integer
                        // resource.
                        wallpaperColorFragment.countText.setText(context.getResources()
                                .getString(2131952396, Integer.valueOf(wallpaperColorFragment.colorOptions.size()),
                                Integer.valueOf(context.getResources().getInteger(2131427414))));
                    }
                }
                return;

            case 24:
                LiuDigtalClock.update((LiuDigtalClock)target);
                break;
            case 25:
                InsetsHolder holder = (InsetsHolder)this.target;
                // Only the top padding is zeroed; left, right and bottom keep their current
                // values.
                holder.view.setPadding(holder.view.getPaddingLeft(), 0, holder.view.getPaddingRight(), holder.view.getPaddingBottom());
                break;
            case 26:
                ((TimeChangeListener)target).onTimeChange();
                break;
            case 27:
                ((WallpaperChangeListener)target).onWallpaperChange();
                break;
            case 28:
                ((SurfaceControlViewHost)target).release();
                break;
            default:
                // Any kind not matched above lands here, so target must be a ClockView.
                ClockView clockView =(ClockView)target;
                // With no updateRunnable there is nothing to post, and the method just returns.
                if (clockView.updateRunnable != null) {
                    int[] location=new int[]{0,0};
                    clockView.getLocationInWindow(location);
                    int centerX = location[0];
                    int centerY = location[1];
                    // The window position of the top-left corner plus half the size gives the
                    // centre. A view at (100, 200) that is 80 wide and 40 high has its centre at
                    // (140, 220).
                    location[0] = centerX + (clockView.getWidth() / 2);
                    location[1] = centerY + (clockView.getHeight() / 2);
                    // Only update while the clock's center is on screen.
                    if (location[0] > 0 && location[0] <= clockView.screenWidth && location[1] > 0 && location[1] <= clockView.screenHeight) {
                        // The bounds exclude 0 and include the screen size, so a centre exactly at
                        // x = screenWidth still counts and gets the update posted.
                        clockView.post(clockView.updateRunnable);
                        return;
                    }
                    return;
                }
                return;

        }
    }
}

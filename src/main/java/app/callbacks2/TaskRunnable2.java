/*
 * A single Runnable whose kind picks the target's type and one action to run: applying a wallpaper
 * or theme, repeating a guide animation, starting a long-press drag, closing a theme loading
 * dialog, refreshing digital, date and world clocks, showing top sites, clearing a list selection
 * and sliding panels in from above. Kinds 2, 3 and 10, and any value not listed, fall to the
 * default branch, which treats the target as a control center panel. updateClockHands serves only
 * kind 16, turning the time in a zone into analog hand angles.
 */
package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.launcher.callbacks.MultiTypeCallback;

import app.click.ActionClickListener3;

import clockviews.DateClockView;
import clockviews.DigitalClockView;

import clockwidget.WorldClockView;

import com.bumptech.glide.v_2;
import com.da.config.AdMobBean;
import com.example.search.SearchActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.animation.AVLoadingIndicatorView;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPager;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.preview.PreviewActivity;
import com.tcg.libgdxwallpaper.MainActivity;

import download.DownloadManager;
import download.DownloadTask;

import app.task2.GuideAnimationListener;




import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import notification.AdapterHolder;
import notification.ListAdapterHolder;

import sites.TopSitesAdapter;

import tasks.ClickRunnable;

import app.teaching.TeachingAnimListener;

import ui.PendingTask;

import util.ToastUtil;

public final class TaskRunnable2 implements Runnable {
    /**
     * Cast per kind in run; a target of the wrong class throws ClassCastException when run
     * executes.
     */
    public final Object target;
    public final int kind;

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * An empty zone uses the default time zone; otherwise TimeZone.getTimeZone is used, which
     * gives GMT for an unrecognised ID. Field 10 is the 0 to 11 hour, 12 the minute and 13 the
     * second.
     */
    public void updateClockHands(String zone, View hour, View minute, View second) {
        int hours;
        int minutes;
        int seconds;
        Calendar calendarInstance;
        if (TextUtils.isEmpty(zone)) {
            hours = Calendar.getInstance().get(10);
            minutes = Calendar.getInstance().get(12);
            seconds = Calendar.getInstance().get(13);
        } else {
            calendarInstance = Calendar.getInstance(TimeZone.getTimeZone(zone));

            hours = calendarInstance.get(10);
            minutes = calendarInstance.get(12);
            seconds = calendarInstance.get(13);
        }
        ((WorldClockView) this.target).getClass();
        // Hour hand moves 30 degrees per hour, 0.5 per minute and 1/120 per second; 3:30:00 gives
        // 90 + 15 = 105 degrees.
        hour.setRotation((seconds / 120.0f) + ((minutes / 2.0f) + (hours * 30)));
        // Minute hand moves 6 degrees per minute and 0.1 per second; 30 minutes 0 seconds gives
        // 180 degrees.
        minute.setRotation((seconds / 10.0f) + (minutes * 6));
        second.setRotation(seconds * 6);
    }

    @Override
    public final void run() {
        // Default of 12 lets the 12-hour branches show 12 rather than 0 at noon and midnight.
        int hour = 12;
        switch (this.kind) {
            case 0:
                PreviewCallback callback = (PreviewCallback) this.target;
                // The wallpaperApplied flag is set only after applyWallpaper returns without
                // throwing.
                MainActivity.applyWallpaper((PreviewActivity) callback.activity);
                ((PreviewActivity) callback.activity).wallpaperApplied = true;
                return;
            case 1:
                GuideSetDefaultView guideSetDefaultView = ((GuideAnimationListener) this.target).view;
                int repeatCount = guideSetDefaultView.repeatCount;
                // Each run restarts the animator once and counts down; only an exact zero stops
                // it, so a count below zero keeps restarting.
                if (repeatCount != 0) {
                    AnimatorSet animatorSet = guideSetDefaultView.guideAnimator;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    // The count drops even when there is no animator to start.
                    guideSetDefaultView.repeatCount--;
                    return;
                }
                return;
            case 4:
                DraggableGridViewPager draggableGridViewPager = (DraggableGridViewPager) this.target;
                // Does nothing unless the long press is still pending when this runs.
                if (draggableGridViewPager.longPressPending) {
                    // Feedback constant 0 is HapticFeedbackConstants.LONG_PRESS.
                    draggableGridViewPager.performHapticFeedback(0);
                    draggableGridViewPager.dragIndex = draggableGridViewPager.touchIndex;
                    ViewParent parent = draggableGridViewPager.getParent();
                    if (parent != null) {
                        // Keeps the parent from taking over the touch stream while the item is
                        // dragged.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    draggableGridViewPager.lastIndex = -1;
                    draggableGridViewPager.startDrag();
                    // touchIndex is cleared only after dragIndex has copied it and the drag has
                    // started.
                    draggableGridViewPager.touchIndex = -1;
                    draggableGridViewPager.longPressPending = false;
                    return;
                }
                return;
            case 5:
                // The target is a MultiTypeCallback whose own target is the activity.
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) ((MultiTypeCallback) this.target).target;
                themeApplyActivity.applyTheme();
                return;
            case 6:
                ThemeLatestView themeLatestView = (ThemeLatestView) this.target;
                try {
                    Dialog dialog = themeLatestView.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        themeLatestView.loadingDialog.dismiss();
                    }
                    ArrayList themes = themeLatestView.themes;
                    // The timeout toast shows only for a non-null, empty theme list; any exception
                    // in this block is swallowed.
                    if (themes == null || themes.size() > 0) {
                        return;
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(themeLatestView.context, "Time out, please check later", 0).show();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 7:
                AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) this.target;
                loadingView.getClass();
                System.currentTimeMillis();
                loadingView.getClass();
                loadingView.setVisibility(View.VISIBLE);
                return;
            // Returns the download task to the idle state.
            case 8:
                ((DownloadTask) this.target).setState(DownloadManager.IDLE);
                return;
            case 9:
                ((AdMobBean) this.target).loadAd();
                return;
            case 11:
                TeachingView teachingView = (TeachingView) this.target;
                teachingView.getClass();
                // The teaching sequence runs only while the launcher's static flag asks for it.
                if (Launcher.isShowTeachingView) {
                    View top = teachingView.topView;
                    if (top != null) {
                        top.setVisibility(View.GONE);
                    }
                    View bottom = teachingView.bottomView;
                    if (bottom != null) {
                        bottom.setVisibility(View.GONE);
                    }
                    // Shows finger, circle, ripple and tip views and hides top, bottom and arrow
                    // views, each only if present.
                    if (teachingView.fingerView != null) {
                        teachingView.fingerView.setVisibility(View.VISIBLE);
                    }
                    if (teachingView.arrowView != null) {
                        teachingView.arrowView.setVisibility(View.GONE);
                    }
                    if (teachingView.circleView != null) {
                        teachingView.circleView.setVisibility(View.VISIBLE);
                    }
                    if (teachingView.rippleView != null) {
                        teachingView.rippleView.setVisibility(View.VISIBLE);
                    }
                    View tip = teachingView.tipView;
                    if (tip != null) {
                        tip.setVisibility(View.VISIBLE);
                    }
                    View finger = teachingView.fingerView;
                    if (finger != null) {
                        // Resets the finger to its laid-out position so each run starts from the
                        // same place.
                        finger.setTranslationX(0.0f);
                        teachingView.fingerView.setTranslationY(0.0f);
                    }
                    Animation previous = teachingView.rippleAnimation;
                    // The ripple animation is loaded once and reused; an existing one is cancelled
                    // before it restarts.
                    if (previous == null) {
                        teachingView.rippleAnimation = AnimationUtils.loadAnimation(teachingView.context, 2130772064);
                    } else {
                        previous.cancel();
                    }
                    Animation ripple = teachingView.rippleAnimation;
                    if (ripple != null) {
                        // A new listener replaces the previous one on each run.
                        ripple.setAnimationListener(new TeachingAnimListener(teachingView));
                    }
                    View rippleHost = teachingView.rippleView;
                    if (rippleHost != null) {
                        rippleHost.startAnimation(teachingView.rippleAnimation);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Priority 10 is THREAD_PRIORITY_BACKGROUND; it lowers the thread that runs this
                // and stays lowered after the wrapped runnable returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 13:
                int minute = Calendar.getInstance().get(12);
                DigitalClockView digitalClockView = (DigitalClockView) this.target;
                // 24-hour mode uses field 11, 0 to 23; 12-hour mode uses field 10, 0 to 11, with 0
                // left as the default 12.
                if (DateFormat.is24HourFormat(digitalClockView.getContext())) {
                    hour = Calendar.getInstance().get(11);
                } else {
                    int hour12 = Calendar.getInstance().get(10);
                    if (hour12 != 0) {
                        hour = hour12;
                    }
                }
                // Integer division and remainder give two digits, and the leading "" makes them
                // join as text; hour 9 becomes "09".
                digitalClockView.hourText.setText("" + (hour / 10) + (hour % 10));
                digitalClockView.minuteText.setText("" + (minute / 10) + (minute % 10));
                // Locale.ENGLISH keeps the weekday name in English whatever the device locale.
                SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date date = new Date(System.currentTimeMillis());
                String weekday = weekdayFormat.format(date);
                digitalClockView.weekdayText.setText(weekday);
                // Full English month name followed by a two-digit day of month.
                String dateText = new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(date);
                digitalClockView.dateText.setText(dateText);
                return;
            case 14:
                int minuteOfHour = Calendar.getInstance().get(12);
                DateClockView dateClockView = (DateClockView) this.target;
                if (DateFormat.is24HourFormat(dateClockView.getContext())) {
                    hour = Calendar.getInstance().get(11);
                } else {
                    int halfDayHour = Calendar.getInstance().get(10);
                    if (halfDayHour != 0) {
                        hour = halfDayHour;
                    }
                }
                // Zero-padded time, e.g. hour 7 and minute 5 give "07:05".
                StringBuilder time = new StringBuilder();
                if (hour < 10) {
                    time.append(0);
                }
                time.append(hour);
                time.append(":");
                if (minuteOfHour < 10) {
                    time.append(0);
                }
                time.append(minuteOfHour);
                dateClockView.timeText.setText(time.toString());
                String language = dateClockView.getResources().getConfiguration().locale.getLanguage().toLowerCase();
                String formattedDate;
                // Chinese locales get a month/day pattern with the full weekday under
                // Locale.CHINA; others get abbreviated weekday, two-digit day and abbreviated
                // month in English.
                if (!TextUtils.equals(language, "zh") && !TextUtils.equals(language, "zh_CN")) {
                    formattedDate = new SimpleDateFormat("E, dd MMM", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
                } else {
                    formattedDate = new SimpleDateFormat("M月dd日 EEEE", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                }
                dateClockView.dateText.setText(formattedDate);
                return;
            case 15:
                SamsungWeatherClockView samsungWeatherClockView = (SamsungWeatherClockView) this.target;
                Animator animator = samsungWeatherClockView.refreshAnimator;
                if (animator != null) {
                    // end() jumps the running animator to its final values before the view
                    // refreshes.
                    animator.end();
                }
                samsungWeatherClockView.update();
                return;
            case 16:
                WorldClockView worldClock = (WorldClockView) this.target;
                // One fixed GMT offset per dial, four dials in all.
                updateClockHands("GMT-7:00", worldClock.binding.clockHour1, worldClock.binding.clockMinute1, worldClock.binding.clockSecond1);
                updateClockHands("GMT+9:00", worldClock.binding.clockHour2, worldClock.binding.clockMinute2, worldClock.binding.clockSecond2);
                updateClockHands("GMT+10:00", worldClock.binding.clockHour3, worldClock.binding.clockMinute3, worldClock.binding.clockSecond3);
                updateClockHands("GMT+2:00", worldClock.binding.clockHour4, worldClock.binding.clockMinute4, worldClock.binding.clockSecond4);
                return;
            case 17:
                ((SearchActivity) this.target).refreshList();
                return;
            case 18:
                File topSitesFile = com.bumptech.glide.d.findFilesDirFile((SearchActivity) ((MultiTypeCallback) this.target).target, "TopSites.txt");
                String topSitesText = topSitesFile != null ? com.bumptech.glide.d.readText(topSitesFile) : null;
                // Missing file or empty text hides the top sites row; otherwise the parsed sites
                // are shown.
                if (!TextUtils.isEmpty(topSitesText)) {
                    ((SearchActivity) ((MultiTypeCallback) this.target).target).binding.topSitesLayout.setVisibility(View.VISIBLE);
                    ((SearchActivity) ((MultiTypeCallback) this.target).target).topSites = ToastUtil.parseSites(topSitesText);
                    TopSitesAdapter sitesAdapter = ((SearchActivity) ((MultiTypeCallback) this.target).target).topSitesAdapter;
                    // The adapter takes the same list stored on the activity, then redraws.
                    sitesAdapter.items = ((SearchActivity) ((MultiTypeCallback) this.target).target).topSites;
                    sitesAdapter.notifyDataSetChanged();
                    return;
                }
                ((SearchActivity) ((MultiTypeCallback) this.target).target).binding.topSitesLayout.setVisibility(View.GONE);
                return;
            case 19:
                // The adapter is reached through the click runnable's listener and its wrapped
                // holder.
                ListAdapterHolder listAdapterHolder = ((AdapterHolder) ((ActionClickListener3) ((ClickRunnable) this.target).listener).target).adapter;
                // Position -1 clears the current selection before the list redraws.
                listAdapterHolder.selectedPosition = -1;
                listAdapterHolder.notifyDataSetChanged();
                return;
            case 20:
                NotificationCenterView notificationCenterView = (NotificationCenterView) this.target;
                // Shifts the view up by its full height so it starts above its place; a view not
                // laid out yet has height 0 and does not move.
                notificationCenterView.setTranslationY(-notificationCenterView.getHeight());
                // Both follow-up tasks are queued on the view's message queue and run after this
                // one.
                notificationCenterView.post(new v_2(notificationCenterView, 18));
                notificationCenterView.post(new PendingTask(1));
                return;
            default:
                // Reached for kinds 2, 3, 10 and any unlisted value; the panel is placed a full
                // height above before animateIn.
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) this.target;
                controlCenterPanel.setTranslationY(-controlCenterPanel.getHeight());
                controlCenterPanel.animateIn();
                return;
        }
    }
}

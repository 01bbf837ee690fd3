/*
 * Packs many small, unrelated UI, storage and media jobs into one Runnable, and an integer id
 * picks which job runs. Each instance pairs a target object with that id. run casts the target to
 * the type the id expects and does one step on it, so the pair must match or the cast fails. Some
 * ids post the same instance again after a delay to form a loop: one second for the tick and world
 * clock views, 16 ms for the sticky scroll view. Id 22 does a whole video compose: it opens the
 * source, reads rotation and size, fills in composer defaults, calls the engine and reports to a
 * listener.
 */
package app.task;

import app.callbacks2.TaskRunnable2;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.Toast;


import app.ui.dispatch.DispatchHolder;

import task2.WallpaperPreviewHolder;

import tick.TickAction;
import tick.TickView;

import app.billing.BillingManager;

import callback.DispatchCallback;

import com.android.customization.model.StickyScrollView;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.os14.animation.AVLoadingIndicatorView;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPager;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.ripple.layout.RippleView;
import com.welrovan.os14.switchwidget.util.DraggableGridView;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.os14.widget.clock.ClockView;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;


import drag.DragHolder;

import app.enums.EnumOrdinals;

import filter.DefaultFilter;

import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import iconback.IconBackPreviewSync;

import iconshape.IconShapePreviewSync;

import media.ScaleMode;
import media.VideoSize;

import progress.AnimatingDrawable;

import rotation.Rotation;

import store.PurchaseState;

import clockwidget.WorldClockView;

import provider.UriProvider;

import video.VideoComposer;
import video.VideoEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import selector.DeviceImageLoader;

/**
 * An instance is a plain Runnable, so it can be handed to a Handler, to View.postDelayed or run
 * directly.
 */
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run. Id 2, and any id without its own case, falls to the default branch.
     */
    public final int executionId;
    /**
     * Each branch casts this to its own expected type. A mismatched target throws
     * ClassCastException when run executes, not when the task is built.
     */
    public final Object mToSetup;

    public DispatchTask(Object mToSetup, int executionId) {
        this.executionId = executionId;
        this.mToSetup = mToSetup;
    }

    @Override
    public final void run() {
        // Only the video branch uses this. It is set from a file path or a content Uri, and closed
        // in that branch's finally block.
        FileInputStream stream = null;
        switch (this.executionId) {
            case 0:
                ((RippleView) this.mToSetup).invalidate();
                return;
            case 1:
                GuideSetDefaultActivity guideSetDefaultActivity = (GuideSetDefaultActivity) this.mToSetup;
                // The container is made fully opaque before the show and guide animators start.
                guideSetDefaultActivity.guideContainer.setAlpha(1.0f);
                guideSetDefaultActivity.showAnimator.start();
                guideSetDefaultActivity.guideAnimator.start();
                GuideSetDefaultView guideSetDefaultView = guideSetDefaultActivity.guideView;
                // The guide view's set replays only while repeatCount is non-zero, and each replay
                // uses up one count. A count of 2 lets two runs replay it and leaves 0.
                if (!(guideSetDefaultView == null || guideSetDefaultView.repeatCount == 0)) {
                    AnimatorSet animatorSet = guideSetDefaultView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideSetDefaultView.repeatCount--;
                    return;
                }
                return;
            case 3:
                ((DraggableGridViewPager) this.mToSetup).setScrollState(0);
                return;
            case 4:
                ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) this.mToSetup;
                // The loading dialog is dismissed before the theme list is checked, so it closes
                // whether or not a toast follows.
                Dialog dialog = themeEachCategoryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList arrayList = themeEachCategoryActivity.themes;
                // A null themes list shows nothing; only a loaded but empty list produces the
                // timeout toast.
                if (arrayList != null && arrayList.size() <= 0) {
                    Toast.makeText(themeEachCategoryActivity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 5:
                ((WallpaperSetActivity) this.mToSetup).getClass();
                return;
            case 6:
                // commit writes synchronously. Its boolean result and any exception it throws are
                // discarded.
                try {
                    ((SharedPreferences.Editor) this.mToSetup).commit();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 7:
                BillingManager billingManager = (BillingManager) this.mToSetup;
                // The listener hears about setup first. The follow-up task, built from the manager
                // with 8, then runs at once when the manager is ready; otherwise it is passed to
                // startServiceConnection.
                billingManager.listener.onBillingClientSetupFinished();
                com.bumptech.glide.v_2 dispatchTask = new com.bumptech.glide.v_2(billingManager, 8);
                if (billingManager.ready) {
                    dispatchTask.run();
                    return;
                } else {
                    billingManager.startServiceConnection(dispatchTask);
                    return;
                }
            case 8:
                TickView tickView = (TickView) this.mToSetup;
                TickAction tickAction = tickView.tickAction;
                if (tickAction != null) {
                    Handler handler = tickView.handler;
                    // Both the action post and the re-post below depend on running, so clearing it
                    // ends the loop after the current run.
                    if (handler != null && tickView.running) {
                        handler.post(tickAction);
                    }
                }
                try {
                    if (tickView.running) {
                        // Posts this same task again, so run repeats about once a second.
                        tickView.postDelayed(this, 1000);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 9:
                AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) this.mToSetup;
                aVLoadingIndicatorView.setVisibility(View.GONE);
                return;
            case 10:
                // Hides the loading view and formats the count string with the current number of
                // wallpapers. It then refreshes the adapter and only after that marks the list
                // state loaded.
                WallpaperPreviewHolder wallpaperPreviewHolder = (WallpaperPreviewHolder) this.mToSetup;
                ((WallpaperWallPreviewActivity) wallpaperPreviewHolder.host).binding.loadingView.setVisibility(View.GONE);
                WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) wallpaperPreviewHolder.host;
                wallpaperWallPreviewActivity.binding.countText.setText(wallpaperWallPreviewActivity.getResources().getString(R.string.wallpaper_wall_count, new Object[]{Integer.valueOf(((WallpaperWallPreviewActivity) wallpaperPreviewHolder.host).wallpapers.size())}));
                ((WallpaperWallPreviewActivity) wallpaperPreviewHolder.host).adapter.notifyDataSetChanged();
                ((WallpaperWallPreviewActivity) wallpaperPreviewHolder.host).binding.wallpaperList.state.loaded = true;
                return;
            case 11:
                TeachingView teachingView = (TeachingView) this.mToSetup;
                Launcher launcher = teachingView.launcher;
                // A static flag shared by every teaching view. When it is set, the swipe-up tip
                // shows and the next tip is queued 2600 ms later.
                if (Launcher.isShowTeachingView) {
                    teachingView.showTip(R.string.teaching_tip_swipe_up);
                    teachingView.postDelayed(teachingView.nextTipRunnable, 2600);
                    return;
                }
                return;
            case 12:
                DragHolder dragHolder = (DragHolder) this.mToSetup;
                DraggableGridView draggableGridView = dragHolder.gridView;
                // Clears animations on children 0 to size−3, for example children 0–3 when there
                // are six items, before the shake starts.
                for (int i3 = 0; i3 < draggableGridView.items.size() - 2; i3++) {
                    draggableGridView.getChildAt(i3).clearAnimation();
                }
                DraggableGridView draggableGridView2 = dragHolder.gridView;
                // One RotateAnimation instance is started on each child from index 0 to size−1,
                // after which onShakeStarted is called.
                RotateAnimation animation = DraggableGridView.createShakeAnimation();
                for (int i4 = 0; i4 < draggableGridView2.items.size(); i4++) {
                    draggableGridView2.getChildAt(i4).startAnimation(animation);
                }
                draggableGridView2.onShakeStarted();
                return;
            case 13:
                StickyScrollView stickyScrollView = (StickyScrollView) this.mToSetup;
                View view = stickyScrollView.stickyView;
                // With no sticky view nothing is invalidated, but the 16 ms loop below still
                // continues.
                if (view != null) {
                    int left = stickyScrollView.getLeftForView(view);
                    View view2 = stickyScrollView.stickyView;
                    // Adds the sticky view's bottom to each ancestor's bottom, up to the scroll
                    // view's first child. The loop assumes the sticky view lies inside that child.
                    // A bottom of 40 inside a parent with bottom 300 gives 340.
                    int bottom = view2.getBottom() + 0;
                    while (view2.getParent() != stickyScrollView.getChildAt(0)) {
                        view2 = (View) view2.getParent();
                        bottom += view2.getBottom();
                    }
                    View view3 = stickyScrollView.stickyView;
                    // The right edge is summed through the same chain of parents.
                    int right = view3.getRight() + 0;
                    while (view3.getParent() != stickyScrollView.getChildAt(0)) {
                        view3 = (View) view3.getParent();
                        right += view3.getRight();
                    }
                    float scrollY = (float) stickyScrollView.getScrollY();
                    // The summed bottom is passed as the top edge. The lower edge is the sticky
                    // height plus stickyTopOffset plus the current scroll, for example 50 + 10 +
                    // 200 = 260.
                    stickyScrollView.invalidate(left, bottom, right, (int) (stickyScrollView.stickyView.getHeight() + stickyScrollView.stickyTopOffset + scrollY));
                }
                // Posts this task again every 16 ms whether or not a sticky view exists, which is
                // about once per frame at 60 Hz.
                stickyScrollView.postDelayed(this, 16);
                return;
            case 14:
                DeviceImageLoader imageSelectorHolder = (DeviceImageLoader) this.mToSetup;
                ArrayList list = imageSelectorHolder.activity.images;
                // A null or empty image list leaves the screen as it is. Otherwise the views
                // refresh and the first image is previewed.
                if (list != null && !list.isEmpty()) {
                    ImageSelectorActivity.refreshViews(imageSelectorHolder.activity);
                    ImageSelectorActivity imageSelectorActivity = imageSelectorHolder.activity;
                    imageSelectorActivity.previewImage((Image) imageSelectorActivity.images.get(0));
                    return;
                }
                return;
            case 15:
                ((SamsungWeatherClockView) this.mToSetup).refreshAnimator.end();
                return;
            case 16:
                IconBackPreviewSync decoratorSync = (IconBackPreviewSync) this.mToSetup;
                // Copies the value only when a purchase is recorded for this context.
                if (PurchaseState.getInstance(decoratorSync.context).purchase != null) {
                    // Reads the first column of the first row returned for the decorator name Uri.
                    Cursor query = decoratorSync.resolver.query(decoratorSync.settings.uris.getUri("icon_decorator_name"), null, null, null, null);
                    if (query != null) {
                        // An empty cursor or an empty name writes nothing, but the cursor is still
                        // closed below.
                        if (query.getCount() > 0 && query.moveToFirst()) {
                            String string = query.getString(0);
                            if (!TextUtils.isEmpty(string)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("name", string);
                                // The name is written to the preview Uri under the key "name",
                                // with no selection or selection arguments.
                                decoratorSync.resolver.update(decoratorSync.settings.uris.getUri("icon_decorator_name_preview"), contentValues, (String) null, (String[]) null);
                            }
                        }
                        query.close();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                // HOUR (0–11), MINUTE and SECOND are read from three separate instances.
                int hour = Calendar.getInstance().get(Calendar.HOUR);
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                int second = Calendar.getInstance().get(Calendar.SECOND);
                // With the second hand hidden, the hands move in whole minutes. At 3:30 the hour
                // hand sits at 30/2 + 3×30 = 105 degrees and the minute hand at 180.
                if (ClockView.sHideSecondHand) {
                    ClockView clockView = (ClockView) this.mToSetup;
                    clockView.hourHand.setRotation(((float) minute) / 2.0f + ((float) (hour * 30)));
                    clockView.minuteHand.setRotation((float) (minute * 6));
                    return;
                }
                ClockView clockView2 = (ClockView) this.mToSetup;
                // With seconds shown, the hands also move each second. At 3:30:30 the hour hand is
                // at 105 + 30/120 = 105.25, the minute hand at 180 + 30/10 = 183 and the second
                // hand at 180 degrees.
                clockView2.hourHand.setRotation(((float) second) / 120.0f + (((float) minute) / 2.0f + ((float) (hour * 30))));
                clockView2.minuteHand.setRotation(((float) second) / 10.0f + ((float) (minute * 6)));
                clockView2.secondHand.setRotation((float) (second * 6));
                return;
            case 18:
                TickView tickingView = (TickView) this.mToSetup;
                TickAction tickAction2 = tickingView.tickAction;
                // Unlike the tick case that checks running, this branch posts the action and posts
                // itself again with no condition in this method.
                if (tickAction2 != null) {
                    Handler handler2 = tickingView.handler;
                    if (handler2 != null) {
                        handler2.post(tickAction2);
                    }
                }
                try {
                    tickingView.postDelayed(this, 1000);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 19:
                // Same one-second loop as the ticking view case, posting task instead of a tick
                // action.
                WorldClockView intentHolder = (WorldClockView) this.mToSetup;
                Runnable task = intentHolder.task;
                if (task != null) {
                    Handler handler3 = intentHolder.handler;
                    if (handler3 != null) {
                        handler3.post(task);
                    }
                }
                try {
                    intentHolder.postDelayed(this, 1000);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 20:
                IconBackPreviewSync backSync = (IconBackPreviewSync) this.mToSetup;
                // Does the same copy as the decorator case, from the icon back name Uri to its
                // preview Uri.
                if (PurchaseState.getInstance(backSync.context).purchase != null) {
                    Cursor query2 = backSync.resolver.query(backSync.settings.uris.getUri("icon_back_name"), null, null, null, null);
                    if (query2 != null) {
                        if (query2.getCount() > 0 && query2.moveToFirst()) {
                            String string2 = query2.getString(0);
                            if (!TextUtils.isEmpty(string2)) {
                                ContentValues contentValues2 = new ContentValues();
                                contentValues2.put("name", string2);
                                backSync.resolver.update(backSync.settings.uris.getUri("icon_back_name_preview"), contentValues2, (String) null, (String[]) null);
                            }
                        }
                        query2.close();
                        return;
                    }
                    return;
                }
                return;
            case 21:
                AnimatingDrawable drawable = (AnimatingDrawable) this.mToSetup;
                // Progress is elapsed time divided by duration, capped at 1. For a 300 ms
                // duration, 150 ms gives 0.5 and 400 ms gives 1, which stops the loop.
                float uptimeMillis = (float) (SystemClock.uptimeMillis() - drawable.startTime);
                float f = drawable.duration;
                float min = Math.min(1.0f, uptimeMillis / f);
                drawable.progress = min;
                if (drawable.progress == 1.0f) {
                    drawable.running = false;
                }
                if (drawable.running) {
                    // The next frame is scheduled through the drawable's updater, not through this
                    // task, 16 ms ahead.
                    drawable.scheduleSelf(drawable.updater, SystemClock.uptimeMillis() + 16);
                }
                // Invalidates on every run, including the last one at progress 1, so the finished
                // state gets drawn.
                drawable.invalidateSelf();
                return;
            case 22:
                VideoEngine engine = new VideoEngine();
                // Each run makes a new engine. Progress goes to a callback built from this task
                // with id 22.
                engine.progressCallback = new DispatchCallback(this, 22);
                VideoComposer composer = (VideoComposer) this.mToSetup;
                File file = new File(composer.destPath);
                // Any existing file at the output path is deleted before composing starts.
                if (file.exists()) {
                    file.delete();
                }
                String sourcePath = composer.srcPath;
                // A content Uri comes without a path: no file opens, so the Uri below is read.
                if (sourcePath == null) sourcePath = "";
                File sourceFile = new File(sourcePath);
                try {
                    // The file path is tried first. srcUri is used only when the path cannot be
                    // opened.
                    stream = new FileInputStream(sourceFile);
                } catch (FileNotFoundException e) {
                    Uri uri = composer.srcUri;
                    if (uri != null) {
                        try {
                            // The resolver's stream is cast to FileInputStream so its file
                            // descriptor can be handed to the engine.
                            stream = (FileInputStream) composer.contentResolver.openInputStream(uri);
                        } catch (FileNotFoundException e2) {
                            e2.printStackTrace();
                            DispatchHolder dispatchHolder = composer.listener;
                            if (dispatchHolder != null) {
                                // When the Uri also fails to open, the path exception e is
                                // reported, not e2, and the run returns.
                                dispatchHolder.reportErrorOnUi(e);
                                return;
                            }
                            return;
                        }
                    }
                    e.printStackTrace();
                    // Neither the path nor the Uri gave a stream: the path error is reported.
                    if (stream == null) {
                        if (composer.listener != null) {
                            composer.listener.reportErrorOnUi(e);
                        }
                        composer.executor.shutdown();
                        return;
                    }
                }
                // Declared before the try so that a failed size read releases it in the catch.
                MediaMetadataRetriever mediaMetadataRetriever2 = null;
                try {
                    // The engine reads through this descriptor, while the retrievers below open
                    // the source again on their own, by Uri when one is set and otherwise by path.
                    engine.inputFd = stream.getFD();
                    Uri uri2 = composer.srcUri;
                    int rotationDegrees = 0;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // If the retriever cannot open the source, or the rotation is missing or not a
                    // number, the rotation stays 0.
                    boolean sourceSet = true;
                    try {
                        if (uri2 != null) {
                            mediaMetadataRetriever.setDataSource(composer.context, uri2);
                        } else {
                            mediaMetadataRetriever.setDataSource(sourcePath);
                        }
                    } catch (Exception sourceError) {
                        Log.e("MediaMetadataRetriever", "getVideoRotation error");
                        sourceSet = false;
                    }
                    if (sourceSet) {
                        String rotationValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        try {
                            rotationDegrees = Integer.valueOf(rotationValue).intValue();
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                    int videoRotation = rotationDegrees;
                    Uri uri3 = composer.srcUri;
                    // A second retriever supplies width and height. A missing value makes
                    // Integer.valueOf throw, and the outer catch handles that.
                    mediaMetadataRetriever2 = new MediaMetadataRetriever();
                    if (uri3 != null) {
                        mediaMetadataRetriever2.setDataSource(composer.context, uri3);
                    } else {
                        mediaMetadataRetriever2.setDataSource(sourcePath);
                    }
                    int sourceWidth = Integer.valueOf(mediaMetadataRetriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).intValue();
                    int sourceHeight = Integer.valueOf(mediaMetadataRetriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).intValue();
                    try {
                        mediaMetadataRetriever2.release();
                    } catch (Exception ignored) {
                    }
                    VideoSize sourceSize = new VideoSize(sourceWidth, sourceHeight);
                    // Options that are not set get defaults: a DefaultFilter, and fill type 1 in
                    // place of 0.
                    if (composer.filter == null) {
                        composer.filter = new DefaultFilter();
                    }
                    if (composer.fillType == 0) {
                        composer.fillType = 1;
                    }
                    if (composer.outputSize == null) {
                        // Fill type 3 keeps the source size. Other fill types choose an
                        // orientation from the rotation.
                        if (composer.fillType == 3) {
                            composer.outputSize = sourceSize;
                        } else {
                            int[] rotations = EnumOrdinals.values(4);
                            int length = rotations.length;
                            int i10 = 0;
                            int rotationType;
                            while (true) {
                                // Finds the rotation type whose degrees match the video rotation,
                                // and falls back to 1 when none matches. A 1920x1080 source of
                                // type 2 or 4 gets a 1080x1920 output.
                                if (i10 >= length) {
                                    rotationType = 1;
                                    break;
                                }
                                rotationType = rotations[i10];
                                if (videoRotation == Rotation.degrees(rotationType)) {
                                    break;
                                }
                                i10++;
                            }
                            // a quarter turn swaps width and height
                            if (rotationType == 2 || rotationType == 4) {
                                composer.outputSize = new VideoSize(sourceHeight, sourceWidth);
                            } else {
                                composer.outputSize = sourceSize;
                            }
                        }
                    }
                    // Time scale values below 2, including 0 and negative values, become 1.
                    if (composer.timeScale < 2) {
                        composer.timeScale = 1;
                    }
                    VideoSize currentSize = composer.outputSize;
                    int width = (int) (((float) currentSize.width) * 1.0f);
                    int height = (int) (((float) currentSize.height) * 1.0f);
                    // Multiplying by 1.0 leaves the dimensions unchanged. outputSize is replaced
                    // by a new object with the same width and height.
                    VideoSize outputSize = composer.outputSize = new VideoSize(width, height);
                    try {
                        // Only a negative bitrate is derived, as width × 7.5 × height: 1280x720
                        // gives 6,912,000. A bitrate of 0 is passed on unchanged.
                        if (composer.bitrate < 0) {
                            composer.bitrate = (int) (((double) width) * 7.5d * ((double) height));
                        }
                        String outputPath = composer.destPath;
                        ScaleMode scaleMode = composer.scaleMode;
                        int outputBitrate = composer.bitrate;
                        int outputFrameInterval = composer.frameInterval;
                        int[] rotationValues = EnumOrdinals.values(4);
                        int length2 = rotationValues.length;
                        int i13 = 0;
                        int outputRotationType;
                        // Runs the same rotation lookup again to get the type passed to compose.
                        while (true) {
                            if (i13 < length2) {
                                outputRotationType = rotationValues[i13];
                                if (videoRotation == Rotation.degrees(outputRotationType)) {
                                    break;
                                }
                                i13++;
                            } else {
                                outputRotationType = 1;
                                break;
                            }
                        }
                        engine.compose(outputPath, outputSize, scaleMode, outputBitrate, outputFrameInterval, outputRotationType, sourceSize, composer.fillType, composer.timeScale, composer.flipVertical, composer.flipHorizontal);
                        // After compose returns without throwing, the listener's postToUiThread
                        // runs and the executor is shut down.
                        DispatchHolder dispatchHolder2 = composer.listener;
                        if (dispatchHolder2 != null) {
                            dispatchHolder2.postToUiThread();
                        }
                        composer.executor.shutdown();
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        DispatchHolder dispatchHolder3 = composer.listener;
                        if (dispatchHolder3 != null) {
                            dispatchHolder3.reportErrorOnUi(e3);
                        }
                        composer.executor.shutdown();
                        return;
                    }
                } catch (IOException | RuntimeException e4) {
                    e4.printStackTrace();
                    // A source without a size (or one the retriever cannot open) ends here too.
                    if (mediaMetadataRetriever2 != null) {
                        try {
                            mediaMetadataRetriever2.release();
                        } catch (Exception ignored) {
                        }
                    }
                    composer.executor.shutdown();
                    DispatchHolder dispatchHolder4 = composer.listener;
                    if (dispatchHolder4 != null) {
                        dispatchHolder4.reportErrorOnUi(e4);
                        return;
                    }
                    return;
                } finally {
                    // The source stream is closed once the run ends, whatever its outcome.
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            case 23:
                // Does the same copy for the icon shape name. Its Uris come from
                // settings.uriSource cast to UriProvider.
                IconShapePreviewSync shapeSync = (IconShapePreviewSync) this.mToSetup;
                if (PurchaseState.getInstance(shapeSync.context).purchase != null) {
                    Cursor query3 = shapeSync.resolver.query(((UriProvider) shapeSync.settings.uriSource).getUri("icon_shape_name"), null, null, null, null);
                    if (query3 != null) {
                        if (query3.getCount() > 0 && query3.moveToFirst()) {
                            String string3 = query3.getString(0);
                            if (!TextUtils.isEmpty(string3)) {
                                ContentValues contentValues3 = new ContentValues();
                                contentValues3.put("name", string3);
                                shapeSync.resolver.update(((UriProvider) shapeSync.settings.uriSource).getUri("icon_shape_name_preview"), contentValues3, (String) null, (String[]) null);
                            }
                        }
                        query3.close();
                        return;
                    }
                    return;
                }
                return;
            // Hides the view but keeps the space it takes in the layout.
            case 24:
                ((View) this.mToSetup).setVisibility(View.INVISIBLE);
                return;
            case 25:
                // Any exception thrown by dismiss is swallowed.
                try {
                    ((PopupWindow) this.mToSetup).dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Id 2, and any id without its own case, treats the target as the search RippleView.
            default:
                ((com.example.search.view.RippleView) this.mToSetup).invalidate();
                return;
        }
    }
}

/*
 * Bundles many unrelated small jobs behind one Runnable. The constructor records a kind and two
 * untyped objects, and run switches on kind and casts data and target to whatever that case needs.
 * The cases share no state. The caller must pair each kind with arguments of the right types, or
 * run throws a ClassCastException. Kind 2 has no case, so it falls to default like any kind above
 * 11.
 */
package app.task2;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.e0_2;
import com.bumptech.glide.v_2;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.MediaView;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.DragLayer;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.liveeffectlib.edit.EditActivity;
import com.spx.egl.MPlayerView;
import com.tcg.libgdxwallpaper.MainActivity;
import app.ui.dispatch.DispatchHolder;
import download.DownloadTask;
import egl.EglHelper;
import gles.FrameSize;
import gles.GlVideoRenderer;
import gles.VideoSource;
import listeners.BackListener;
import media.VideoListCallback;
import render.RenderOptions;
import tasks.ClickRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Same pattern as CaseRunnable. Each case casts data and target to its own types, and any kind
 * other than 0 to 11 goes to the DispatchHolder branch.
 */
public final class KindRunnable implements Runnable {

    // Selects which action run() performs
    public final int kind;
    /**
     * The input the case works on: a context, path, file, runnable, surface texture or
     * notification, depending on kind.
     */
    public final Object data;
    /**
     * The receiver of the work: an intent, listener, activity, view or holder, depending on kind.
     */
    public final Object target;

    /**
     * Arguments come in the order kind, data, target.
     */
    public KindRunnable(int kind, Object data, Object target) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    /**
     * flag is ignored. This constructor differs from the other only in argument order.
     */
    public KindRunnable(Object target, int kind, Object data, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Work runs on the caller's thread; only cases 10 and 11 post further work to views.
     */
    @Override
    public final void run() {
        switch (kind){
            // Starts the intent in target from the context in data. Any failure, such as no
            // activity matching the intent, is printed and dropped, so run returns normally.
            case 0: {
                try {
                    ((Context) data).startActivity((Intent) target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // Calls k on the client with the value from c0_2.a, then gives the listener e0_2.m
                // and a null details list, so the listener must accept null.
                final a_2 billingClient = (a_2) data;
                billingClient.k(c0_2.a(24, 8, e0_2.m));
                ((SkuDetailsResponseListener) target).onSkuDetailsResponse(e0_2.m, null);
                break;
            }
            case 3:  {
                String path = (String) data;
                    Bitmap decodeFile = null;
                    try {
                        // OutOfMemoryError is caught too. An oversized or unreadable file leaves
                        // decodeFile null, and the wallpaper is left unchanged.
                        decodeFile = BitmapFactory.decodeFile(path);
                    } catch (OutOfMemoryError | Exception allException) {
                    }
                    if (decodeFile != null) {
                        ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) target;
                        // One suggestion, built from the activity's resources and window manager,
                        // is used for cropping, setting and saving, so all three agree.
                        PointF wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(themeApplyActivity.getResources(), (WindowManager) themeApplyActivity.getSystemService("window"));
                        WallpaperUtils.realSetWallpaper(themeApplyActivity, WallpaperUtils.cropWallpaperBitmap(decodeFile, wallpaperSuggest, null), wallpaperSuggest);
                        // The suggested dimension is saved for this path first, then as the
                        // general suggestion.
                        WallpaperUtils.saveSpecialSuggestWallpaperDimension(themeApplyActivity, path, wallpaperSuggest);
                        WallpaperUtils.saveSuggestWallpaperDimension(themeApplyActivity);
                    }
                break;
            }
            // Runs the runnable in data on this thread before calling back. A null target skips
            // the callback, but a null data throws before it is reached.
            case 4: {
                ((Runnable) data).run();
                    BackListener listener = (BackListener) target;
                    if (listener != null) {
                        listener.back("");
                    }
                break;
            }
            case 5: {
                Context context = (Context) data;
                // Padding is changed only for a Launcher whose drag layer has insets. Otherwise
                // the layout is untouched.
                if (context instanceof Launcher) {
                    DragLayer dragLayer = ((Launcher) context).getDragLayer();
                    // The bottom inset becomes the content layout's bottom padding, and the other
                    // three sides are set to 0. An inset of 48 px, for example, gives padding 0,
                    // 0, 0, 48.
                    if (dragLayer != null && dragLayer.getInsets() != null) {
                        ((SidebarLayoutCustom) target).contentLayout.setPadding(0, 0, 0, dragLayer.getInsets().bottom);
                    }
                }
                break;
            }
            // Runs the download task with the context in data. Any exception is logged and run
            // carries on, so the caller never learns of the failure.
            case 6:
                try {
                    ((DownloadTask) target).execute((Context) data);
                } catch (Exception e2) {
                    Log.e("KindRunnable", "The download's ad did not load", e2);
                }
                break;
            case 7:
                com.android.billingclient.api.c_2 holder= (com.android.billingclient.api.c_2) target;
                // Nothing is shown once the activity is finishing. Extension checks are
                // case-sensitive, so ".PNG" and any other name take the video path.
                if (!((AppRecommendActivity) holder.c).isFinishing()) {
                    File file=(File)data;
                    // A null or missing file shows nothing.
                    if (file != null && file.exists()) {
                        String name = file.getName();
                        if (name.endsWith(".png")) {
                            ((AppRecommendActivity) holder.c).mediaView.showImage(file);
                        } else if (name.endsWith(".gif")) {
                            ((AppRecommendActivity) holder.c).mediaView.showGif(file);
                        } else {
                            // The video view is given the path, made visible and started, in that
                            // order, so playback begins on a shown view.
                            MediaView mediaView = ((AppRecommendActivity) holder.c).mediaView;
                            if (file.exists()) {
                                mediaView.videoView.setVideoPath(file.getAbsolutePath());
                                mediaView.videoView.setVisibility(View.VISIBLE);
                                mediaView.videoView.start();
                            }
                        }
                    }
                }
                break;
            case 8:{
                Context context = (Context) data;
                // Declared before the try so that a failure in the loop still closes it.
                Cursor query = null;
                try {
                    // Collects external videos into Image entries, each holding the path, date
                    // added, title, duration and content URI.
                    ArrayList<Image> arrayList = new ArrayList<Image>();
                    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // Rows are sorted oldest first, and the reverse below puts the newest first.
                    query = context.getContentResolver().query(contentUri, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION}, null, null, "date_added");
                    if (query != null) {
                        while (query.moveToNext()) {
                            String videoPath = query.getString(query.getColumnIndex(MediaStore.Video.Media.DATA));
                            // The extension is the text after the last '.'. A path with no dot
                            // yields the whole path, which matches none of the listed types.
                            String extension = videoPath.substring(videoPath.lastIndexOf(".") + 1, videoPath.length());
                            // The match is case-sensitive. For example, "/a/clip.webm" gives
                            // "webm" and is kept, while "CLIP.MP4" gives "MP4" and is skipped.
                            if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("avi") || extension.equals("dat") || extension.equals("asf") || extension.equals("mov") || extension.equals("flv") || extension.equals("f4v") || extension.equals("rmvb") || extension.equals("ts") || extension.equals("vob") || extension.equals("webm") || extension.equals("wmv")) {
                                String title = query.getString(query.getColumnIndex(MediaStore.Video.Media.TITLE));
                                long dateAdded = query.getLong(query.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                                // The content URI is the collection URI with the row's _ID
                                // appended; an id of 42 gives a URI ending in /42.
                                arrayList.add(new Image(videoPath, dateAdded, title, query.getLong(query.getColumnIndex(MediaStore.Video.Media.DURATION)), ContentUris.withAppendedId(contentUri, query.getLong(query.getColumnIndex(MediaStore.Video.Media._ID)))));
                            }
                        }
                        // On the normal path the cursor is closed here, before the list is
                        // reversed and handed on.
                        query.close();
                    }
                    Collections.reverse(arrayList);
                    ((VideoListCallback) target).onResult(com.bumptech.glide.f.buildMediaFolders(context,arrayList,true));
                } catch (Exception e) {
                    if (query != null) {
                        query.close();
                    }
                    // The picker is still told, with no videos.
                    ((VideoListCallback) target).onResult(com.bumptech.glide.f.buildMediaFolders(context, new ArrayList<Image>(), true));
                }
                break;
            }
            case 9: {
                // setPackage limits delivery of this broadcast to receivers in this app.
                Intent intent = new Intent("change_blooba");
                Context context2 = (EditActivity) target;
                intent.setPackage(context2.getPackageName());
                // The receiver reads the file's absolute path under blooba_path. A null data
                // throws before anything is sent.
                intent.putExtra("blooba_path", ((File) data).getAbsolutePath());
                context2.sendBroadcast(intent);
                break;
            }
            case 10:
                // Sets up GL on whatever thread calls run, then keeps that thread in the loop
                // below until the player stops. run must therefore not be called on the main
                // thread, where the loop would block the UI and the work posted to the view.
                MPlayerView mPlayerView = (MPlayerView) target;
                SurfaceTexture surfaceTexture=(SurfaceTexture)data;
                    Surface surface = new Surface(surfaceTexture);
                    // The helper is stored on the view before use, so the view's later code
                    // reaches the same display, surface and context.
                    mPlayerView.eglHelper = new EglHelper(surface);
                    EglHelper eGLHelper = mPlayerView.eglHelper;
                    // The EGL context must be current on this thread before the renderer is
                    // initialised, because the GL calls in init need it. Failure aborts the case
                    // with a RuntimeException.
                    if (!EGL14.eglMakeCurrent((EGLDisplay) eGLHelper.eglDisplay, (EGLSurface) eGLHelper.eglSurface, (EGLSurface) eGLHelper.eglSurface, (EGLContext) eGLHelper.eglContext)) {
                        throw new RuntimeException("eglMakeCurrent failed");
                    }
                    new RenderOptions();
                    VideoSource videoSource = mPlayerView.source;
                    mPlayerView.renderer = new GlVideoRenderer(videoSource);
                    GlVideoRenderer glVideoRenderer = mPlayerView.renderer;
                    int width = mPlayerView.videoWidth;
                    int height = mPlayerView.videoHeight;
                    // The input size is the view's recorded video size; a 1080x1920 video, for
                    // example, gives an input of 1080x1920 while the output stays 540x960.
                    glVideoRenderer.inputSize = new FrameSize(width, height);
                    // Output is fixed at 540x960 whatever the input video size.
                    glVideoRenderer.outputSize = new FrameSize(540, 960);
                    glVideoRenderer.init();
                    // Posted only after init has returned, so the posted work runs once the
                    // renderer is set up.
                    mPlayerView.post(new v_2(this, 17));
                    // Keep this thread alive while the player is running
                    while (mPlayerView.running) {
                        try {
                            // running is checked about every 20 ms. An interrupt is printed and
                            // the loop goes on, so only clearing running ends it.
                            Thread.sleep(20L);
                        } catch (InterruptedException e5) {
                            e5.printStackTrace();
                        }
                    }

                break;
            case 11:
                NotificationCenterView notificationCenterView=(NotificationCenterView)target;
                    // Anything in data other than a StatusBarNotification is ignored.
                    if (data instanceof StatusBarNotification) {
                        StatusBarNotification statusBarNotification = (StatusBarNotification) data;
                        try {
                            // A nonzero check result drops the notification entirely.
                            if (NotificationCenterView.checkNotification(notificationCenterView.getContext(), statusBarNotification) != 0) {
                                return;
                            }
                            // A visible view gets its list updated through a post. A hidden one
                            // only starts a ClickRunnable and its list is left alone.
                            if (notificationCenterView.getVisibility() == View.VISIBLE) {
                                ArrayList<StatusBarNotification> arrayList = notificationCenterView.notifications;

                                // Works on a copy, so the view's own list is only replaced through
                                // the posted runnable on the view's thread.
                                ArrayList arrayList2 = new ArrayList(arrayList);
                                boolean removed = false;
                                // Example: with [A, B, A2], where A and A2 match the new
                                // notification N, index 0 is removed and i stays 0, B is kept and
                                // i becomes 1, then A2 is removed. After the insert below the list
                                // is [N, B].
                                int i = 0;
                                // Drop older copies of the same notification before re-adding it on top
                                while (i < arrayList2.size()) {
                                    StatusBarNotification statusBarNotification2 = (StatusBarNotification) arrayList2.get(i);

                                    // Same tag (null-safe), id and package count as one
                                    // notification. i advances only when nothing was removed,
                                    // because a removal shifts the next item into index i.
                                    if (TextUtils.equals(statusBarNotification2.getTag(), statusBarNotification.getTag()) && statusBarNotification2.getId() == statusBarNotification.getId() && statusBarNotification2.getPackageName().equals(statusBarNotification.getPackageName())) {
                                        arrayList2.remove(i);
                                        removed = true;
                                    } else {
                                        i++;
                                    }
                                }
                                // The new notification always goes to index 0, so the list runs
                                // newest first.
                                arrayList2.add(0, statusBarNotification);
                                // After a removal the whole new list is posted. Otherwise a single
                                // insert is posted, and that CaseRunnable expects this object as
                                // its target.
                                if (removed) {
                                    // TaskRunnable2 gets this object, kind 4 and the rebuilt list.
                                    notificationCenterView.post(new TaskRunnable2(this,
                                            4, arrayList2,false));
                                } else {
                                    notificationCenterView.post(new CaseRunnable(this,8,statusBarNotification,false));
                                }
                            } else {
                                // While the view is hidden, a ClickRunnable is started instead,
                                // and any Throwable from it is ignored.
                                try {
                                    ClickRunnable clickRunnable = new ClickRunnable(notificationCenterView,2);
                                    clickRunnable.start();
                                } catch (Throwable th) {
                                }
                            }
                            // This break leaves the switch from inside the try, while the return
                            // above leaves run altogether.
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
            default:
                DispatchHolder dh = (DispatchHolder) target;
                    ((MainActivity) dh.host).wallpaperView.scene.setBackground((String) data, true);
                    ((MainActivity) dh.host).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + (String) data)));
                    // commit writes synchronously, so the path is stored before run() returns.
                    PreferenceManager.getDefaultSharedPreferences((MainActivity) dh.host).edit().putString("firework_bg_url", (String) data).commit();
                break;
        }
    }
}

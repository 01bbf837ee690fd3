/*
 * Shows a full-size preview of one wallpaper and, when the set button is tapped, either gates it
 * behind prime or a rewarded ad or lets the user choose which screens get it. onCreate picks the
 * image source once. A picked image's data URI is decoded directly. A store item that has only an
 * http address is handed to Glide. Otherwise a local path, or a url that is not http, is decoded
 * as a file. The handler, the hint dialog's listener and the dialog click handler are all
 * constructed with this activity, and the static helpers write the image files that later become
 * previews or the mine tab's entries.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.launcher.callbacks.MultiTypeCallback;
import app.themestore.ui.DialogClickHandler;
import app.themestore.ui.WallpaperHintDialog;
import app.themestore.ui.WallpaperSetClickListener;
import app.themestore.ui.WallpaperSetHandler;
import download.DownloadManager;
import download.DownloadTask;
import model.WallpaperData;

/**
 * Previews one wallpaper, a store one ("wallpaper_data": its file at path, else its address at url) or a
 * picked image (the intent's data), and sets it. Set wallpapers are kept in SAVE_DIR for the
 * mine tab.
 */
public final class WallpaperSetActivity extends AppCompatActivity {
    /**
     * The folder name starts with a dot under the external storage root. saveUriWallpaper and
     * saveBitmapWallpaper create it with mkdirs on every call, so it need not exist beforehand.
     */
    public static final File SAVE_DIR = new File(Environment.getExternalStorageDirectory(), ".ThemePlay/wallpaper");

    /**
     * While false, onSetClicked gates a prime wallpaper for a user without prime. Once it is true,
     * the same tap skips the gate and goes straight to the screens dialog.
     */
    public boolean isRewarded;
    // Set once a wallpaper job reports done (DispatchHolder.onDone).
    public boolean wallpaperChanged;
    public Handler handler;
    public Uri wallpaperUri;
    public WallpaperData wallpaperData;
    public TransformSetImageView previewImage;
    public DisplayMetrics displayMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wallpaper_activity);
        displayMetrics = getResources().getDisplayMetrics();
        // Built once with this activity; no other method in this class uses it.
        handler = new WallpaperSetHandler(this);
        previewImage = findViewById(R.id.preview);
        // Intent data wins over the wallpaper_data extra: when both are present, only the URI is
        // decoded and the extra is only kept in the field.
        wallpaperUri = getIntent().getData();
        // The extra may be absent, leaving wallpaperData null; each branch below checks for that
        // before reading path or url.
        wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
        Bitmap bitmap = null;
        if (wallpaperUri != null) {
            // Try-with-resources closes the stream even when decoding fails. decodeStream gives
            // null for data it cannot decode, which leaves the preview empty and skips the
            // fade-in.
            try (InputStream in = getContentResolver().openInputStream(wallpaperUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (wallpaperData != null && wallpaperData.path == null && String.valueOf(wallpaperData.url).startsWith("http")) {
            // A store card's wallpaper is only its address: the store's loader brings the picture, whole.
            Glide.with(this).load(wallpaperData.url).override(Target.SIZE_ORIGINAL).into(previewImage);
        } else if (wallpaperData != null && (wallpaperData.path != null || wallpaperData.url != null)) {
            // String.valueOf turns a null url into the text "null", so the http test above cannot
            // throw. This branch takes path first, else a url that is not http, and opens either
            // as a file path.
            bitmap = BitmapFactory.decodeFile(wallpaperData.path != null ? wallpaperData.path : wallpaperData.url);
        }
        // Only the two decoding branches can produce a bitmap. The Glide branch leaves it null, so
        // an image loaded that way appears without the fade-in.
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
            // The preview fades in through its progress (ProgressProperty).
            android.animation.ObjectAnimator.ofFloat(previewImage, new app.themestore.ui.ProgressProperty(), 0f, 1f).start();
        }
        findViewById(R.id.set_button).setOnClickListener(v -> onSetClicked());
    }

    /**
     * Set: a prime wallpaper ("isPrimeWallpaper", the store's card sends it) for a user without
     * prime and no reward yet is gated as a prime theme's download is: with a rewarded ad ready the
     * hint offers it (WallpaperSetClickListener; the reward sets both screens through DoneCallback),
     * else the prime screen opens. Any other wallpaper asks the screens to set it on
     * (DialogClickHandler 0).
     */
    public void onSetClicked() {
        // All three conditions must hold for the gate. Example: a prime wallpaper, a user without
        // prime and isRewarded false enters the gate; once isRewarded is true, the same tap goes
        // to the screens dialog instead.
        if (getIntent().getBooleanExtra("isPrimeWallpaper", false) && !isRewarded
                && !KKStoreTabHostActivity.isPrimeUser(this)) {
            // A null task is what sends the user to the prime screen instead of the ad hint. A
            // non-null task is passed on into WallpaperSetClickListener.
            DownloadTask task = DownloadManager.getInstance(this).getTask(this, true);
            if (task == null) {
                // setPackage limits the action to this app, so only its own activity can answer
                // the intent.
                startActivity(new Intent("com.welrovan.PrimeActivity").setPackage(getPackageName()));
                return;
            }
            WallpaperHintDialog dialog = new WallpaperHintDialog(this);
            dialog.updateTexts();
            dialog.setWatchListener(new WallpaperSetClickListener(this, getApplication(), task,
                    new MultiTypeCallback(this, 0), dialog));
            dialog.show();
            return;
        }
        // The items are ordered home, lock, both. The AlertDialog passes the tapped item's index
        // to DialogClickHandler.
        new AlertDialog.Builder(this).setItems(new CharSequence[]{getString(R.string.set_wallpaper_home),
                getString(R.string.set_wallpaper_lock), getString(R.string.set_wallpaper_both)},
                new DialogClickHandler(this, 0)).show();
    }

    /** Sets the previewed wallpaper on both screens. */
    public void setCurrentWallpaper() {
        new app.themestore.ui.WallpaperApplyTask(this, this, 3).execute();
    }

    /** Keeps a downloaded store wallpaper at path, where this screen opens it. */
    public static void setWallpaper(Bitmap bitmap, String path) {
        // Creates any missing parent folders so that FileOutputStream can open the path. A failed
        // write is only printed and not rethrown, so the caller gets no signal.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // Always written as JPEG at quality 95, whatever the source format was; JPEG keeps no
            // transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Keeps a copy of a picked image under its own name. */
    public static void saveUriWallpaper(Context context, Uri uri) throws IOException {
        SAVE_DIR.mkdirs();
        // File.getName keeps only the segment's last part, so a segment like "a/b.jpg" yields
        // "b.jpg"; a null segment falls back to "wallpaper". Two images with the same name
        // overwrite one another.
        String name = uri.getLastPathSegment() == null ? "wallpaper" : new File(uri.getLastPathSegment()).getName();
        // A kept copy set again from the mine tab is already here: opening it for writing would empty it.
        if ("file".equals(uri.getScheme()) && new File(SAVE_DIR, name).getCanonicalFile().equals(new File(uri.getPath()).getCanonicalFile())) {
            return;
        }
        // Both streams are closed by try-with-resources, and any IOException reaches the caller,
        // since this method declares it.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(new File(SAVE_DIR, name))) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Writes name plus ".jpg" into SAVE_DIR, replacing any file of that name. Unlike setWallpaper,
     * a failure here reaches the caller.
     */
    public static void saveBitmapWallpaper(Bitmap bitmap, String name) throws IOException {
        SAVE_DIR.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(SAVE_DIR, name + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}

/*
 * Shows the image at the intent's data Uri in a TransformSetImageView, with a "set" button at the
 * bottom. On a tap, Cropper opens the Uri again, decodes it, crops it to the size WallpaperUtils
 * suggests, sets it as the wallpaper and finishes, toasting success or failure. The preview and
 * the crop each decode the full image from the content resolver.
 */
package com.welrovan.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.util.WallpaperUtils;

import java.io.IOException;
import java.io.InputStream;

import app.click.ActionClickListener2;

/** Shows a picked image (the intent's data) and sets it, cut to the wallpaper's size, on "set". */
public final class WallpaperCropperActivity extends AppCompatActivity {
    public Uri wallpaperUri;
    public TransformSetImageView previewImage;
    /**
     * An inner class, so it can reach the activity's resolver, window manager and finish.
     */
    public final Cropper cropper = new Cropper();

    /** Cuts the image to the suggested wallpaper size and sets it. */
    public final class Cropper {
        public void crop(Uri uri) {
            // try-with-resources closes the stream whether or not decoding and setting succeed.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // decodeStream gives null for data it cannot decode; a RuntimeException from the
                // steps after it is caught below and shown as a failure.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                PointF size = WallpaperUtils.getWallpaperSuggest(getResources(), getWindowManager());
                WallpaperUtils.realSetWallpaper(WallpaperCropperActivity.this, WallpaperUtils.cropWallpaperBitmap(bitmap, size, null), size);
                Toast.makeText(WallpaperCropperActivity.this, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
                // Finishes only after the wallpaper was set; on failure the screen stays open for
                // another try.
                finish();
            } catch (IOException | RuntimeException e) {
                Toast.makeText(WallpaperCropperActivity.this, R.string.save_custom_wallpaper_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperUri = getIntent().getData();
        previewImage = new TransformSetImageView(this);
        // Read as the crop reads it.
        try (InputStream in = getContentResolver().openInputStream(wallpaperUri)) {
            previewImage.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(previewImage);
        Button set = new Button(this);
        set.setText(R.string.themestore_set);
        // The crop and set (ActionClickListener2 7).
        set.setOnClickListener(new ActionClickListener2(this, 7));
        // -2 is WRAP_CONTENT in both directions.
        root.addView(set, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}

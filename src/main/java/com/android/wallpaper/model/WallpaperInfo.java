/*
 * Base for wallpaper entries. Subclasses supply an asset and may override getKey and
 * getLiveWallpaperInfo, which default to null. Entries are Parcelable, so showPreview can put the
 * entry itself into the intent to PreviewActivity, which reads it back by the kind's CREATOR.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wallpaper.recommend.ColorState;
import app.iconpicker.PreviewRequest;
import com.android.wallpaper.picker.PreviewActivity;
import asset.WallpaperAsset;
import androidx.fragment.app.FragmentActivity;

/** One wallpaper the picker can show and apply. */
public abstract class WallpaperInfo implements Parcelable {
    /** Colour extraction runs here, off the main thread. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Colours cached by ColorExtractionTask; empty until extracted. */
    public ColorState colorState = new ColorState();

    /**
     * Subclasses capture the context in the asset they return; loadBitmap's own argument is unused
     * by the kinds here.
     */
    public abstract WallpaperAsset getAsset(Context context);

    /** The key decoded previews of this wallpaper are cached under, or null when it has none. */
    public String getKey(Context context) {
        return null;
    }

    /** The live wallpaper service behind this wallpaper, or null for a still image. */
    public android.app.WallpaperInfo getLiveWallpaperInfo() {
        return null;
    }

    /** Opens the preview screen of this wallpaper. */
    public void showPreview(FragmentActivity activity, PreviewRequest request, int requestCode) {
        // The extra key is the one the preview reads this wallpaper back under.
        Intent intent = new Intent(activity, PreviewActivity.class).putExtra("com.android.wallpaper.picker.wallpaper_info", this);
        // The result returns to the activity's onActivityResult under requestCode; request is not
        // read here.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int describeContents() {
        // No parcel holds file descriptors, so 0.
        return 0;
    }

    /** Most kinds are rebuilt from their own fields; those with none write nothing. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

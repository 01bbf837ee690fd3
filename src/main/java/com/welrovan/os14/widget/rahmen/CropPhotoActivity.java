/*
 * Runs with no screen of its own: onCreate reads the photo, crops it, writes the file, saves the
 * entry and broadcasts, then always finishes. The update broadcast goes only to this app's
 * package. getDefaultImages returns the same single drawable whatever style is passed.
 */
package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;

import com.welrovan.os14.launcher.R;

/**
 * Crops the picked photo (the intent's data) to the middle square, stores it as the frame's image
 * for "widget_id" and tells the widget to show it. The frame entries are "|file|style" in
 * rahmen_share_pre, keyed by the widget id, as app.callbacks.PickerCallbacks kind 23 reads them.
 */
public final class CropPhotoActivity extends Activity {
    public static final String ACTION_UPDATE = "com.welrovan.os14..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";

    /** The images a frame of the given style shows before a photo is picked. */
    public static int[] getDefaultImages(int style) {
        return new int[] {R.drawable.rahmen_default};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is absent, which gives the file name rahmen_0.png.
        int widgetId = getIntent().getIntExtra("widget_id", 0);
        String file = "rahmen_" + widgetId + ".png";
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            int side = Math.min(photo.getWidth(), photo.getHeight());
            // Centre crop: a 4000x3000 photo gives side 3000, starting at x 500 and y 0.
            Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
            // The frame's file is opened only once the photo is decoded, so a failed pick keeps the one saved before.
            try (OutputStream out = openFileOutput(file, MODE_PRIVATE)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // commit writes synchronously, before the broadcast goes out, so the widget finds the
            // new entry when told. The style part is always 0 here.
            getSharedPreferences("rahmen_share_pre", MODE_PRIVATE).edit().putString("" + widgetId, "|" + file + "|0").commit();
            sendBroadcast(new Intent(ACTION_UPDATE).setPackage(getPackageName()));
        } catch (Exception e) {
            // A photo that cannot be read or decoded leaves the frame as it was.
            Toast.makeText(this, R.string.frame_photo_failed, Toast.LENGTH_SHORT).show();
        }
        // Reached on success and on failure, so the activity never stays open.
        finish();
    }
}

/*
 * Shows the name and thumbnail of the WallpaperItem passed in the launching Intent, and finishes
 * at once when none is passed.
 */
package com.liveeffectlib.edit;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

/** The live wallpaper editor, opened on the item of extra "extra_wallpaper_item". */
public final class EditActivity extends AppCompatActivity {
    // The request code its callers may start it with for a result.
    public static int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_edit);
        WallpaperItem item = getIntent().getParcelableExtra("extra_wallpaper_item");
        if (item == null) {
            // Without an item there is nothing to show, so the screen closes before any view is
            // filled.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.edit_title)).setText(item.name);
        // Items with no thumbnail path keep the layout's own image; a file that cannot be decoded
        // gives a null bitmap, which clears the view.
        if (item.thumbnailPath != null) {
            ((ImageView) findViewById(R.id.edit_image)).setImageBitmap(BitmapFactory.decodeFile(item.thumbnailPath));
        }
    }
}

/*
 * Finds the home-screen item by id in the workspace, searching folder contents too, and shows its
 * title and, for a shortcut, its icon. Tapping the icon opens an image picker whose result goes to
 * c_2, and the crop's result comes back through onActivityResult with request 16. A cropped
 * picture is written as PNG to cropOutputPath before it becomes the icon. The crop path survives
 * recreation through the saved state, and saving writes the title and any new icon to the model,
 * then returns the id and icon path to the caller.
 */
package com.welrovan.editlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.window.embedding.c_2;

import com.welrovan.os14.launcher.FolderInfo;
import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShortcutInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits a home-screen item's info (extra "item_id"): its name, and for a shortcut its icon, a
 * picked photo that the system crop makes square (c_2 kind 1 starts it, request 16). Done stores
 * the name and the new icon, and shows it.
 */
public final class EditInfoActivity extends AppCompatActivity {
    public static final String sTag = "EditInfoActivity";
    /**
     * Static and set only in onCreate, so getImageDir works only after an instance has been
     * created.
     */
    private static File sImageDir;
    // Set by c_2 kind 1 when it starts the crop.
    public String cropOutputPath;
    public Uri sourceUri;
    private ItemInfo item;
    private Bitmap icon;
    private ImageView iconView;

    /** Where the cropped icons are kept, in this app's files. */
    public static String getImageDir() {
        return sImageDir.getPath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sImageDir = new File(getFilesDir(), "edit_icons");
        // A missing extra falls back to -1.
        long id = getIntent().getLongExtra("item_id", -1);
        // The scan does not stop at a match, so a later match, including one inside a folder,
        // replaces an earlier one.
        for (ItemInfo info : LauncherModel.sBgDataModel.workspaceItems) {
            if (info.id == id) item = info;
            // A folder's apps are in its contents.
            if (info instanceof FolderInfo) {
                for (ShortcutInfo app : ((FolderInfo) info).contents) if (app.id == id) item = app;
            }
        }
        // With no matching item there is nothing to edit, so the activity ends before any layout
        // is set.
        if (item == null) {
            finish();
            return;
        }
        setContentView(R.layout.edit_info);
        EditText title = findViewById(R.id.edit_title);
        title.setText(item.title);
        iconView = findViewById(R.id.edit_icon);
        if (item instanceof ShortcutInfo) {
            iconView.setImageBitmap(((ShortcutInfo) item).mIcon);
            // A turn while the crop is open or after it: its path comes back, and the picture it wrote.
            if (savedInstanceState != null) cropOutputPath = savedInstanceState.getString("crop_output_path");
            if (cropOutputPath != null) icon = BitmapFactory.decodeFile(cropOutputPath);
            if (icon != null) iconView.setImageBitmap(icon);
            // Registered during onCreate, as the activity-result API requires registration before
            // the activity is started.
            ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), new c_2(this, 1));
            iconView.setOnClickListener(v -> picker.launch("image/*"));
        }
        findViewById(R.id.edit_save).setOnClickListener(v -> {
            item.title = title.getText().toString();
            // icon is null unless a crop finished, and the title is saved either way.
            LauncherModel.updateItemTitle(this, item, icon);
            // A new icon can only come from the picker, which only shortcuts get, so the cast
            // applies to a shortcut.
            if (icon != null) ((ShortcutInfo) item).mIcon = icon;
            // icon_path is null when no new icon was made.
            setResult(RESULT_OK, new Intent().putExtra("item_id", item.id).putExtra("icon_path", icon == null ? null : cropOutputPath));
            finish();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a crop still in progress writes to, and is read from, the same path after
        // recreation.
        outState.putString("crop_output_path", cropOutputPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled crops and empty results are ignored.
        if (requestCode != 16 || resultCode != RESULT_OK || data == null) return;
        // The crop hands the square back as "data"; one that writes to the picked uri instead is read from there.
        Bitmap cropped = data.getParcelableExtra("data");
        if (cropped == null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                cropped = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return;
            }
        }
        // If neither the extra nor the URI gave a bitmap, the current icon is left as it is.
        if (cropped == null) return;
        try (OutputStream out = new FileOutputStream(cropOutputPath)) {
            // PNG is lossless, so the quality value has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        // The icon is replaced only after the file is written, so the path sent back on save names
        // a written picture.
        icon = cropped;
        iconView.setImageBitmap(icon);
    }
}

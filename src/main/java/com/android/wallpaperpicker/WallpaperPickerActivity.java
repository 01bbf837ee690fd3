/*
 * Builds, entirely in code, a bottom bar of buttons and a horizontal strip of tiles filled from a
 * private wallpapers folder. A tile click records its file in selectedFile and opens the crop
 * screen. The gallery button and the gallery tile start a GET_CONTENT pick. onActivityResult
 * copies the chosen image into the folder on a background thread, then refreshes the tiles through
 * loadStatus and opens the crop screen. refresh() is the only place the strip is rebuilt, so
 * changes to galleryTileShown and selectedFile show only when it runs.
 */
package com.android.wallpaperpicker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Executors;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.task2.TaskRunnable;
import status.LoadStatus;
import tiles.TileInfo;

/**
 * The wallpaper picker (a SET_WALLPAPER chooser's choice, as the store's Mine tab offers): a strip
 * of saved wallpapers (files/wallpapers) with a gallery tile. A tile opens WallpaperCropActivity; a
 * gallery pick is first saved into the folder. The click dispatchers switch the views between the
 * normal row (titleView, addButton, infoButton) and the add row (pickHint, cancelButton,
 * galleryButton, okButton; setButton in preview).
 */
public final class WallpaperPickerActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult matches to tell this pick apart from other results.
     */
    static final int REQUEST_PICK = 5;

    /**
     * Read by refresh: when true, a gallery tile is inserted at index 0, ahead of the file tiles.
     */
    public boolean galleryTileShown;
    public boolean addRowShown;
    public View pickHint, titleView, addButton, setButton, infoButton, cancelButton, galleryButton, okButton;
    public HorizontalScrollView scrollView;
    public LinearLayout tileRow;
    public View pickerPanel;
    /**
     * The file whose tile is drawn selected. It is set by a tile click or a finished copy, and the
     * set button opens the crop screen with it.
     */
    public File selectedFile;
    public String fileName, modifiedTime, fileSize;
    /**
     * Shared with the posted TaskRunnable; its state becomes 2 after a successful copy.
     */
    public final LoadStatus loadStatus = new LoadStatus();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // BOTTOM gravity pushes the bar and the strip to the lower edge of the screen.
        root.setGravity(Gravity.BOTTOM);
        LinearLayout bar = new LinearLayout(this);
        this.titleView = text(bar, R.string.wallpaper_picker_title);
        this.addButton = text(bar, R.string.wallpaper_picker_add);
        // Add shows the add row, a gallery tile first (ActionClickListener2 24); its cancel goes back (ClickDispatcher's default).
        this.addButton.setOnClickListener(new ActionClickListener2(this, 24));
        this.infoButton = text(bar, R.string.wallpaper_picker_info);
        // Info shows the selected file's name, date, size and path (ActionClickListener's default case).
        this.infoButton.setOnClickListener(new ActionClickListener(this, 13));
        this.pickHint = text(bar, R.string.wallpaper_picker_pick_hint);
        this.cancelButton = text(bar, android.R.string.cancel);
        this.cancelButton.setOnClickListener(new ClickDispatcher(this, 19));
        this.galleryButton = text(bar, R.string.wallpaper_picker_gallery);
        this.galleryButton.setOnClickListener(view -> pickImage());
        this.okButton = text(bar, android.R.string.ok);
        this.setButton = text(bar, R.string.set_wallpaper);
        this.setButton.setOnClickListener(view -> openCrop(Uri.fromFile(this.selectedFile)));
        // Only the normal row is visible at start; the click listeners later show the add row.
        for (View hidden : new View[] {this.pickHint, this.cancelButton, this.galleryButton, this.okButton, this.setButton}) {
            hidden.setVisibility(View.GONE);
        }
        root.addView(bar);
        this.scrollView = new HorizontalScrollView(this);
        this.tileRow = new LinearLayout(this);
        this.scrollView.addView(this.tileRow);
        // pickerPanel and scrollView refer to the same view.
        this.pickerPanel = this.scrollView;
        root.addView(this.scrollView);
        setContentView(root);
        // false because this is the first fill, so there is no scroll position to reset.
        refresh(false);
    }

    /**
     * Every bar entry is a Button appended to a horizontal LinearLayout, so the order of the calls
     * above is the left-to-right order of the bar.
     */
    private View text(ViewGroup parent, int res) {
        Button button = new Button(this);
        button.setText(res);
        parent.addView(button);
        return button;
    }

    public File wallpaperDir() {
        File dir = new File(getFilesDir(), "wallpapers");
        // Creates the folder on first use; refresh treats a null listing as an empty folder.
        dir.mkdirs();
        return dir;
    }

    /** Rebuilds the tiles from the folder, newest first; scrolled back to the start when asked. */
    public void refresh(boolean scrollToStart) {
        // Clearing first keeps the strip from holding every tile twice when refresh runs again.
        this.tileRow.removeAllViews();
        File[] files = wallpaperDir().listFiles();
        if (files != null) {
            // Descending lastModified, because b is compared to a: a file modified at 2000 ms
            // comes before one modified at 1000 ms.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // A file is drawn selected when it equals selectedFile. File.equals compares
                // paths, so the copy made in onActivityResult matches its own tile.
                this.tileRow.addView(createTile(this.tileRow, new TileInfo(file), file.equals(this.selectedFile)));
            }
        }
        // The add row keeps its gallery tile first: its Cancel takes the first tile away.
        if (this.galleryTileShown) {
            // Index 0 puts the gallery tile before the newest file, even though it is added last.
            this.tileRow.addView(createTile(this.tileRow, new TileInfo(), false), 0);
        }
        if (scrollToStart) {
            this.scrollView.scrollTo(0, 0);
        }
    }

    /** A tile: the file's picture, or the gallery tile when it has none. */
    public View createTile(ViewGroup parent, TileInfo info, boolean selected) {
        // Tiles are squares of the dimension resource's size, centre-cropped to fill.
        int size = getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_size);
        ImageView tile = new ImageView(this);
        tile.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.setSelected(selected);
        // A TileInfo without a file is the gallery tile: it picks a new image instead of opening
        // the crop screen.
        if (info.file == null) {
            tile.setImageResource(android.R.drawable.ic_menu_gallery);
            tile.setOnClickListener(view -> pickImage());
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes at a quarter of the width and height, a sixteenth of the
            // pixels. A 1080x2400 image becomes 270x600, which is enough for a tile.
            options.inSampleSize = 4;
            tile.setImageBitmap(BitmapFactory.decodeFile(info.file.getPath(), options));
            tile.setOnClickListener(view -> {
                // Recorded before opening, so the set button and the next refresh use this file.
                this.selectedFile = info.file;
                openCrop(Uri.fromFile(info.file));
            });
        }
        return tile;
    }

    void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    void openCrop(Uri uri) {
        startActivity(new Intent(this, WallpaperCropActivity.class).setData(uri));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI continues; cancelled picks, other requests and
        // empty replies are dropped.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The timestamp in the name keeps copies apart, and a newer copy sorts ahead in refresh.
        File file = new File(wallpaperDir(), "wallpaper_" + System.currentTimeMillis() + ".png");
        // The copy is kept so that the tile stays after the gallery grant ends.
        Executors.newSingleThreadExecutor().execute(() -> {
            // Try-with-resources closes both streams, including when the copy fails.
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks and stops once read returns no bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // selectedFile and the state are set only after the whole image has been written.
                this.selectedFile = file;
                this.loadStatus.state = 2;
            } catch (Exception e) {
                // A failed copy removes the partial file, so no broken tile appears and the crop
                // screen is not opened.
                file.delete();
                return;
            }
            // State 2 makes the posted task refresh the tiles.
            runOnUiThread(new TaskRunnable(8, this.loadStatus, this));
            // Posted after the refresh task, so on the UI thread the strip is rebuilt before the
            // crop screen opens.
            runOnUiThread(() -> openCrop(Uri.fromFile(file)));
        });
    }
}

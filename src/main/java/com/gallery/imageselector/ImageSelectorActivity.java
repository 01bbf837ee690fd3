/*
 * Loads the device's pictures on a background thread and receives them as folders in
 * onImagesLoaded. The user toggles pictures into the static selectedImages list, which is shown in
 * a horizontal strip under the grid. Every toggle previews the picture, then refreshViews redraws
 * both adapters and the count. Confirm either returns the selection directly or, when both crop
 * sizes are positive, crops each pick in turn, one onActivityResult per crop, and then returns the
 * cropped files.
 */
package com.gallery.imageselector;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.v_2;
import com.gallery.imageselector.entry.Folder;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.gesture.zoom.ZoomAttacher;
import app.listeners.ImageCropClickListener;
import app.task2.ModeAnimatorAdapter;
import app.themestore.ui.DialogClickHandler;
import gallery.ImageLoadCallback;
import selector.FolderAdapter;
import selector.ImageAdapter;
import selector.DeviceImageLoader;
import ui.messages.MessageHandler;

/**
 * Picks up to maxSelectCount pictures (extra "max_select_count", default 9): the newest is
 * previewed (zoomable) above the grid (the folder's name lists the folders, a tapped one fills the
 * grid), a tap previews and selects or unselects one, and confirm
 * returns the selection under "select_result". A caller that names a crop size ("crop_width",
 * "crop_height") gets each picked picture cropped to it (ImageCropClickListener's crop) instead.
 */
public final class ImageSelectorActivity extends AppCompatActivity implements ImageLoadCallback {
    /**
     * From API 33 the images-only read permission is requested; below it, the general storage read
     * permission.
     */
    private static final String READ_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Static, and the strip's adapter holds this same list, so the grid and the strip work on the
     * same Image objects, matched by path.
     */
    public static ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * The current folder's pictures, replaced as a whole by showFolder; the grid adapter holds
     * this same list.
     */
    public final ArrayList<Image> images = new ArrayList<>();
    // The pictures' folders, all of them first; the grid shows one.
    public final ArrayList<Folder> folders = new ArrayList<>();
    // Message 0 shows the empty selection's count, 1 scrolls the picks to the last.
    public final MessageHandler handler = new MessageHandler(this, 2);
    public int maxSelectCount;
    public TextView selectedCountText;
    public RecyclerView selectedRecyclerView;
    public RecyclerView.Adapter<?> selectedAdapter;
    // The folder list slides in over an overlay, inside popupView, above the bottom panelView.
    public View popupView, panelView, folderOverlay, folderList;
    public boolean folderListEnabled, folderListShown;
    // Set up by the crop step: the pictures to crop, the one in progress, the output size.
    public final ArrayList<CropBitmapItem> cropItems = new ArrayList<>();
    public int cropIndex, cropWidth, cropHeight;
    private ImageView preview;
    private ImageAdapter gridAdapter;
    private FolderAdapter folderAdapter;
    private TextView folderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector);
        // The defaults are nine pictures and crop sizes of 0, which turn cropping off in
        // confirmSelection.
        maxSelectCount = getIntent().getIntExtra("max_select_count", 9);
        cropWidth = getIntent().getIntExtra("crop_width", 0);
        cropHeight = getIntent().getIntExtra("crop_height", 0);
        // A new visit starts with none picked; a turn of the screen keeps the picks (the list outlives the screen).
        if (savedInstanceState == null) selectedImages.clear();
        preview = findViewById(R.id.selector_preview);
        new ZoomAttacher(preview);
        selectedCountText = findViewById(R.id.selected_count);
        popupView = findViewById(R.id.folder_popup);
        panelView = findViewById(R.id.selector_panel);
        folderOverlay = findViewById(R.id.folder_overlay);
        folderList = findViewById(R.id.folder_list);
        // The folder's name opens the folder list and the overlay closes it (ActionClickListener2 13).
        folderName = findViewById(R.id.folder_name);
        ActionClickListener2 folderClick = new ActionClickListener2(this, 13);
        folderName.setOnClickListener(folderClick);
        folderOverlay.setOnClickListener(folderClick);
        ((RecyclerView) folderList).setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new FolderAdapter(this);
        ((RecyclerView) folderList).setAdapter(folderAdapter);
        // One picture to pick needs no row of picks: it slides away once laid out (v_2 11).
        if (maxSelectCount == 1) panelView.post(new v_2(this, 11));
        RecyclerView grid = findViewById(R.id.image_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        gridAdapter = new ImageAdapter(this, images);
        grid.setAdapter(gridAdapter);
        selectedRecyclerView = findViewById(R.id.selected_list);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new ImageAdapter(this, selectedImages);
        selectedRecyclerView.setAdapter(selectedAdapter);
        findViewById(R.id.selector_confirm).setOnClickListener(new ActionClickListener3(this, 11));
        handler.sendEmptyMessage(0);
        // With the permission already held, the loader starts at once; otherwise it starts from
        // onRequestPermissionsResult.
        if (checkSelfPermission(READ_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            new Thread(new DeviceImageLoader(this)).start();
        } else {
            requestPermissions(new String[]{READ_PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the grant only the app's own pictures can be listed; a dialog says so, its Cancel
        // leaving the selector (DialogClickHandler 1).
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.selector_permission_denied)
                    .setNegativeButton(android.R.string.cancel, new DialogClickHandler(this, 1)).show();
        }
        // The loader starts in both cases, after any dialog is shown, so the grid still fills when
        // the grant is refused.
        new Thread(new DeviceImageLoader(this)).start();
    }

    /**
     * Static and taking the activity, so listeners outside the class can ask for the same refresh:
     * both lists are redrawn in full, then the count text.
     */
    public static void refreshViews(ImageSelectorActivity activity) {
        activity.gridAdapter.notifyDataSetChanged();
        activity.selectedAdapter.notifyDataSetChanged();
        activity.updateCount();
    }

    public void previewImage(Image image) {
        // The whole file is decoded at full size on the calling thread; a file that cannot be
        // decoded gives null, which clears the preview.
        preview.setImageBitmap(BitmapFactory.decodeFile(image.path));
    }

    public void onImageClicked(Image image) {
        previewImage(image);
        // The remove call also tests membership. Because equals compares paths, a second tap on
        // the same picture unselects it, even when it comes through another folder's Image object.
        if (!selectedImages.remove(image)) {
            // At the limit a new pick is refused with a toast and nothing is refreshed: with
            // maxSelectCount 9 and 9 picked, a tenth tap only previews.
            if (selectedImages.size() >= maxSelectCount) {
                Toast.makeText(this, getString(R.string.selector_max_count, maxSelectCount), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedImages.add(image);
            // Only an added pick scrolls the strip; a removal just refreshes the views.
            handler.sendEmptyMessage(1);
        }
        refreshViews(this);
    }

    private void updateCount() {
        // Puts the picked count and the limit into the string's two slots, for example 3 and 9.
        selectedCountText.setText(getString(R.string.selector_count, selectedImages.size(), maxSelectCount));
    }

    /** The folders, from the loader's thread: the folder list opens from now on. */
    @Override
    public void onImagesLoaded(ArrayList folders) {
        // The loader calls from its own thread, so the list and the adapter are touched only on
        // the UI thread.
        runOnUiThread(() -> {
            this.folders.clear();
            this.folders.addAll(folders);
            // An empty result leaves folderListEnabled false.
            folderListEnabled = !this.folders.isEmpty();
            folderAdapter.notifyDataSetChanged();
        });
    }

    /** Shows a folder's pictures in the grid, under its name, and closes the folder list. */
    public void showFolder(Folder folder) {
        images.clear();
        images.addAll(folder.images);
        gridAdapter.notifyDataSetChanged();
        folderName.setText(folder.name);
        hideFolderList();
    }

    /** The folder list slides down out of sight, then its popup goes (ModeAnimatorAdapter 2). */
    public void hideFolderList() {
        // The flag is cleared before the animation starts, so it already reads hidden while the
        // slide runs.
        folderListShown = false;
        // The list slides down by its own height over 300 ms; a list that is not laid out yet has
        // height 0 and does not move.
        ObjectAnimator slide = ObjectAnimator.ofFloat(folderList, "translationY", 0f, folderList.getHeight()).setDuration(300);
        slide.addListener(new ModeAnimatorAdapter(this, 2));
        slide.start();
    }

    public void confirmSelection() {
        // Cropping needs both sizes positive and at least one pick; otherwise the selection, even
        // an empty one, returns as it is.
        if (cropWidth > 0 && cropHeight > 0 && !selectedImages.isEmpty()) {
            cropItems.clear();
            // One empty item per pick, in the same order, so index i of cropItems matches index i
            // of selectedImages in onActivityResult.
            for (Image ignored : selectedImages) cropItems.add(new CropBitmapItem());
            crop(0);
            return;
        }
        finishWith(selectedImages);
    }

    private void crop(int index) {
        // Calls the crop listener's click directly, handing it the picture at index and the
        // strip's adapter.
        new ImageCropClickListener(index, selectedAdapter, 1, selectedImages.get(index)).onClick(selectedRecyclerView);
    }

    /** The crop app's answer (request 1000): the next picture is cropped, and after the last the crops return. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, or any other request, returns nothing and leaves the selector open
        // with the crop run where it stopped.
        if (requestCode != 1000 || resultCode != RESULT_OK) return;
        // With three items, cropIndex 1 starts the third crop, and cropIndex 2 goes on to build
        // the results.
        if (cropIndex + 1 < cropItems.size()) {
            crop(cropIndex + 1);
            return;
        }
        ArrayList<Image> crops = new ArrayList<>();
        for (int i = 0; i < cropItems.size(); i++) {
            Image image = selectedImages.get(i);
            // Each crop keeps its source's time and name, takes the item's output path, is typed
            // image/png and has no Uri.
            crops.add(new Image(cropItems.get(i).path, image.time, image.name, "image/png", null));
        }
        finishWith(crops);
    }

    private void finishWith(ArrayList<Image> images) {
        // Copied into a new ArrayList, so the extra does not hold the static selection list
        // itself.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", new ArrayList<>(images)));
        finish();
    }
}

package com.gallery.imageselector;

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

import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.click.ActionClickListener3;
import app.gesture.zoom.ZoomAttacher;
import app.listeners.ImageCropClickListener;
import selector.ImageAdapter;
import selector.ImageSelectorHolder;

/**
 * Picks up to maxSelectCount pictures (extra "max_select_count", default 9): the newest is
 * previewed (zoomable) above the grid, a tap previews and selects or unselects one, and confirm
 * returns the selection under "select_result". A caller that names a crop size ("crop_width",
 * "crop_height") gets each picked picture cropped to it (ImageCropClickListener's crop) instead.
 */
public final class ImageSelectorActivity extends AppCompatActivity {
    private static final String READ_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
    public static ArrayList<Image> selectedImages = new ArrayList<>();
    public final ArrayList<Image> images = new ArrayList<>();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector);
        maxSelectCount = getIntent().getIntExtra("max_select_count", 9);
        cropWidth = getIntent().getIntExtra("crop_width", 0);
        cropHeight = getIntent().getIntExtra("crop_height", 0);
        selectedImages.clear();
        preview = findViewById(R.id.selector_preview);
        new ZoomAttacher(preview);
        selectedCountText = findViewById(R.id.selected_count);
        popupView = findViewById(R.id.folder_popup);
        panelView = findViewById(R.id.selector_panel);
        folderOverlay = findViewById(R.id.folder_overlay);
        folderList = findViewById(R.id.folder_list);
        RecyclerView grid = findViewById(R.id.image_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        gridAdapter = new ImageAdapter(this, images);
        grid.setAdapter(gridAdapter);
        selectedRecyclerView = findViewById(R.id.selected_list);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new ImageAdapter(this, selectedImages);
        selectedRecyclerView.setAdapter(selectedAdapter);
        findViewById(R.id.selector_confirm).setOnClickListener(new ActionClickListener3(this, 11));
        updateCount();
        if (checkSelfPermission(READ_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            new Thread(new ImageSelectorHolder(this)).start();
        } else {
            requestPermissions(new String[]{READ_PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the grant only the app's own pictures can be listed.
        new Thread(new ImageSelectorHolder(this)).start();
    }

    public static void refreshViews(ImageSelectorActivity activity) {
        activity.gridAdapter.notifyDataSetChanged();
        activity.selectedAdapter.notifyDataSetChanged();
        activity.updateCount();
    }

    public void previewImage(Image image) {
        preview.setImageBitmap(BitmapFactory.decodeFile(image.path));
    }

    public void onImageClicked(Image image) {
        previewImage(image);
        if (!selectedImages.remove(image)) {
            if (selectedImages.size() >= maxSelectCount) {
                Toast.makeText(this, getString(R.string.selector_max_count, maxSelectCount), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedImages.add(image);
            selectedRecyclerView.scrollToPosition(selectedImages.size() - 1);
        }
        refreshViews(this);
    }

    private void updateCount() {
        selectedCountText.setText(getString(R.string.selector_count, selectedImages.size(), maxSelectCount));
    }

    public void hideFolderList() {
        popupView.setVisibility(View.GONE);
        folderListShown = false;
    }

    public void confirmSelection() {
        if (cropWidth > 0 && cropHeight > 0 && !selectedImages.isEmpty()) {
            cropItems.clear();
            for (Image ignored : selectedImages) cropItems.add(new CropBitmapItem());
            crop(0);
            return;
        }
        finishWith(selectedImages);
    }

    private void crop(int index) {
        new ImageCropClickListener(index, selectedAdapter, 1, selectedImages.get(index)).onClick(selectedRecyclerView);
    }

    /** The crop app's answer (request 1000): the next picture is cropped, and after the last the crops return. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1000 || resultCode != RESULT_OK) return;
        if (cropIndex + 1 < cropItems.size()) {
            crop(cropIndex + 1);
            return;
        }
        ArrayList<Image> crops = new ArrayList<>();
        for (int i = 0; i < cropItems.size(); i++) {
            Image image = selectedImages.get(i);
            crops.add(new Image(cropItems.get(i).path, image.time, image.name, "image/png", null));
        }
        finishWith(crops);
    }

    private void finishWith(ArrayList<Image> images) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", new ArrayList<>(images)));
        finish();
    }
}

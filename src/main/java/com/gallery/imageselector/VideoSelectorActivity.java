package com.gallery.imageselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import media.VideoListCallback;

/**
 * Picks up to maxSelectCount videos (extra "max_select_count", default 1) for a video wallpaper;
 * the picked ones return under "select_result".
 */
public final class VideoSelectorActivity extends AppCompatActivity implements VideoListCallback {
    public static final ArrayList<Uri> sSelectedList = new ArrayList<>();
    // The same selection, under the names the message handler reads.
    public static final ArrayList<Uri> videoList = sSelectedList;
    public final ArrayList<Uri> selectedVideos = sSelectedList;
    public final ArrayList folders = new ArrayList();
    public int maxSelectCount;
    public TextView selectedCountText;
    public RecyclerView selectedRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_selector);
        maxSelectCount = getIntent().getIntExtra("max_select_count", 1);
        sSelectedList.clear();
        selectedCountText = findViewById(R.id.selected_count);
        selectedRecyclerView = findViewById(R.id.selected_list);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedCountText.setText(getString(R.string.selector_count, 0, maxSelectCount));
    }

    @Override
    public void onResult(ArrayList folders) {
        this.folders.clear();
        this.folders.addAll(folders);
    }

    /** Takes the picked videos, as many as fit, and returns them. */
    public void onUrisSelected(ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            if (sSelectedList.size() < maxSelectCount && !sSelectedList.contains(uri)) sSelectedList.add(uri);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", new ArrayList<>(sSelectedList)));
        finish();
    }
}

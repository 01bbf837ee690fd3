/*
 * Loads the device's videos on a background thread and lists them by name. A tap, or a pick from
 * another app, goes to onUrisSelected, which adds the Uris to the static selection and sets the
 * result. It then opens VideoClipActivity on the first held Uri, with read access granted, and
 * closes the selector. The selection is one list reachable under three names, and it is cleared on
 * every onCreate.
 */
package com.gallery.imageselector;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.embedding.c_2;

import com.gallery.imageselector.entry.Folder;
import com.gallery.imageselector.entry.Image;
import com.videoclip.VideoClipActivity;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Collections;

import app.task2.KindRunnable;
import media.VideoListCallback;
import ui.messages.MessageHandler;

/**
 * Picks up to maxSelectCount videos (extra "max_select_count", default 1) for a video wallpaper:
 * the device's videos, newest first (KindRunnable 8), or another app's pick (c_2 6). The
 * picked ones return under "select_result", and the first goes on to the clip screen.
 */
public final class VideoSelectorActivity extends AppCompatActivity implements VideoListCallback {
    /**
     * From API 33 only the video read permission is requested; below it, the general storage read
     * permission.
     */
    private static final String READ_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * One list object: videoList and selectedVideos are the same reference, so a change through
     * any name shows in all of them.
     */
    public static final ArrayList<Uri> sSelectedList = new ArrayList<>();
    // The same selection, under the names the message handler reads.
    public static final ArrayList<Uri> videoList = sSelectedList;
    public final ArrayList<Uri> selectedVideos = sSelectedList;
    public final ArrayList folders = new ArrayList();
    // The videos listed, in the list's order.
    public final ArrayList<Image> videos = new ArrayList<>();
    public int maxSelectCount;
    public TextView selectedCountText;
    public RecyclerView selectedRecyclerView;
    // Message 0 shows the empty selection's count, 1 scrolls the picks to the last.
    public final MessageHandler handler = new MessageHandler(this, 3);
    private ArrayAdapter<String> videoNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_selector);
        // The default is one video, and no more than this many Uris ever enter the selection.
        maxSelectCount = getIntent().getIntExtra("max_select_count", 1);
        // Cleared on every creation, a turned screen included.
        sSelectedList.clear();
        selectedCountText = findViewById(R.id.selected_count);
        selectedRecyclerView = findViewById(R.id.selected_list);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        handler.sendEmptyMessage(0);
        videoNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.video_list);
        list.setAdapter(videoNames);
        // The tapped row's position also indexes videos, because onResult fills both lists in the
        // same order.
        list.setOnItemClickListener((parent, view, position, id) ->
                onUrisSelected(new ArrayList<>(Collections.singletonList(videos.get(position).uri))));
        ActivityResultLauncher<String> otherApps = registerForActivityResult(new ActivityResultContracts.GetContent(), new c_2(this, 6));
        // GetContent with a video MIME type lets any app that offers content return a video Uri.
        findViewById(R.id.video_other_apps).setOnClickListener(v -> otherApps.launch("video/*"));
        if (checkSelfPermission(READ_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            new Thread(new KindRunnable(8, this, this)).start();
        } else {
            requestPermissions(new String[]{READ_PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The loader starts whatever the grant result is, and no dialog is shown.
        new Thread(new KindRunnable(8, this, this)).start();
    }

    /** From the loader's thread: the folders, the first holding every video. */
    @Override
    public void onResult(ArrayList folders) {
        runOnUiThread(() -> {
            this.folders.clear();
            this.folders.addAll(folders);
            videos.clear();
            videoNames.clear();
            // Only the first folder's videos are listed, in that folder's order.
            for (Image video : ((Folder) folders.get(0)).images) {
                videos.add(video);
                videoNames.add(video.name);
            }
        });
    }

    /** Takes the picked videos, as many as fit, returns them and opens the clip screen on the first. */
    public void onUrisSelected(ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            // Duplicates are skipped and adding stops at the limit. With a limit of 1 and one Uri
            // already held, new picks are dropped, and the held Uri is still the one sent to the
            // clip screen.
            if (sSelectedList.size() < maxSelectCount && !sSelectedList.contains(uri)) sSelectedList.add(uri);
        }
        handler.sendEmptyMessage(1);
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", new ArrayList<>(sSelectedList)));
        // The clip screen is granted read access to the Uri, which it needs for a Uri handed over
        // by another app.
        startActivity(new Intent(this, VideoClipActivity.class).setData(sSelectedList.get(0))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        finish();
    }
}

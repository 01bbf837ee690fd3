package com.liveeffectlib.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.preview.PreviewActivity;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The live wallpapers saved on this device (files/wallpaper/<name>/item.json); a tap previews one. */
public final class WallpaperListActivity extends AppCompatActivity {
    public final ArrayList<WallpaperItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        File[] folders = new File(getFilesDir(), "wallpaper").listFiles();
        if (folders != null) {
            for (File folder : folders) {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(folder, "item.json").toPath())));
                    WallpaperItem item = new WallpaperItem(json.getString("name"));
                    item.thumbnailPath = json.optString("thumbnailPath", null);
                    items.add(item);
                    adapter.add(item.name);
                } catch (Exception e) {
                    // A folder without a readable item is skipped.
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("extra_wallpaper_item", items.get(position));
            startActivity(intent);
        });
        setContentView(list);
    }
}

/*
 * Filters the shared searchItems list as the user types and lists the matching names. results
 * holds the matching items in the same order as the adapter's names, so a tapped position maps to
 * its item. The setText at the end of onCreate triggers the watcher, so a keyword from the intent
 * is searched at once.
 */
package com.liveeffectlib.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.click.ClickDispatcher;

/**
 * Searches the live wallpapers the lists have loaded (searchItems) by name or category; the keyword
 * comes from the field or extra "key_word" (a preview's keyword chip); a result opens its preview.
 */
public final class SearchActivity extends AppCompatActivity {
    // Filled from the lists' loads, which hand on untyped lists of WallpaperItem.
    public static final ArrayList<Object> searchItems = new ArrayList<>();
    // The keywords offered as chips: the store's categories (LiveWallpaperLoader).
    public static final ArrayList<String> keywordList = new ArrayList<>();
    public final ArrayList<WallpaperItem> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.search_results);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PreviewActivity.class);
            // results and the adapter are filled together in search, so position indexes both.
            intent.putExtra("extra_wallpaper_item", results.get(position));
            startActivity(intent);
        });
        findViewById(R.id.search_back).setOnClickListener(new ClickDispatcher(this, 2));
        EditText input = findViewById(R.id.search_input);
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        String keyword = getIntent().getStringExtra("key_word");
        // setText fires afterTextChanged, which runs search with the passed keyword; with no extra
        // the text is empty and the list stays empty.
        input.setText(keyword == null ? "" : keyword);
    }

    /** Lists the items whose name or category holds the keyword, case aside, once each; an empty keyword lists none. */
    public void search(String keyword) {
        results.clear();
        adapter.clear();
        // Both sides are lowercased and the keyword trimmed, so " Nature " matches the category
        // "nature".
        String key = keyword.trim().toLowerCase();
        if (key.isEmpty()) return;
        for (Object entry : searchItems) {
            // Every entry is cast, so searchItems must hold only WallpaperItem objects.
            WallpaperItem item = (WallpaperItem) entry;
            // The lists append on each load, so one wallpaper may stand there twice.
            // A keyword chip's key is a category: its wallpapers are found too.
            boolean found = item.name != null && item.name.toLowerCase().contains(key)
                    || item.category != null && item.category.toLowerCase().contains(key);
            // Duplicates are dropped by name through the adapter, so a second item with the same
            // name is skipped even when it is a different wallpaper.
            if (found && adapter.getPosition(item.name) < 0) {
                results.add(item);
                adapter.add(item.name);
            }
        }
    }
}

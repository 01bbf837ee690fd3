/*
 * Loads the store's themes and four label groups on a worker thread. Back on the UI thread it
 * stores them and sends message 6 to loadHandler to run the first filter pass. Three handlers
 * split the work: handler and loadHandler are built from ActivityMessageHandler and MessageHandler
 * with this activity, and alphaHandler changes the window alpha while the popup is up. fillTags
 * draws the popup's rows, giving each tag its row and index through a FilterTagClickListener. The
 * selected* fields hold the picks as index strings, and selectedTags backs the bar of chosen
 * filters.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.themestore.ui.ActivityMessageHandler;
import app.themestore.ui.FilterTagClickListener;
import app.themestore.ui.ThemeGridAdapter;
import model.ThemeItem;
import ui.messages.MessageHandler;

/**
 * The new-themes tab: the store's themes, narrowed by the tags picked in the filter popup (one per
 * row: style, colour, theme, arrangement). The popup's picks are kept as each tag's index string.
 */
public final class NewThemeTabActivity extends AppCompatActivity {
    public ViewGroup contentView;
    public final ArrayList<ThemeItem> themes = new ArrayList<>();
    public final ArrayList<ThemeItem> filteredThemes = new ArrayList<>();
    /**
     * Backs selectedFilterAdapter directly, so changes made here show once that adapter is
     * notified.
     */
    public final ArrayList<String> selectedTags = new ArrayList<>();
    public final ArrayList<String> styleTags = new ArrayList<>();
    public final ArrayList<String> colorTags = new ArrayList<>();
    public final ArrayList<String> themeTags = new ArrayList<>();
    public final ArrayList<String> arrangementTags = new ArrayList<>();
    /**
     * Each holds, as a string, the index of the pick in one popup row; null leaves every tag in
     * that row unpicked in fillTags.
     */
    public String selectedStyle;
    public String selectedColor;
    public String selectedTheme;
    public String selectedArrangement;
    public View resultList;
    public View emptyView;
    public View selectedFilterBar;
    public BaseAdapter resultAdapter;
    public ArrayAdapter<String> selectedFilterAdapter;
    /** Shows the filtered list (message 7). */
    public Handler handler;
    /** Filters off the UI thread (message 6). */
    public Handler loadHandler;
    /** Dims the window while the popup shows (message 1, the alpha as a Float). */
    public final Handler alphaHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored, and msg.obj must be a Float because it is unboxed
            // into params.alpha. For example, 0.5f makes the whole window half transparent and 1f
            // makes it fully opaque.
            if (msg.what == 1) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = (Float) msg.obj;
                // The window takes the new alpha only when its attributes are set again.
                getWindow().setAttributes(params);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_theme_tab_activity);
        handler = new ActivityMessageHandler(this, 0);
        // Tied to the main looper, so its messages are handled on the UI thread.
        loadHandler = new MessageHandler(this, Looper.getMainLooper());
        contentView = findViewById(R.id.content);
        resultList = findViewById(R.id.result_list);
        emptyView = findViewById(R.id.empty_view);
        selectedFilterBar = findViewById(R.id.selected_filter_bar);
        selectedFilterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, selectedTags);
        ((android.widget.AbsListView) selectedFilterBar).setAdapter(selectedFilterAdapter);
        // Opens the tag popup.
        findViewById(R.id.filter_button).setOnClickListener(new app.click.ClickDispatcher(this, 8));
        // Built on filteredThemes rather than themes, which holds the full fetch.
        resultAdapter = new ThemeGridAdapter(this, filteredThemes);
        ((android.widget.AbsListView) resultList).setAdapter(resultAdapter);
        // The store's themes and label groups fill the list and the popup's rows; the load
        // handler's first pass, with no tag picked, shows every theme.
        new Thread(() -> {
            ArrayList<ThemeItem> fetched = ThemeConfigService.loadThemes(this, false);
            runOnUiThread(() -> {
                // All list changes happen here on the UI thread, where the adapters read the
                // lists.
                themes.addAll(fetched);
                styleTags.addAll(ThemeConfigService.getLabels("Style"));
                colorTags.addAll(ThemeConfigService.getLabels("Color"));
                themeTags.addAll(ThemeConfigService.getLabels("Life"));
                arrangementTags.addAll(ThemeConfigService.getLabels("Shape"));
                // Sent only after every tag list is filled, so the first pass sees complete data.
                loadHandler.sendEmptyMessage(6);
            });
        }).start();
    }

    /** Fills a popup row with one tag each; selected is the index string of the row's pick. */
    public void fillTags(List<String> tags, FlowLayout layout, String selected) {
        // The row is cleared first so that refilling it does not duplicate its tags.
        layout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.get(i));
            // Tags are matched by position: with selected set to "2" the third tag is picked, and
            // null or a non-number picks none.
            boolean picked = String.valueOf(i).equals(selected);
            tag.setSelected(picked);
            tag.setTextColor(getResources().getColor(picked ? R.color.themestore_filter_tag_selected
                    : R.color.themestore_filter_tag_default));
            // Apart and finger-sized: the background's insets part the tags, its size is their least.
            tag.setBackgroundResource(R.drawable.tag_background);
            tag.setGravity(Gravity.CENTER);
            // The listener gets the row and this tag's index.
            tag.setOnClickListener(new FilterTagClickListener(layout, i));
            layout.addView(tag);
        }
    }
}

/*
 * Splits the sections into two lists: the saved order from SidebarLayoutCustom.loadItems, and
 * every key of ALL_ITEMS that is not in it, in ALL_ITEMS order. Each list has its own adapter
 * reading it live, so code that moves a key must change these public lists and tell both adapters.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;

import java.util.ArrayList;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.themestore.ui.MultiActionClickListener2;
import sidebar.SidebarHolder;
import sidebar.SidebarViewHolder;

/**
 * Edits which sections the sidebar shows and in what order: the shown list over the hidden one.
 * The saved order ("sidebar_list_cfg", each key followed by ';') is the shown list.
 */
public final class SidebarEditActivity extends AppCompatActivity {

    public final ArrayList<String> enabledItems = new ArrayList<>();
    public final ArrayList<String> disabledItems = new ArrayList<>();
    public RecyclerView.Adapter<SidebarViewHolder> enabledAdapter;
    public RecyclerView.Adapter<SidebarViewHolder> disabledAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadItems gives the shown sections in their saved order, which stays the order of the
        // top list.
        enabledItems.addAll(SidebarLayoutCustom.loadItems(this));
        // Only membership counts here: a saved key outside ALL_ITEMS still stays in the shown
        // list, and a key saved twice is shown twice.
        for (String key : SidebarLayoutCustom.ALL_ITEMS) {
            if (!enabledItems.contains(key)) {
                disabledItems.add(key);
            }
        }
        enabledAdapter = adapter(enabledItems);
        disabledAdapter = adapter(disabledItems);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The lists share the height left above Save, each scrolling in its own half.
        root.addView(list(enabledAdapter), new LinearLayout.LayoutParams(-1, 0, 1));
        RecyclerView hidden = list(disabledAdapter);
        // The hidden sections stand greyed on a grey field.
        hidden.setBackgroundColor(0xFFE0E0E0);
        root.addView(hidden, new LinearLayout.LayoutParams(-1, 0, 1));
        Button save = new Button(this);
        save.setText(com.welrovan.os14.launcher.R.string.lock_pattern_save);
        save.setOnClickListener(new ActionClickListener2(this, 9));
        root.addView(save);
        setContentView(root);
    }

    private RecyclerView list(RecyclerView.Adapter<SidebarViewHolder> adapter) {
        RecyclerView view = new RecyclerView(this);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
        return view;
    }

    // Each row carries its key as tag, which the row's click reads: a shown section's moves it to the hidden ones,
    // a hidden one's (MultiActionClickListener2 1, by the row's place) back to the end of the shown ones.
    private RecyclerView.Adapter<SidebarViewHolder> adapter(ArrayList<String> keys) {
        return new RecyclerView.Adapter<SidebarViewHolder>() {
            @NonNull
            @Override
            public SidebarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Raw pixels, not dp, so the padding shrinks in physical size as density rises.
                row.setPadding(32, 32, 32, 32);
                // Which list this is comes from identity with enabledItems, not from its contents.
                row.setTextColor(keys == enabledItems ? 0xFF1C1C1E : 0xFF757575);
                SidebarViewHolder holder = new SidebarViewHolder(row);
                // Each row gets its own SidebarHolder for this activity.
                SidebarHolder editor = new SidebarHolder(SidebarEditActivity.this);
                row.setOnClickListener(keys == enabledItems ? new ActionClickListener3(editor, 7)
                        : new MultiActionClickListener2(1, editor, holder));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull SidebarViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(keys.get(position));
                // Set on each bind, so a recycled row always carries the key it now shows rather
                // than the one it was made for.
                holder.itemView.setTag(keys.get(position));
            }

            @Override
            public int getItemCount() {
                // Counts the list live, so after a move the adapters must be told before the rows
                // match.
                return keys.size();
            }
        };
    }
}

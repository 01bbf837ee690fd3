package com.welrovan.theme.store;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import model.ThemeItem;

/** The store's themes of one category (the "category" extra). */
public final class ThemeEachCategoryActivity extends AppCompatActivity {
    /** How many category screens were opened, counted for the load's timeout toast. */
    public static int sCount;
    public Dialog loadingDialog;
    public ArrayList<ThemeItem> themes;
    public RecyclerView themeList;
    public String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sCount++;
        category = getIntent().getStringExtra("category");
        setTitle(category);
        themeList = new RecyclerView(this);
        themeList.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.theme_grid_span_count)));
        setContentView(themeList);
    }
}

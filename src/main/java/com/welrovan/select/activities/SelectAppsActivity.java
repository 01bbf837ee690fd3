/*
 * onCreate lists each launchable activity's package as an AppItem, pre-picking those named in
 * "extra_selected", and builds a title, a multi-choice list and a confirm button. Each list click
 * copies the row's checked state into its AppItem and has MultiTypeCallback kind 0 refresh the
 * count. Confirm goes to ActionClickListener2 kind 20. The optional "extra_title" and
 * "extra_min_count" extras end up in title and minCount.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.click.ActionClickListener2;
import app.launcher.callbacks.MultiTypeCallback;
import apps.AppItem;
import selection.SelectionListener;

/**
 * Picks apps from a list: the title counts the picked ones, and confirm hands their package names
 * back under "extra_selected" (those already picked come in under the same key).
 */
public final class SelectAppsActivity extends Activity {
    // The shown apps, read by the confirm (appList) and by the title's count (appItems).
    public static ArrayList<AppItem> appList;
    public static ArrayList<AppItem> appItems;
    public String title;
    public TextView titleView;
    public boolean confirmEnabled = true;
    public int minCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().hasExtra("extra_title") ? getIntent().getStringExtra("extra_title") : getString(R.string.select_apps);
        minCount = getIntent().getIntExtra("extra_min_count", 0);
        ArrayList<String> picked = getIntent().getStringArrayListExtra("extra_selected");
        PackageManager pm = getPackageManager();
        // Both statics point at one list, so a change made through either shows in the other; each
        // onCreate replaces them.
        appList = appItems = new ArrayList<>();
        // An app with several launcher activities adds one entry per activity, so a package can
        // appear more than once.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            String pkg = info.activityInfo.packageName;
            appList.add(new AppItem(pkg, info.loadLabel(pm), picked != null && picked.contains(pkg)));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(20);
        root.addView(titleView);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, appList));
        // The ListView's checked rows are seeded from the AppItems, because the adapter holds no
        // choice state of its own.
        for (int i = 0; i < appList.size(); i++) list.setItemChecked(i, appList.get(i).selected);
        // The count in the title follows each pick.
        SelectionListener counter = new MultiTypeCallback(this, 0);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Read after the ListView has toggled the row, so selected matches what the row shows.
            appList.get(position).selected = list.isItemChecked(position);
            counter.updateSelectedCount();
        });
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button confirm = new Button(this);
        confirm.setId(R.id.select_apps_confirm);
        confirm.setText(R.string.yes);
        confirm.setOnClickListener(new ActionClickListener2(this, 20));
        root.addView(confirm);
        setContentView(root);
        // Run once after setContentView, so the title shows the count of pre-picked apps from the
        // start.
        counter.updateSelectedCount();
    }
}

/*
 * Builds its screen in code: a RecyclerView of up to eight launcher apps, a strip of shape tiles,
 * and the style and save buttons. The stored pattern picks the first layout: empty means the list,
 * otherwise its JSON is read as an integer list for the grid adapter. A shape tap changes
 * selectedShape and republishes shapeItems through the shapes LiveData, whose observer passes them
 * to the ShapeView. A style pick that returns RESULT_OK rebuilds the adapter.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ChangeObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liblauncher.freestyle.util.ShapeView;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import freestyle.FreeStyleAdapter;
import freestyle.FreeStyleGridAdapter;
import freestyle.FreeStyleHelper;
import freestyle.FreeStyleListAdapter;
import shape.ShapeItem;

/**
 * A free-style widget's settings: its layout (list, or grid with a pattern of marked cells), apps and
 * icon shape (a tap on the shapes on offer picks one). The style button goes to FreeStyleSelectStyleActivity (ActionClickListener2 23); save
 * (ActionClickListener3) writes them under the style id.
 */
public final class FreeStyleSettingActivity extends Activity {
    /**
     * Cap on apps taken from the launcher query; both adapters share this one list.
     */
    static final int MAX_APPS = 8;
    public int appWidgetId;
    public int iconSize;
    public int styleId;
    public String selectedShape;
    public FreeStyleAdapter adapter;
    RecyclerView list;
    final ArrayList<String> apps = new ArrayList<>();
    // The shapes on offer, the picked one marked; ChangeObserver's shape case hands them to the ShapeView.
    final MutableLiveData<ArrayList<ShapeItem>> shapes = new MutableLiveData<>();
    private ChangeObserver shapeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        iconSize = getIntent().getIntExtra("extra_desktop_icon_size", 100);
        // The widget id doubles as the style id for reading the stored shape and pattern; a
        // missing extra gives 0.
        styleId = appWidgetId;
        selectedShape = FreeStyleHelper.getShape(this, styleId);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // Several launcher activities can share a package, so duplicates are skipped; order
            // follows the package manager's result.
            if (apps.size() < MAX_APPS && !apps.contains(info.activityInfo.packageName)) apps.add(info.activityInfo.packageName);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(this);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        ShapeView shapeView = new ShapeView(this, null);
        root.addView(shapeView, new LinearLayout.LayoutParams(-1, (int) (56 * getResources().getDisplayMetrics().density)));
        shapeObserver = new ChangeObserver(shapeView, 3);
        // observeForever has no lifecycle owner, so onDestroy removes the observer by hand.
        shapes.observeForever(shapeObserver);
        shapes.setValue(shapeItems());
        shapeView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && !shapeView.shapes.isEmpty()) {
                // Maps the touch x to a tile by equal shares: with 5 shapes on a 500 px view,
                // x=230 gives 230*5/500 = 2. The clamp keeps touches past either edge on the first
                // or last tile.
                int index = (int) (event.getX() * shapeView.shapes.size() / v.getWidth());
                selectedShape = shapeView.shapes.get(Math.max(0, Math.min(shapeView.shapes.size() - 1, index))).name;
                shapes.setValue(shapeItems());
            }
            return true;
        });
        Button style = new Button(this);
        style.setText(R.string.free_style_style);
        Button save = new Button(this);
        save.setId(R.id.save_free_style);
        save.setText(R.string.wallpaper_wall_apply);
        root.addView(style);
        root.addView(save);
        setContentView(root);
        String pattern = FreeStyleHelper.getPattern(this, styleId);
        // A saved "[0,3,5]" opens the grid with that integer list, and an empty string opens the
        // list with no pattern.
        showStyle(pattern.isEmpty() ? 0 : 1, pattern.isEmpty() ? null : new Gson().fromJson(pattern, new TypeToken<ArrayList<Integer>>() { }.getType()));
        style.setOnClickListener(new ActionClickListener2(this, 23));
        // Save is ActionClickListener3's last case (any kind past its others).
        save.setOnClickListener(new ActionClickListener3(this, 24));
    }

    /** One plain tile a shape, from the circle to the square, the picked one in the accent colour. */
    private ArrayList<ShapeItem> shapeItems() {
        ArrayList<ShapeItem> items = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.icon_shape_names);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < names.length; i++) {
            Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            paint.setColor(names[i].equals(selectedShape) ? 0xFF007AFF : 0xFF8E8E93);
            // The corner radius falls evenly from 32, a full circle on the 64 px tile, to 0, a
            // square. With 5 names the tiles get 32, 24, 16, 8 and 0.
            float radius = 32f * (names.length - 1 - i) / (names.length - 1);
            new Canvas(image).drawRoundRect(0, 0, 64, 64, radius, radius, paint);
            items.add(new ShapeItem(names[i], image));
        }
        return items;
    }

    @Override
    protected void onDestroy() {
        shapes.removeObserver(shapeObserver);
        // Detaches before super, so the LiveData stops holding the observer and its view.
        super.onDestroy();
    }

    private void showStyle(int style, ArrayList<Integer> pattern) {
        // Keeps the static pick in step, so the selection screen opens with the shown layout
        // checked.
        FreeStyleSelectStyleActivity.styleIndex = style;
        adapter = style == 1 ? new FreeStyleGridAdapter(apps, pattern) : new FreeStyleListAdapter(apps);
        // Grid style uses four columns; any value but 1 gets the list.
        list.setLayoutManager(style == 1 ? new GridLayoutManager(this, 4) : new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick rebuilds the layout; backing out leaves the current one. The
        // rebuilt grid gets a null pattern, not the saved one.
        if (requestCode == 4003 && resultCode == RESULT_OK) showStyle(FreeStyleSelectStyleActivity.styleIndex, null);
    }
}

/*
 * Shows one ThemeItem passed as "theme_data", with its like state and an apply button. The like
 * key and base count depend on storeInfo: store themes use packageName and onlineLikes, and the
 * others use themeName and localLikes, which MineThemeTabView fills. Apply first asks for
 * PERMISSIONS, and whatever the answer, onRequestPermissionsResult runs TaskRunnable2 5.
 * applyTheme then applies the theme through g, starts a thread for the wallpaper and sets
 * ThemeTabActivity.themeApplied. It broadcasts action_theme_install_update to this package, which
 * makes MineTabActivity reload, and finishes.
 */
package com.welrovan.theme.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.g;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.theme.ThemeUtils;

import app.callbacks2.TaskRunnable2;
import app.click.ActionClickListener2;
import app.launcher.callbacks.MultiTypeCallback;
import app.task2.KindRunnable;
import model.ThemeItem;

/** One theme ("theme_data") with its likes and an apply button that makes it the launcher's theme. */
public final class ThemeApplyActivity extends AppCompatActivity {
    /** Asked for before applying, for the theme's wallpaper file. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public ThemeItem themeItem;
    public int likeCount;
    public boolean liked;
    public TextView likeCountText;
    public ImageView likeIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a serialized ThemeItem; without it the next line throws a
        // NullPointerException.
        themeItem = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        // The same key is used for the count and the liked state, so the two stay together.
        String likeKey = themeItem.storeInfo != null ? themeItem.packageName : themeItem.themeName;
        likeCount = ThemeUtils.getLikeNum(this, themeItem.storeInfo != null ? themeItem.onlineLikes : themeItem.localLikes, likeKey);
        liked = ThemeUtils.isLiked(this, likeKey);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        // Falls back to themeName when name is null.
        name.setText(themeItem.name != null ? themeItem.name : themeItem.themeName);
        likeIcon = new ImageView(this);
        likeIcon.setImageResource(liked ? R.drawable.love_r : R.drawable.love);
        likeIcon.setOnClickListener(new ActionClickListener2(this, 5));
        likeCountText = new TextView(this);
        likeCountText.setText(String.valueOf(likeCount));
        Button apply = new Button(this);
        apply.setText(R.string.themestore_apply);
        // Request code 1: the permission answer leads to applying, not this click.
        apply.setOnClickListener(v -> ActivityCompat.requestPermissions(this, PERMISSIONS, 1));
        // The like's icon, word and count in one finger-high row, which a tap anywhere on likes or unlikes.
        LinearLayout like = new LinearLayout(this);
        like.setGravity(Gravity.CENTER_VERTICAL);
        like.setMinimumHeight(Utilities.pxFromDp(48, getResources().getDisplayMetrics()));
        TextView likeWord = new TextView(this);
        likeWord.setText(R.string.themestore_like);
        likeWord.setPadding(16, 0, 16, 0);
        like.addView(likeIcon);
        like.addView(likeWord);
        like.addView(likeCountText);
        // Forwards to the icon, so its ActionClickListener2 handles a tap anywhere on the row.
        like.setOnClickListener(v -> likeIcon.performClick());
        root.addView(name);
        root.addView(like);
        root.addView(apply);
        setContentView(root);
    }

    /** Apply's permission answered, granted or not (the wallpaper is this app's own file): TaskRunnable2 5 applies. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        new TaskRunnable2(new MultiTypeCallback(this, 0), 5).run();
    }

    /** Makes this theme the launcher's (it hears ACTION_APPLY_THEME) and sets its wallpaper (KindRunnable 3). */
    public void applyTheme() {
        g.applyTheme(this, themeItem);
        // Runs on its own thread; finish below does not wait for it.
        new Thread(new KindRunnable(3, themeItem.wallpaperPath, this)).start();
        ThemeTabActivity.themeApplied = true;
        // setPackage keeps the broadcast inside this app, matching the not-exported receiver in
        // MineTabActivity.
        sendBroadcast(new Intent("action_theme_install_update").setPackage(getPackageName())
                .putExtra("package_name", themeItem.packageName));
        finish();
    }
}

/*
 * Turns activity icons into bitmaps and keeps one per ComponentName in mCache. getIcon loads the
 * activity icon, or the default one, sizes it with Utilities.createIconBitmap and passes it
 * through iconHandle. iconHandle may repaint the icon on a scheme gradient, then draws an outline
 * around it, before storing it. updateColorAdapter and updateIconConfig read the schemes and the
 * outline from the PREFS preferences, and they apply only when the theme package equals
 * WALL_ADAPTER. flush must follow any change to these, because icons already cached are returned
 * unchanged.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.android.customization.model.color.ColorCustomOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k0.ColorScheme;

/**
 * App icons drawn at the launcher's icon size under the theme's outline, kept per component until
 * cleared. The icon colour sheet builds preview caches of its own and hands its choice to the model's.
 */
public final class IconCache {
    static final String PREFS = "com.welrovan.os14.launcher.prefs";
    // The theme whose icons take the colour sheet's schemes.
    static final String WALL_ADAPTER = "com.welrovan.os14.launcher.wallpaper_adapter";
    private final Context mContext;
    /**
     * Keyed by component alone; the user handle passed to getIcon is not part of the key.
     */
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();
    public String mThemePkgName;
    // Set once a theme was applied, so that icons already shown are drawn again.
    public boolean mHadChangeTheme;
    public final IconPackConfig iconPackConfig = new IconPackConfig();
    // A preview's cache (the colour sheet's), as opposed to the model's.
    boolean mTempIconCache = true;
    // The colour sheet's schemes: each icon is drawn on one's gradient plate in its first colours.
    public ArrayList<ColorScheme> colorSchemes = new ArrayList<>();

    /** The theme's icon settings: the outline drawn around each icon, none when null. */
    public static final class IconPackConfig {
        public IconStrokeOption strokeOption;
    }

    /** An icon being made: its bitmap, its main colour and whether it is the theme's own one-colour drawing. */
    public static final class CacheEntry {
        public Bitmap icon;
        public int color;
        public boolean realMono;
    }

    public IconCache(Context context, String themePkgName) {
        mContext = context;
        mThemePkgName = themePkgName;
    }

    public Bitmap getIcon(Intent intent, UserHandleCompat user) {
        ComponentName component = intent.getComponent();
        // A cached bitmap is returned as it is, so new schemes or outlines show only after flush
        // or clear.
        Bitmap icon = mCache.get(component);
        if (icon == null) {
            Drawable drawable;
            try {
                drawable = mContext.getPackageManager().getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                // A component that can't be found still gets an icon, and that icon is cached too.
                drawable = mContext.getPackageManager().getDefaultActivityIcon();
            }
            CacheEntry entry = new CacheEntry();
            entry.icon = Utilities.createIconBitmap(mContext, drawable);
            iconHandle(component, entry);
            icon = entry.icon;
        }
        return icon;
    }

    /** A drawable of a package's resources, or the system's default icon when it can't be read. */
    public Drawable getFullResIcon(int resId, String packageName) {
        try {
            return mContext.getPackageManager().getResourcesForApplication(packageName)
                    .getDrawableForDensity(resId, mContext.getResources().getDisplayMetrics().densityDpi, null);
        } catch (PackageManager.NameNotFoundException | android.content.res.Resources.NotFoundException e) {
            return mContext.getPackageManager().getDefaultActivityIcon();
        }
    }

    /** Draws the theme's colours and outline on the entry's icon and keeps it for the component. */
    public void iconHandle(ComponentName component, CacheEntry entry) {
        // Repainting needs at least one scheme whose first entry has at least one colour role;
        // otherwise the icon keeps its own colours.
        if (!colorSchemes.isEmpty() && entry.icon != null && !colorSchemes.get(0).infos.isEmpty()) {
            // Macaron and morandi hold several schemes: the component picks one, always the same.
            ColorScheme scheme = colorSchemes.get(Math.abs(component.hashCode() % colorSchemes.size()));
            // The inset is a sixth of the width: for example, a 192 px icon gets a 32 px inset and
            // a 128 px mark centred on the plate.
            int size = entry.icon.getWidth(), inset = size / 6;
            Bitmap mark = Bitmap.createScaledBitmap(entry.icon, size - 2 * inset, size - 2 * inset, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The theme's own one-colour drawing takes the colours whole; other icons keep their shading.
            paint.setXfermode(new PorterDuffXfermode(entry.realMono ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.MULTIPLY));
            paint.setShader(gradient(scheme.infos.get(0), mark.getHeight()));
            new Canvas(mark).drawPaint(paint);
            Bitmap icon = Bitmap.createBitmap(size, entry.icon.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(icon);
            // With no gradient role the plate stays transparent, and only the tinted mark is drawn
            // on the new bitmap.
            if (!scheme.gradients.isEmpty()) {
                Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
                plate.setShader(gradient(scheme.gradients.get(0), icon.getHeight()));
                // The corner radius is a quarter of the width, the same radius that a shape
                // outline uses below.
                canvas.drawRoundRect(0, 0, size, icon.getHeight(), size / 4f, size / 4f, plate);
            }
            canvas.drawBitmap(mark, inset, inset, null);
            entry.icon = icon;
        }
        IconStrokeOption stroke = iconPackConfig.strokeOption;
        if (stroke != null && entry.icon != null) {
            // The outline is drawn on a mutable copy, not on the bitmap that the previous step
            // produced.
            Bitmap icon = entry.icon.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utilities.pxFromDp(2, mContext.getResources().getDisplayMetrics()));
            // Without a colour of its own the outline takes the icon's main colour.
            paint.setColor(stroke.strokeColor != 0 ? stroke.strokeColor : entry.color != 0 ? entry.color : 0xFFFFFFFF);
            // The rectangle is inset by half the stroke width because a stroke is centred on its
            // path; this keeps the whole line inside the bitmap.
            float inset = paint.getStrokeWidth() / 2, size = icon.getWidth();
            // A shape outline follows the rounded plate of the icon; otherwise it is a plain square.
            float radius = stroke.strokeShape ? size / 4 : 0;
            new Canvas(icon).drawRoundRect(inset, inset, size - inset, icon.getHeight() - inset, radius, radius, paint);
            entry.icon = icon;
        }
        // The final bitmap is stored even when neither step changed it, so later lookups skip
        // loading.
        mCache.put(component, entry.icon);
    }

    public void clearIconStroke() {
        iconPackConfig.strokeOption = null;
    }

    public void setThemePackage(String themePkgName) {
        mThemePkgName = themePkgName;
    }

    public void setTempIconCache(boolean temp) {
        mTempIconCache = temp;
    }

    /** Reads the outline the colour sheet saved ("theme_icon_stroke", Gson JSON), for its theme only, as its colours. */
    public void updateIconConfig() {
        String json = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("theme_icon_stroke", null);
        // Any theme other than WALL_ADAPTER drops the outline, even when one is saved.
        iconPackConfig.strokeOption = json == null || !WALL_ADAPTER.equals(mThemePkgName) ? null : new Gson().fromJson(json, IconStrokeOption.class);
    }

    /** The colour schemes as the JSON the sheet saves, from which updateColorAdapter recovers them. */
    public static String recoveryCustomCfg(List<ColorScheme> schemes) {
        return new Gson().toJson(schemes);
    }

    /** Reads back the schemes the colour sheet saved ("theme_customization_overlay_packages"), for its theme only. */
    public void updateColorAdapter() {
        String json = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("theme_customization_overlay_packages", null);
        // Otherwise the current list is left as it is; applyTheme clears it beforehand, so another
        // theme ends up with no schemes.
        if (WALL_ADAPTER.equals(mThemePkgName) && json != null) {
            colorSchemes = new Gson().fromJson(json, new TypeToken<ArrayList<ColorScheme>>() { }.getType());
        }
    }

    /** A top-to-bottom gradient of a colour role (one colour: plain). */
    private static Shader gradient(ColorCustomOption.ColorCustomInfo info, int height) {
        // A single colour is doubled because LinearGradient needs at least two colours.
        int[] colors = info.colors.length > 1 ? info.colors : new int[] {info.colors[0], info.colors[0]};
        // Positions are used only when they match the colour count; null spreads the colours
        // evenly over the height.
        float[] positions = info.positions != null && info.positions.length == colors.length ? info.positions : null;
        return new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.CLAMP);
    }

    /** Drops the icons made so far, so that the next ones are drawn under the current theme. */
    public void flush() {
        mCache.clear();
    }

    public void clear() {
        mCache.clear();
    }
}

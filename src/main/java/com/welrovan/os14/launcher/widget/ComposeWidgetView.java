/*
 * Builds the widget in code as a cropped photo layer under a centred clock, then restores the
 * style saved under its item id. A long press opens ComposeWidgetBottomDialogFragment for this
 * view; the sheet's taps come back through apply and, for the photo style, configGallery, whose
 * answer arrives later through ComposeWidgetGalleryCallback into setPhoto. The style names live in
 * the compose_widget preferences and the photo in a PNG in the app's files, both keyed by info.id.
 */
package com.welrovan.os14.launcher.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import app.launcher.callbacks.CallbackRegistry;
import app.launcher.callbacks.LauncherHolder;

import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.Launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * A home screen widget of a clock over a plate or a photo, in the style picked from its sheet (long press).
 */
public final class ComposeWidgetView extends FrameLayout {
    public static final int TYPE_2x2 = 0;
    public static final int TYPE_4x2 = 1;
    public static final List<Integer> XDROID_WIDGET_2x2_LIST = Arrays.asList(TYPE_2x2);

    public final int widgetType;
    final ItemInfo info;
    final ImageView photo;
    final TextClock clock;
    private final SharedPreferences prefs;

    public ComposeWidgetView(Launcher launcher, ItemInfo info) {
        super(launcher);
        this.info = info;
        // More than two columns counts as wide: spanX 4 gives TYPE_4x2, while spanX 1 or 2 gives
        // TYPE_2x2.
        widgetType = info.spanX > 2 ? TYPE_4x2 : TYPE_2x2;
        prefs = launcher.getSharedPreferences("compose_widget", Context.MODE_PRIVATE);
        photo = new ImageView(launcher);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(-1, -1));
        clock = new TextClock(launcher);
        clock.setTextSize(32);
        addView(clock, new LayoutParams(-2, -2, Gravity.CENTER));
        setOnLongClickListener(v -> {
            new ComposeWidgetBottomDialogFragment(this).show(launcher.getSupportFragmentManager(), "compose_widget");
            return true;
        });
        // A saved name that is not among the built-in styles matches nothing, and the widget then
        // gets no plate.
        String style = prefs.getString("style_" + info.id, "dark");
        for (ComposeWidgetBean bean : ComposeWidgetReqUtil.getComposeInternalBeans()) {
            if (bean.name.equals(style)) apply(bean);
        }
    }

    File photoFile() {
        return new File(getContext().getFilesDir(), "compose_widget_" + info.id + ".png");
    }

    /** Shows the style, and keeps it for the next start. */
    void apply(ComposeWidgetBean bean) {
        prefs.edit().putString("style_" + info.id, bean.name).apply();
        GradientDrawable plate = new GradientDrawable();
        plate.setCornerRadius(getResources().getDisplayMetrics().density * 20);
        plate.setColor(bean.color);
        setBackground(plate);
        // As in the sheet, a blue byte over 0x80 picks dark text, so light gets 0xFF202020, and
        // dark or photo gets white.
        clock.setTextColor((bean.color & 0xFF) > 0x80 ? 0xFF202020 : 0xFFFFFFFF);
        // A missing or unreadable photo file decodes to null, which clears the layer.
        photo.setImageBitmap(bean.photo ? BitmapFactory.decodeFile(photoFile().getPath()) : null);
    }

    /** Asks the gallery for a photo; the launcher hands the answer to this widget. */
    void configGallery() {
        LauncherHolder holder = (LauncherHolder) CallbackRegistry.registry.get(Launcher.getLauncher(getContext()));
        // The callback is set before the launch so that the answer finds this widget; a later
        // request from another widget replaces it.
        holder.galleryCallback = new ComposeWidgetGalleryCallback(this);
        holder.launcher.launch("image/*");
    }

    /** Keeps a copy of the picked photo, as the gallery's grant ends with the launcher. */
    void setPhoto(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return;
            // The copy is written under this item's file name so that apply can reload it later; a
            // failed decode returns before the old file or image is touched.
            try (FileOutputStream out = new FileOutputStream(photoFile())) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photo.setImageBitmap(bitmap);
        } catch (IOException | SecurityException e) {
            photo.setImageBitmap(null);
        }
    }
}

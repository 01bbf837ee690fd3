/*
 * A Runnable that reads the palette slot when it runs, not when it is built, so the slot can still
 * be filled after the task is posted. The dominant swatch's RGB becomes the widget view's
 * background. If there is no palette, or the palette has no dominant swatch, nothing changes.
 */
package com.weather.widget;

import androidx.palette.graphics.Palette;

import com.android.wallpaper.module.ImageLoadHandler;

/**
 * Colours a weather widget after the wallpaper's palette: the handler's target is the
 * WeatherWidget, palettes[0] the palette (null while none could be made, which leaves the widget
 * as it is). Run on the widget view's thread. kind is 0, the one kind there is.
 */
public final class PaletteUpdateTask implements Runnable {
    private final ImageLoadHandler handler;
    private final Palette[] palettes;

    public PaletteUpdateTask(ImageLoadHandler handler, Palette[] palettes, int kind) {
        this.handler = handler;
        this.palettes = palettes;
    }

    @Override
    public void run() {
        Palette palette = palettes[0];
        Palette.Swatch swatch = palette == null ? null : palette.getDominantSwatch();
        if (swatch != null) {
            ((WeatherWidget) handler.target).view.setBackgroundColor(swatch.getRgb());
        }
    }
}

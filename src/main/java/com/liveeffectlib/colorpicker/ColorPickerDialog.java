/*
 * Builds the dialog's whole layout in code: a swatch, four labelled bars and a hex field, all in
 * step through setColor, onProgressChanged and the text watcher. The updating flag is raised while
 * one part writes to another, so the change does not echo back; for example, moving a bar rewrites
 * the hex text, and the watcher then ignores that text. The OK and Cancel buttons report to
 * colorListener, which may stay null.
 */
package com.liveeffectlib.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/**
 * Picks a colour from hue, saturation and brightness bars (and alpha, when shown), or typed as hex
 * (#AARRGGBB or #RRGGBB, when shown); "OK" hands it to colorListener.
 */
public final class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
    public ColorChangeListener colorListener;
    private final SeekBar hueBar, saturationBar, valueBar, alphaBar;
    private final EditText hexInput;
    private final View swatch;
    /**
     * True while code, not the user, is setting bars or text; both listeners return early while it
     * is set.
     */
    private boolean updating;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding in pixels; the swatch is three times that tall.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(-1, pad * 3));
        // Hue runs 0 to 360 in whole degrees, saturation and brightness 0 to 100 percent, and
        // alpha 0 to 255. A colour passed to setColor is rounded to these steps, so getColor can
        // return a colour slightly different from it.
        hueBar = addBar(layout, 360, R.string.rgb_light_hue);
        saturationBar = addBar(layout, 100, R.string.rgb_light_saturation);
        valueBar = addBar(layout, 100, R.string.rgb_light_value);
        alphaBar = addBar(layout, 255, R.string.color_picker_alpha);
        hexInput = new EditText(context);
        hexInput.setSingleLine();
        layout.addView(hexInput);
        hexInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                // Text written by setColor or onProgressChanged is skipped here; only typing is
                // parsed.
                if (updating) return;
                try {
                    // withText is false so the field the user is typing in is not rewritten;
                    // Color.parseColor throws on partial input such as "#FF0".
                    setColor(Color.parseColor(s.toString()), false);
                } catch (IllegalArgumentException ignored) {
                    // Not a whole colour yet.
                }
            }
        });
        setView(layout);
        // Runs after every view exists, because setColor touches all the bars, the text and the
        // swatch.
        setColor(color, true);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> {
            // getColor is read from the bars at the moment OK is pressed.
            if (colorListener != null) colorListener.setColor(getColor());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> {
            if (colorListener != null) colorListener.onCancel();
        });
    }

    /** A bar under its name, the two in a row of their own that shows and hides as one. */
    private SeekBar addBar(LinearLayout layout, int max, int name) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(getContext());
        label.setText(name);
        row.addView(label);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(this);
        row.addView(bar);
        layout.addView(row);
        return bar;
    }

    public void setAlphaSliderVisible(boolean visible) {
        ((View) alphaBar.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Without the bar the colour is opaque.
        if (!visible) alphaBar.setProgress(255);
    }

    public void setHexInputVisible(boolean visible) {
        hexInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getColor() {
        // Rebuilt from the bars each time: hue 0, saturation 100, brightness 100 and alpha 255
        // give 0xFFFF0000.
        return Color.HSVToColor(alphaBar.getProgress(), new float[]{
                hueBar.getProgress(), saturationBar.getProgress() / 100f, valueBar.getProgress() / 100f});
    }

    /**
     * Sets every bar from color; withText also rewrites the hex field as #AARRGGBB.
     */
    private void setColor(int color, boolean withText) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        updating = true;
        hueBar.setProgress(Math.round(hsv[0]));
        saturationBar.setProgress(Math.round(hsv[1] * 100));
        valueBar.setProgress(Math.round(hsv[2] * 100));
        alphaBar.setProgress(Color.alpha(color));
        if (withText) hexInput.setText(String.format("#%08X", color));
        // Lowered before the swatch is painted, which reads the bars rather than the colour passed
        // in.
        updating = false;
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bars moved by setColor are ignored, since setColor paints the swatch itself at its end.
        if (updating) return;
        swatch.setBackgroundColor(getColor());
        updating = true;
        // The flag stops the text watcher from parsing this text and resetting the bars to its
        // rounded values while the user drags.
        hexInput.setText(String.format("#%08X", getColor()));
        updating = false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

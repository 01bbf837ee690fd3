/*
 * Ties together the inflated picker view, a hex field and a swatch drawable. The picker reports
 * each pick to this layout through ColorChangeListener.setColor, which stores color, repaints the
 * swatch and rewrites the hex text. Typed hex goes the other way, through pickerView.setColor with
 * callback true, and so also ends up in setColor. The children are looked up in onFinishInflate,
 * so the layout's XML must contain the picker, hex field and preview ids.
 */
package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.R;

/**
 * The full colour picker of the colour preference: the picker, a swatch of the colour and its hex
 * text (#AARRGGBB with the alpha bar, else #RRGGBB), kept in step; color is the colour now.
 */
public final class ColorPickerLayout extends LinearLayout implements ColorChangeListener {
    public ColorPickerView pickerView;
    /**
     * When false, picks update the swatch and color but leave the hex field alone.
     */
    public boolean hexInputEnabled = true;
    public EditText hexInput;
    public int color = Color.WHITE;
    public ColorPreviewDrawable previewDrawable;
    /**
     * Raised only inside setHexColor, so the watcher ignores the text written there.
     */
    private boolean updating;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pickerView = findViewById(R.id.color_picker_view);
        // Every touch on the picker now reaches setColor below.
        pickerView.listener = this;
        hexInput = findViewById(R.id.color_hex_input);
        previewDrawable = new ColorPreviewDrawable(color);
        // The swatch starts with the colour held in color, white unless it was changed before
        // inflation finished.
        findViewById(R.id.color_preview).setBackground(previewDrawable);
        hexInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                if (updating) return;
                try {
                    // A parsed colour comes back through setColor, which writes it again in the
                    // long or short form below.
                    pickerView.setColor(Color.parseColor(s.toString()), true);
                } catch (IllegalArgumentException ignored) {
                    // Not a whole colour yet.
                }
            }
        });
    }

    public void setHexColor(int color) {
        updating = true;
        // Without the alpha bar the alpha is masked off: 0x80FF0000 shows as "#FF0000", and with
        // it as "#80FF0000".
        hexInput.setText(pickerView.alphaSliderEnabled ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF));
        updating = false;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        previewDrawable.color = color;
        // The drawable paints with paint, so both the field and the paint must change before
        // invalidateSelf redraws it.
        previewDrawable.paint.setColor(color);
        previewDrawable.invalidateSelf();
        if (hexInputEnabled && !updating) setHexColor(color);
    }

    @Override
    public void onCancel() {
    }
}

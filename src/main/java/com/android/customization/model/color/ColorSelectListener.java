/*
 * Handles a color picked for a custom color option: it stores the color as the option's first
 * color and, when the option has more than one foreground entry, derives a contrasting second
 * color from it. It then makes this option the fragment's only selected option and records this
 * listener's holder as the fragment's current holder. After 100 ms it posts a DispatchTask of type
 * 0 carrying the new and previous holders, which continues the apply on the fragment's
 * ColorManager.
 */
package com.android.customization.model.color;

import android.graphics.Color;
import android.os.Handler;

import androidx.core.graphics.ColorUtils;

public final class ColorSelectListener implements ColorSelectionListener {
    public final WallpaperColorFragment owner;
    public final ColorCustomOption.ColorCustomInfo info;
    public final optionlist.OptionHolder holder;
    public final picker.PickerOption option;

    public ColorSelectListener(WallpaperColorFragment owner, ColorCustomOption.ColorCustomInfo colorCustomInfo, picker.PickerOption option, optionlist.OptionHolder holder) {
        this.owner = owner;
        this.info = colorCustomInfo;
        this.option = option;
        this.holder = holder;
    }

    @Override
    public final void onColorSelected(int color) {
        this.info.setColors(new int[]{color});
        ColorCustomOption colorCustomOption = (ColorCustomOption) this.option;
        // A second color is only derived when a second foreground entry exists, so get(1) below
        // cannot run on a one-entry list.
        if (colorCustomOption.getForegroundColors().size() > 1) {
            float[] fArr = new float[3];
            Color.colorToHSV(color, fArr);
            // Saturation is pushed 0.3 away from its side of 0.7 and then inverted, e.g.
            // saturation 0.9 becomes 0.6 and then 0.4, while saturation 0.2 becomes 0.5 and then
            // 0.5.
            if (fArr[1] > 0.7f) {
                fArr[1] = fArr[1] - 0.3f;
            } else {
                fArr[1] = fArr[1] + 0.3f;
            }
            // Hue moves 10 degrees and wraps, so 355 becomes 5.
            fArr[0] = (fArr[0] + 10.0f) % 360.0f;
            fArr[1] = 1.0f - fArr[1];
            int iHSVToColor = Color.HSVToColor(fArr);
            // If the derived color is too close to the picked one (contrast ratio under 1.5),
            // brightness is fixed at 0.7 and the hue moves 20 more degrees, e.g. 5 becomes 25.
            if (ColorUtils.calculateContrast(iHSVToColor, color) < 1.5d) {
                fArr[2] = 0.7f;
                fArr[0] = (fArr[0] + 20.0f) % 360.0f;
                iHSVToColor = Color.HSVToColor(fArr);
            }
            colorCustomOption.getForegroundColors().get(1).setColors(new int[]{iHSVToColor});
        }
        WallpaperColorFragment owner = this.owner;
        owner.selectedOptions.clear();
        owner.selectedOptions.add((ColorOption) this.option);
        // The previous holder is read before it is overwritten, so the dispatched task can refresh
        // both the old and the new holder.
        optionlist.OptionHolder forExtra = owner.currentHolder;
        optionlist.OptionHolder forExtraNew = this.holder;
        owner.currentHolder = forExtraNew;
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one.
        new Handler().postDelayed(new DispatchTask(this, 0, forExtraNew, forExtra), 100L);
    }
}

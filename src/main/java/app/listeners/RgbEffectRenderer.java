/*
 * Adjusts the base renderer's settings and asks for a redraw after each change.
 */
package app.listeners;

import android.view.View;

/** The RGB light's effect: its type, colours, band strength and speed level (0-100, faster up). */
public final class RgbEffectRenderer extends EffectRenderer {
    public int speedLevel = 50;

    public RgbEffectRenderer(View view) {
        super(view);
        refreshEffect();
    }

    public void refreshEffect() {
        // Level 50 gives 3000 ms, 100 gives 500 ms and 0 gives 5500 ms; the constructor runs this
        // so that period follows the default level.
        period = 500 + (100 - speedLevel) * 50;
        view.invalidate();
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
        view.invalidate();
    }

    public void setColors(int[] colors) {
        setColors(strength, colors);
    }

    public void setColors(int strength, int[] colors) {
        this.strength = strength;
        this.colors = colors;
        view.invalidate();
    }
}

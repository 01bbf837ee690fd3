/*
 * Hosts one RgbEffectRenderer, built with this view, and draws it on every onDraw. Callers reach
 * the same object through three getters: as the base EffectRenderer type, as the RGB effect, or
 * under the breath light's name. Changing it through any of them changes what this view draws.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.listeners.EffectRenderer;
import app.listeners.RgbEffectRenderer;

/** Preview of a light effect around the edge of the screen. */
public final class LiveEffectView extends View {
    /**
     * There is one renderer for the view's whole life, so all three getters return the same
     * object.
     */
    private final RgbEffectRenderer effect = new RgbEffectRenderer(this);

    public LiveEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectRenderer getEffect() {
        return effect;
    }

    public RgbEffectRenderer getRgbEffect() {
        return effect;
    }

    // The breath light's name for the same renderer.
    public RgbEffectRenderer getLight() {
        return effect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        effect.draw(canvas);
    }
}

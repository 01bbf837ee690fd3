/*
 * Wraps one LayerEffect so the renderer's list holds layers in drawing order.
 */
package render;

/** A layer of a live-effect wallpaper: the effect it draws. */
public final class EffectLayer {
    public final LayerEffect effect;

    public EffectLayer(LayerEffect effect) {
        this.effect = effect;
    }
}

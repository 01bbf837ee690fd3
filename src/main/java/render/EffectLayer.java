package render;

/** A layer of a live-effect wallpaper: the effect it draws. */
public final class EffectLayer {
    public final WallpaperRepository effect;

    public EffectLayer(WallpaperRepository effect) {
        this.effect = effect;
    }
}

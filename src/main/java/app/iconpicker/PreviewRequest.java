package app.iconpicker;

import app.wallpaper.recommend.IntentProvider;

/**
 * How the picker opens a wallpaper's preview: the intent comes from provider; active marks a
 * preview as started and keepCurrent that the page's colours stay as they are.
 */
public final class PreviewRequest {
    public final IntentProvider provider;
    public boolean active;
    public boolean keepCurrent;

    public PreviewRequest(IntentProvider provider) {
        this.provider = provider;
    }
}

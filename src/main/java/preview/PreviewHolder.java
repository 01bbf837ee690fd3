/*
 * Keeps one detail page's preview view in a mutable field so the pager can set it later.
 */
package preview;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/** One page of the wallpaper detail pager: its preview view, null until the page is built. */
public final class PreviewHolder {
    public WallpaperPreviewItemView previewView;

    public PreviewHolder(WallpaperPreviewItemView previewView) {
        this.previewView = previewView;
    }
}

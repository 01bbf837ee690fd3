/*
 * Color option whose thumbnail tile tints each preview swatch with a colour from the palette's
 * thresholds array. bindThumbnailTile walks the swatch view ids from the superclass and picks a
 * colour per swatch. It applies each colour with SRC_IN, so only the swatch's opaque pixels take
 * it, and pads each swatch by a size that depends on whether the tile is activated. It then hides
 * one optional image view and sets the same content description that getContentDescription
 * returns.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import theme.ThemeStyle;

/**
 * Color option whose thumbnail tints the preview swatches with fixed palette colors.
 */
public final class PaletteColorTile extends ColorOption {

    public final String source;
    public final HourThresholdPredicate palette;

    public PaletteColorTile(final HashMap map, final boolean z, final String s, final ThemeStyle thematicColorOption, final int previewImage, final HourThresholdPredicate palette) {
        super(null, map, z, thematicColorOption, previewImage);
        this.source = s;
        this.palette = palette;
    }

    @Override
    public final void bindThumbnailTile(View view) {
        final Resources resources = view.getContext().getResources();
        final HourThresholdPredicate palette = this.palette;
        final int n = resources.getConfiguration().uiMode;
        // The padding size is read on every bind, so rebinding after the activation state changes
        // updates the swatch inset.
        final int dimensionPixelSize = resources.getDimensionPixelSize(view.isActivated() ? 2131165434 : 2131165433);
        int i = 0;
        CharSequence string;
        while (true) {
            final int[] mPreviewColorIds = this.mPreviewColorIds;
            if (i >= mPreviewColorIds.length) {
                break;
            }
            final ImageView diameter = view.findViewById(mPreviewColorIds[i]);
            Drawable drawable;
            int color;
            // When this boolean resource is true, swatch 0 takes thresholds[0], swatch 1 takes
            // thresholds[3] and every later swatch thresholds[2], so the array needs at least four
            // entries; otherwise swatch i takes thresholds[i], so the array must be at least as
            // long as the swatch ids.
            if (view.getContext().getResources().getBoolean(2131034142)) {
                final Drawable drawable2 = diameter.getDrawable();
                int n3;
                if (i != 0) {
                    if (i != 1) {
                        n3 = palette.thresholds[2];
                    }
                    else {
                        n3 = palette.thresholds[3];
                    }
                }
                else {
                    n3 = palette.thresholds[0];
                }
                drawable = drawable2;
                color = n3;
            }
            else {
                drawable = diameter.getDrawable();
                color = palette.thresholds[i];
            }
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            diameter.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            ++i;
        }
        // The image view may be absent from the layout; when present it is set to GONE.
        final ImageView imageView = (ImageView)view.findViewById(2131362297);
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        string = view.getContext().getString(2131953875);
        view.setContentDescription(string);
    }

    @Override
    public final CharSequence getContentDescription(final Context context) {
        return context.getString(2131953875);
    }

    @Override
    public final int getLayoutResId() {
        return 2131558604;
    }

    @Override
    public final String getSource() {
        // Returns the source string passed to the constructor, unchanged.
        return this.source;
    }
}

package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import i1.h0_2;

import x1.f;

import y1.h_2;
import y1.k_2;

/**
 * Puts the target ImageView on a software layer when the load succeeds and clears the layer type
 * when it fails.
 */
public class SvgSoftwareLayerSetter implements f {
    @Override // x1.f
    public final void a(Object obj, k_2 target) {
        PictureDrawable drawable = (PictureDrawable) obj;
        // Software layer, so the picture is drawn without hardware acceleration
        ImageView imageView = (ImageView) ((h_2) target).b;
        // 1 is View.LAYER_TYPE_SOFTWARE. The failure path uses 0, which is LAYER_TYPE_NONE.
        imageView.setLayerType(1, null);
    }

    @Override // x1.f
    public final void b(h0_2 exception, k_2 target) {
        ((ImageView) ((h_2) target).b).setLayerType(0, null);
    }
}

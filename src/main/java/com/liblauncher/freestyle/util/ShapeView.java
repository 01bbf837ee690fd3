/*
 * A plain View that draws whatever ShapeItem list sits in shapes. Callers replace the list and
 * call refresh, which only invalidates; onDraw works out the layout on each pass.
 */
package com.liblauncher.freestyle.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import shape.ShapeItem;

/**
 * The free style's shapes on offer, side by side, each image fitted into an equal share of the
 * view's width.
 */
public final class ShapeView extends View {
    public ArrayList<ShapeItem> shapes = new ArrayList<>();
    private final Rect cell = new Rect();

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the shapes now held. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapes.isEmpty()) return;
        int width = getWidth() / shapes.size();
        int size = Math.min(width, getHeight());
        for (int i = 0; i < shapes.size(); i++) {
            // Each square is centred in its share: width 600 and height 56 with 4 shapes give
            // shares of 150 and squares of 56, so the first starts at x = (150-56)/2 = 47.
            int left = i * width + (width - size) / 2;
            int top = (getHeight() - size) / 2;
            cell.set(left, top, left + size, top + size);
            canvas.drawBitmap(shapes.get(i).image, null, cell, null);
        }
    }
}

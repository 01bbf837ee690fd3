/*
 * Supplies each thread its own Paint or double[3], created lazily by initialValue, so drawing code
 * reuses one object per thread without allocating.
 */
package app.graphics;

import android.graphics.Paint;

// Kind 1 hands out a reset per-thread paint; kind 0 holds a scratch double array.
public final class PaintThreadLocal extends ThreadLocal {
    public final int kind;

    public PaintThreadLocal(int kind) {
        this.kind = kind;
    }

    /**
     * Resets the reused paint to an anti-aliased, bitmap-filtered, opaque white fill with no
     * shader or transfer mode, so state left on this thread does not carry over.
     */
    public Paint obtainPaint() {
        Paint paint = (Paint) super.get();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(-1);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(null);
        return paint;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 1:
                return obtainPaint();
            default:
                return super.get();
        }
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new double[3];
            default:
                return new Paint();
        }
    }
}

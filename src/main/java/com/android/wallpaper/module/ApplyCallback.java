/*
 * Holds only the int kind set at construction; it has no methods and implements no interface.
 */
package com.android.wallpaper.module;

/**
 * What the icon page hands a setting's apply as its "done" (kind
 * 13, the icon options row); it listens for nothing, so the write is not reported back.
 */
public final class ApplyCallback {
    public final int kind;

    public ApplyCallback(int kind) {
        this.kind = kind;
    }
}

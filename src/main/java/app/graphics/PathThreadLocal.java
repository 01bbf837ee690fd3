/*
 * Gives each thread its own lazily created object from initialValue: a double[3], a Path or a
 * Random, depending on kind.
 */
package app.graphics;

import android.graphics.Path;

import java.util.Random;

// Kind 1 hands out a reset per-thread path; other kinds hold a scratch array or a Random.
public final class PathThreadLocal extends ThreadLocal {
    public final int kind;

    public PathThreadLocal(int kind) {
        this.kind = kind;
    }

    /**
     * Clears the thread's single Path before returning it, so a caller must finish with the path
     * before the next get on the same thread.
     */
    public Path obtainPath() {
        Path path = (Path) super.get();
        path.reset();
        return path;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 1:
                return obtainPath();
            default:
                return super.get();
        }
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new double[3];
            case 1:
                return new Path();
            default:
                return new Random();
        }
    }
}

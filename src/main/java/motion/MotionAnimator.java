/*
 * update() takes the time since startTime modulo speedTime as the clip's progress. With speedTime
 * 10000, 25000 ms after the start gives 0.5.
 */
package motion;

import android.os.SystemClock;

/**
 * Clock of a picture motion: one cycle lasts speedTime ms; a startTime of 0 restarts the cycle
 * at the next frame (the speed bar sets it so).
 */
public final class MotionAnimator {
    public int speedTime = 10000;
    public long startTime;
    public boolean running = true;
    public final MotionClip clip = new MotionClip();

    /** Steps the clip to now and returns its progress. */
    public float update() {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0L) startTime = now;
        // While paused, or when speedTime is 0 or less, progress keeps its last value, which also
        // avoids dividing by zero.
        if (running && speedTime > 0) clip.progress = (now - startTime) % speedTime / (float) speedTime;
        return clip.progress;
    }
}

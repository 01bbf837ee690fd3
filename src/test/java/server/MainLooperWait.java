/*
 * Polls a condition, idling the main looper between tries: 500 rounds, 20 ms apart.
 */
package server;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until done holds, for tests waiting on the stand-in server's answers; fails after 10 s. */
public final class MainLooperWait {
    private MainLooperWait() {
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met in the last round passes; otherwise
        // this fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}

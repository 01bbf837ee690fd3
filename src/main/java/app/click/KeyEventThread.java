package app.click;

import android.app.Instrumentation;

/**
 * Sends a single key press on a background thread.
 */
public final class KeyEventThread extends Thread {

    public final int keyCode;

    public KeyEventThread(int keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Runs off the main thread because Instrumentation's sync key methods cannot be called from
     * it.
     */
    @Override
    public final void run() {
        try {
            new Instrumentation().sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sends a previous-track media key through MusicPlayComponentView when code is 0; any other code
 * leaves the click without effect. The onPressed and onReleased methods both have empty bodies.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;

import musicplayer.MusicPlayComponentView;

public final class MediaPlayClickListener implements View.OnClickListener {

    public final int code;

    public MediaPlayClickListener(final int code) {
        this.code = code;
    }

    private final void onPressed(View view) {
    }

    private final void onReleased(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                MusicPlayComponentView.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
        }
    }
}

/*
 * Sends a next-track media key through MusicPlayComponentView when code is 0; any other code makes
 * the click do nothing. The onPressed method has an empty body.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;

import musicplayer.MusicPlayComponentView;

public final class MediaNextClickListener implements View.OnClickListener {

    public final int code;

    public MediaNextClickListener(final int code) {
        this.code = code;
    }

    private final void onPressed(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                MusicPlayComponentView.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
        }
    }
}

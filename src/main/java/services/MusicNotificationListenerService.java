/*
 * Keeps a static handle to the connected notification listener and uses its component to list the
 * active media sessions. instance is set on connect and cleared on disconnect, so callers must
 * null-check it. sendMusicKeyEvent builds on getActiveSessions.
 */
package services;

import android.content.ComponentName;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import java.util.List;

/**
 * Notification access, held by this listener, lets the control centre reach the players' media
 * sessions: the music card's keys go straight to the playing app.
 */
public final class MusicNotificationListenerService extends NotificationListenerService {

    public static MusicNotificationListenerService instance;

    @Override
    public void onListenerConnected() {
        instance = this;
    }

    @Override
    public void onListenerDisconnected() {
        instance = null;
    }

    /**
     * Passing this listener's component is what authorises the call; without notification access
     * granted to it, the session manager throws a SecurityException.
     */
    public List<MediaController> getActiveSessions() {
        return ((MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE))
                .getActiveSessions(new ComponentName(this, MusicNotificationListenerService.class));
    }

    /** Sends a key press and release to the most recently active player, if any. */
    public void sendMusicKeyEvent(int keyCode) {
        List<MediaController> sessions = getActiveSessions();
        if (sessions.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up with the same timestamp make one complete press, which players act on.
        sessions.get(0).dispatchMediaButtonEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        sessions.get(0).dispatchMediaButtonEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}

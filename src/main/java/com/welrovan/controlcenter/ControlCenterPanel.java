/*
 * Builds the control-centre overlay from its layout, wires the brightness, volume, eye-protection
 * and music controls, and runs the panel's open and close animations. animateIn re-reads the
 * system state, binds the music card, starts a one-second PanelRefreshTask timer and slides the
 * card in. closePanel stops that timer and slides the card out, and listener classes finish each
 * move. The brightness-mode observer is registered only while the panel is attached to a window.
 * The remote controller that reports the track length is created once, on the first open that has
 * notification access.
 */
package com.welrovan.controlcenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;
import java.util.Timer;

import app.callbacks2.SeekBarHandler;
import app.click.ActionClickListener2;
import app.controlcenter.listener.AutoBrightnessCheckListener;
import app.controlcenter.listener.EyeProtectionCheckListener;
import app.controlcenter.listener.PanelHideAnimatorListener;
import app.controlcenter.listener.PanelHideYAnimatorListener;
import app.controlcenter.listener.PanelRefreshTask;
import app.controlcenter.listener.PanelShowAnimatorListener;
import app.controlcenter.listener.PanelSlideYAnimatorListener;
import app.wallpaper.recommend.PanelAnimatorListener;
import app.wallpaper.recommend.SwitchAnimatorListener;
import controlbar.BrightnessControlView;
import controlbar.VolumeControlView;
import device.DeviceUtils;
import app.launcher.callbacks.MultiTypeCallback;
import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;
import services.MusicNotificationListenerService;
import ui.messages.MessageHandler;

import com.android.customization.model.color.SettingsObserver;
import com.welrovan.os14.launcher.R;

import modes.ModeController;

/**
 * The control centre: a card of quick settings over a dimmed background. It pulls down from the
 * top, or slides in from the side in landscape, and keeps its switches in step with the system
 * while open.
 */
public final class ControlCenterPanel extends FrameLayout {

    // Read by callers only to load the class.
    public static final Class<?> panelClass = ControlCenterPanel.class;

    /**
     * The context the panel was built with; the prefs, system services and started activities all
     * go through it.
     */
    public final Context context;
    public final View backgroundView;
    public final View contentView;
    public final CompoundButton eyeProtectionSwitch;
    public final CompoundButton autoBrightnessSwitch;
    // The brightness and volume bars.
    public final BrightnessControlView controller;
    public final VolumeControlView volumeBar;
    // The brightness as a 0..255 slider beside its percentage; kept in step with the bar.
    public final SeekBar levelBar;
    public final TextView levelView;
    private final AutoBrightnessCheckListener autoBrightnessListener;
    // The auto-brightness switch follows the system's brightness mode, also while the panel is
    // open: SettingsObserver 1 hands the mode it reads back to the switch.
    private final ModeController brightnessMode;
    private final SettingsObserver brightnessModeObserver;
    private final EyeProtectionCheckListener eyeProtectionListener;
    // The whole-screen overlay needs the overlay permission; without it the filter covers the host.
    public final boolean useOverlayFilter;
    public final EyeProtectionFilter overlayFilter;
    public final EyeProtectionFilter viewFilter;
    public final Handler handler;
    // The music card: the playing track's progress, kept by the system's remote controller.
    public final View mediaContainer;
    public final SeekBar progressBar;
    public final TextView positionText;
    public final MusicPlayComponentView musicComponent;
    public final MusicControlView musicCard;
    // The large music card a long press on the small one shows in place of the quick settings.
    public final View secondaryView;
    public MusicNotificationListenerService musicService;
    public MediaController musicController;
    public RemoteController remoteController;
    /**
     * The track length in milliseconds: null before any metadata or after the client clears, and
     * -1 when the metadata carries no duration.
     */
    public Long mediaDuration;
    public boolean progressUpdating = true;
    /**
     * The running show or hide animation; each new one cancels the one before, so two never fight
     * over the card's offset.
     */
    public Animator panelAnimator;
    /**
     * Exists only while the panel is open; closePanel cancels it and sets it back to null.
     */
    private Timer refreshTimer;
    /**
     * Taken when the panel opens, so closing slides the card out along the same axis it came in
     * on, even if the orientation has changed since.
     */
    private boolean sideways;
    // The tile whose icon a press shrank; v_2 kind 19 springs it back. No file of the tree sets it yet.
    public Holder holder;

    /** A tile of the panel: its icon. */
    public static final class Holder {
        public View iconView;
    }

    public ControlCenterPanel(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.control_center_panel, this);
        backgroundView = findViewById(R.id.cc_background);
        contentView = findViewById(R.id.cc_content);
        eyeProtectionSwitch = findViewById(R.id.cc_eye_protection);
        autoBrightnessSwitch = findViewById(R.id.cc_auto_brightness);
        controller = findViewById(R.id.cc_brightness);
        volumeBar = findViewById(R.id.cc_volume);
        levelBar = findViewById(R.id.cc_level_bar);
        levelView = findViewById(R.id.cc_level);
        // A drag on the brightness bar moves the slider and its label along.
        controller.levelListener = new MultiTypeCallback(this, 0);
        // Let go, each bar slides to the level the system took.
        controller.callback = controller::settle;
        volumeBar.callback = volumeBar::settle;
        levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only drags by the user are handled, so refresh setting the slider does not
                    // loop back into the bar. The 0..255 position becomes a percentage with
                    // integer division, e.g. 128 * 100 / 255 = 50.
                    int level = progress * 100 / 255;
                    // The bar is moved and given the same percentage to apply, then the label is
                    // updated.
                    controller.setLevel(level);
                    controller.applyLevel(level);
                    updateLevel(levelView, level);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Read once here; the field is final, so it reflects the permission as it stood when the
        // panel was built.
        useOverlayFilter = DeviceUtils.canDrawOverlays(context);
        // A null anchor gives the whole-screen window; the second filter is anchored to this panel
        // and covers only its window.
        overlayFilter = new EyeProtectionFilter(context, null);
        viewFilter = new EyeProtectionFilter(context, this);
        // PanelRefreshTask's what=0 ticks are the music card's progress.
        handler = new MessageHandler(this, 6);
        mediaContainer = findViewById(R.id.cc_media);
        progressBar = findViewById(R.id.cc_media_progress);
        // A drag on the music card's progress seeks the player (SeekBarHandler's last case).
        progressBar.setOnSeekBarChangeListener(new SeekBarHandler(this, 5));
        positionText = findViewById(R.id.cc_media_position);
        musicComponent = findViewById(R.id.cc_music);
        musicCard = findViewById(R.id.cc_music_card);
        secondaryView = findViewById(R.id.cc_music_expanded);
        autoBrightnessListener = new AutoBrightnessCheckListener(this);
        brightnessMode = new ModeController(context, Settings.System.SCREEN_BRIGHTNESS_MODE, this::showAutoBrightness);
        brightnessModeObserver = new SettingsObserver(brightnessMode);
        eyeProtectionListener = new EyeProtectionCheckListener(this);
        // Its schedule row opens the eye-protection settings and closes the panel.
        findViewById(R.id.cc_eye_protection_schedule).setOnClickListener(new ActionClickListener2(this, 25));
        // A tap beside the card closes the panel.
        backgroundView.setOnClickListener(v -> closePanel());
        // The panel is built transparent and hidden; it becomes visible only through animateIn.
        setAlpha(0);
        setVisibility(INVISIBLE);
        // Run now so the switches and slider already match the system before the first open.
        refresh();
    }

    /**
     * The view is cast to TextView, so callers must pass a text view.
     */
    public void updateLevel(View view, int level) {
        ((TextView) view).setText(level + "%");
    }

    /** Reads the switches' state back from the system and the prefs. */
    private void refresh() {
        int level = controller.readLevel();
        // The percentage is turned back into a slider position, e.g. 50% gives 50 * 255 / 100 =
        // 127.
        levelBar.setProgress(level * 255 / 100);
        updateLevel(levelView, level);
        showAutoBrightness(brightnessMode.getMode());
        // The listener is detached while the saved pref is restored, so restoring does not act on
        // the switch change; the switch is off when the pref was never written.
        eyeProtectionSwitch.setOnCheckedChangeListener(null);
        eyeProtectionSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_eye_protection", false));
        eyeProtectionSwitch.setOnCheckedChangeListener(eyeProtectionListener);
    }

    private void showAutoBrightness(int mode) {
        // Detached while set, so mirroring the system never writes it back.
        autoBrightnessSwitch.setOnCheckedChangeListener(null);
        // Only the automatic mode checks the switch; manual mode, or any other value, leaves it
        // off.
        autoBrightnessSwitch.setChecked(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        autoBrightnessSwitch.setOnCheckedChangeListener(autoBrightnessListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the observer runs only while the
        // panel is in a window. Passing false watches this one setting's URI and nothing below it.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), false, brightnessModeObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        super.onDetachedFromWindow();
    }

    public void animateIn() {
        // Offsets come from the laid-out card, so a panel added just now waits one layout pass.
        if (!contentView.isLaidOut()) {
            // The method posts itself again and returns, so every call before layout becomes a
            // retry on a later message.
            post(this::animateIn);
            return;
        }
        // A closing animator is stopped first: its end hides the panel.
        if (panelAnimator != null) {
            panelAnimator.cancel();
        }
        // Every open starts from the quick-settings view, with the expanded music card hidden.
        setVisibility(VISIBLE);
        setTranslationY(0);
        contentView.setVisibility(VISIBLE);
        secondaryView.setVisibility(GONE);
        // The service instance is read again on each open; setMusicMode does nothing while it is
        // null.
        musicService = MusicNotificationListenerService.instance;
        musicCard.bind(this);
        refresh();
        watchMedia();
        // Any earlier timer is cancelled first, so reopening never leaves two timers ticking. The
        // first tick comes after one second, then one every second.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.schedule(new PanelRefreshTask(this), 1000, 1000);
        sideways = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (sideways) {
            // In landscape the card starts one card-width to the right and slides to 0 while the
            // background fades in.
            int offset = contentView.getWidth();
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(contentView, TRANSLATION_X, offset, 0),
                    ObjectAnimator.ofFloat(backgroundView, ALPHA, 0, 1));
            set.addListener(new PanelShowAnimatorListener(this, offset));
            panelAnimator = set;
        } else {
            // In portrait the card starts above the screen by its bottom edge, e.g. a bottom of
            // 600 starts it at -600, so none of it shows. The background is made opaque at once
            // instead of fading.
            int offset = -contentView.getBottom();
            panelAnimator = ObjectAnimator.ofFloat(contentView, TRANSLATION_Y, offset, 0);
            panelAnimator.addListener(new PanelSlideYAnimatorListener(this, offset));
            backgroundView.setAlpha(1);
        }
        // Once it ends the panel lets go of it.
        panelAnimator.addListener(new PanelAnimatorListener(this, 3));
        // Both directions last 300 ms.
        panelAnimator.setDuration(300).start();
    }

    public void closePanel() {
        // The timer is stopped before the visibility check, so even a call on a panel that is
        // already hidden ends the refreshing.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // A hidden panel has nothing to slide out, so repeated close calls stop here.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (panelAnimator != null) {
            panelAnimator.cancel();
        }
        // The closing slide mirrors the opening one: from 0 back to the card's width or to its
        // negative bottom edge.
        if (sideways) {
            int offset = contentView.getWidth();
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(contentView, TRANSLATION_X, 0, offset),
                    ObjectAnimator.ofFloat(backgroundView, ALPHA, 1, 0));
            set.addListener(new PanelHideAnimatorListener(this, offset));
            panelAnimator = set;
        } else {
            int offset = -contentView.getBottom();
            panelAnimator = ObjectAnimator.ofFloat(contentView, TRANSLATION_Y, 0, offset);
            panelAnimator.addListener(new PanelHideYAnimatorListener(this, offset));
        }
        // Hidden at the end, so the closed panel no longer takes the home screen's touches.
        panelAnimator.addListener(new SwitchAnimatorListener(this, 2));
        // The same release listener as in animateIn, so the finished closing animator is let go
        // too.
        panelAnimator.addListener(new PanelAnimatorListener(this, 3));
        panelAnimator.setDuration(300).start();
    }

    /** The track's length comes with its metadata, which needs notification access. */
    private void watchMedia() {
        // The controller is created once. An open without access skips it, so a later open after
        // access is granted creates it then.
        if (remoteController != null || !hasNotificationAccess(context)) {
            return;
        }
        remoteController = new RemoteController(context, new RemoteController.OnClientUpdateListener() {
            @Override
            public void onClientMetadataUpdate(RemoteController.MetadataEditor metadata) {
                // -1 is the fallback when the metadata has no duration key.
                mediaDuration = metadata.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
            }

            @Override
            public void onClientChange(boolean clearing) {
                // Only a clearing change drops the length; any other client change keeps it until
                // new metadata arrives.
                if (clearing) {
                    mediaDuration = null;
                }
            }

            // Playback state and transport updates are ignored; only the duration is taken from
            // the controller.
            @Override
            public void onClientPlaybackStateUpdate(int state) {
            }

            @Override
            public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
            }

            @Override
            public void onClientTransportControlUpdate(int transportControlFlags) {
            }
        });
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).registerRemoteController(remoteController);
    }

    /** Follows the given player's session, or opens the player when it has none playing. */
    public void setMusicMode(String packageName) {
        // Nothing happens without a package name or without the listener service.
        if (packageName == null || musicService == null) {
            return;
        }
        // The first active session owned by that package is followed, and the search stops there.
        for (MediaController session : musicService.getActiveSessions()) {
            if (packageName.equals(session.getPackageName())) {
                musicController = session;
                return;
            }
        }
        // When no session of that package is active, the player app is launched instead.
        openPlayerApp(packageName);
    }

    public void openPlayerApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // An app without a launch intent starts nothing, but the panel still closes.
        if (intent != null) {
            DeviceUtils.startActivitySafely(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        closePanel();
    }

    /** "m:ss" of a position in milliseconds, e.g. 83000 gives "1:23". */
    public static String formatTime(long millis) {
        // Minutes do not roll over into hours, e.g. 3725000 ms gives 3725 s, which prints as
        // "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public void showTip(int textId, boolean longTip) {
        // longTip picks the long toast duration, otherwise the short one.
        Toast.makeText(context, textId, longTip ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Whether h1:m1 comes strictly before h2:m2 on the same day. */
    public static boolean isTimeBefore(int h1, int m1, int h2, int m2) {
        // Equal times give false, e.g. 9:30 against 9:30 is false, and 9:29 against 9:30 is true.
        return h1 < h2 || (h1 == h2 && m1 < m2);
    }

    /** The music card reads the players' notifications, which needs notification access. */
    public static boolean hasNotificationAccess(Context context) {
        // True only when this app's own package is among the enabled notification listeners.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void requestNotificationAccess(ControlCenterPanel panel) {
        // NEW_TASK lets the settings screen start from a context that is not an activity.
        DeviceUtils.startActivitySafely(panel.context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The panel closes so the settings screen is not left behind it.
        panel.closePanel();
    }
}

/*
 * A TextureView that listens to its own surface texture and to a MediaPlayer's prepare callback.
 * running becomes true when the texture appears and false when it is destroyed. At that point the
 * player is released and cleared. Playback starts only once the player reports it is prepared.
 */
package com.spx.egl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;

import egl.EglHelper;
import gles.GlVideoRenderer;
import gles.VideoSource;

/**
 * Plays a video wallpaper's clip, looping, through a GL renderer on its own thread, which runs
 * while running is set (until the view's surface goes).
 */
public final class MPlayerView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    public EglHelper eglHelper;
    public GlVideoRenderer renderer;
    public VideoSource source;
    public int videoWidth;
    public int videoHeight;
    /**
     * running is volatile, so another thread that reads it sees the change made on the UI thread.
     */
    public volatile boolean running;
    public MediaPlayer mediaPlayer;

    public MPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        running = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        running = false;
        if (mediaPlayer != null) {
            // After release the player cannot be used again, so the field is nulled and a later
            // call finds nothing to release.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

/*
 * Plays a video file onto a TextureView through a VideoPlayer. The player starts on whichever
 * happens last: setVideo or the surface becoming available, so callers may set the video before
 * the view is laid out. When the surface goes away, the player and Surface are released and the
 * surface reference is cleared, so a later setVideo only stores the file.
 */
package com.liveeffectlib.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;

import player.VideoPlayer;

/** Shows a video wallpaper's preview; its player starts once the surface is there. */
public final class VideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private final VideoPlayer player = new VideoPlayer();
    private File video;
    private Surface surface;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public void setVideo(File video) {
        this.video = video;
        // Without a surface the file is only stored, and onSurfaceTextureAvailable starts it.
        if (surface != null) player.start(video, surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (video != null) player.start(video, surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the Surface it renders into.
        player.release();
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}

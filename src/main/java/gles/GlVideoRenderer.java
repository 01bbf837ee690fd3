/*
 * init creates an external OES texture, wraps it in a SurfaceTexture, registers itself as that
 * texture's frame listener and exposes a Surface for a producer to write into. Each new frame is
 * then latched into the texture. inputSize and outputSize are fields that callers set; inputSize
 * has effect only when it is set before init.
 */
package gles;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

/**
 * Stand-in for the video player's GL renderer (no renderer is rebuilt here): init makes the
 * external texture and the surface the decoder writes into, and each new frame is taken in, but
 * nothing is drawn from it.
 */
public final class GlVideoRenderer implements SurfaceTexture.OnFrameAvailableListener {
    public final VideoSource source;
    public FrameSize inputSize;
    public FrameSize outputSize;
    public SurfaceTexture surfaceTexture;
    // Set once init has run; the player waits for it.
    public volatile Surface surface;

    public GlVideoRenderer(VideoSource source) {
        this.source = source;
    }

    /** Needs the GL context current on the calling thread. */
    public void init() {
        // glGenTextures fills this one-element array with the new texture name.
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        surfaceTexture = new SurfaceTexture(texture[0]);
        // When inputSize is null, the buffer size is left as it is.
        if (inputSize != null) surfaceTexture.setDefaultBufferSize(inputSize.width, inputSize.height);
        surfaceTexture.setOnFrameAvailableListener(this);
        // The surface is assigned last, so a thread that sees the volatile field as non-null also
        // sees the texture and listener already set up.
        surface = new Surface(surfaceTexture);
    }

    /**
     * updateTexImage needs the GL context that owns the texture to be current on the thread that
     * calls it.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Frames are released so the decoder keeps going.
        texture.updateTexImage();
    }
}

/*
 * Stacks a VideoView under an ImageView in one frame, both filling it. Callers pick showImage for
 * still pictures or showGif for animated ones, and each replaces the image view's content.
 */
package com.da.config.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/** Shows a recommendation's media: a picture, an animated GIF, or a video in videoView (hidden until used). */
public final class MediaView extends FrameLayout {
    public final ImageView imageView;
    public final VideoView videoView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        videoView.setVisibility(GONE);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added last, the image view draws above the video view.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(File file) {
        // An undecodable file makes decodeFile return null, which clears the image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public void showGif(File file) {
        try {
            imageView.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            // On a read failure the previous image stays.
            e.printStackTrace();
        }
    }
}

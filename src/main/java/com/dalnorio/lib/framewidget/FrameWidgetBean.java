/*
 * A mutable holder: a frame name, which stays "Frame17" until setFrame_name is called, and three
 * final maps keyed by Integer. The maps start empty and are filled in place, since they cannot be
 * replaced.
 */
package com.dalnorio.lib.framewidget;

import android.net.Uri;

import java.util.HashMap;

/**
 * One frame of the photo-frame widget, as the frame list serves it: its name and, per photo
 * slot, the cropped and the source image (Uri.EMPTY while a slot waits for its photo).
 */
public final class FrameWidgetBean {
    private String frame_name = "Frame17";
    public final HashMap<Integer, Uri> frame_item_crop = new HashMap<>();
    public final HashMap<Integer, Uri> frame_item_source = new HashMap<>();
    public final HashMap<Integer, String> copyFiles = new HashMap<>();

    public String getFrame_name() {
        return frame_name;
    }

    public void setFrame_name(String frame_name) {
        this.frame_name = frame_name;
    }
}

/*
 * Links a folder's close fade to its removal: when the alpha animation ends, it posts
 * DeferredActionRunnable kind 0 on the folder's own queue.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a folder's close: it leaves the drag layer after the fade, not during the frame that ends it.
 */
public final class FolderCloseFadeListener extends AnimatorListenerAdapter {
    public final Folder folder;

    FolderCloseFadeListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        folder.post(new DeferredActionRunnable(this, 0));
    }
}

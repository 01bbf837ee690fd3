/*
 * A download button whose look follows its state: setState disables it while downloading (1) and
 * marks it selected once loaded (3). While downloading, the caller writes the percentage with
 * setProgressText. At any other time each redraw puts currentText back as the label. setProgress
 * only stores the number; nothing here draws it.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The download button of a wallpaper or theme: state 0 ready to download, 1 downloading, 2
 * failed, 3 loaded (ready to apply). A loaded button shows itself selected.
 */
public final class DownloadProgressButton extends AppCompatButton {
    public int state;
    public int progress;
    /** The label shown outside a download; a download shows its percentage. */
    public String currentText;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        // Only the downloading state blocks taps, so a failed (2) button can be tapped again.
        setEnabled(state != 1);
        setSelected(state == 3);
    }

    /** Outside a download, a redraw shows currentText once it is set. */
    @Override
    public void invalidate() {
        super.invalidate();
        // currentText is null until a caller sets it, including while the superclass constructor
        // runs, so the null test must come first. The equality test skips setText when the label
        // already matches, so repeated redraws do not keep resetting the same text.
        if (state != 1 && currentText != null && !currentText.contentEquals(getText())) {
            setText(currentText);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Shows prefix and the percentage done, as "42%". */
    public void setProgressText(String prefix, float percent) {
        // The cast truncates rather than rounds, so 42.9f becomes "42%".
        setText(prefix + (int) percent + "%");
    }
}

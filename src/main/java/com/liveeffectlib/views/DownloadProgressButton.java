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

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        setEnabled(state != 1);
        setSelected(state == 3);
    }
}

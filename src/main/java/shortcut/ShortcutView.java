/*
 * A label view whose tap is handled by ClickDispatcher, which receives this view and reads its
 * intent.
 */
package shortcut;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import app.click.ClickDispatcher;

/**
 * A shortcut on the home screen: its label, and intent, which a tap starts (ClickDispatcher kind
 * 14; a null or stale intent does nothing). No file of the tree creates one yet.
 */
public class ShortcutView extends TextView {
    /**
     * Starts null and is filled in by whoever creates the view.
     */
    public Intent intent;

    public ShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickDispatcher(this, 14));
    }
}

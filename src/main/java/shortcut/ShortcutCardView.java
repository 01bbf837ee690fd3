/*
 * Restyles ShortcutView with an opaque light-grey background.
 */
package shortcut;

import android.content.Context;
import android.util.AttributeSet;

import app.click.ClickDispatcher;

/**
 * The shortcut as a card: the label on a light plate; a tap starts the intent (ClickDispatcher
 * kind 15). No file of the tree creates one yet.
 */
public final class ShortcutCardView extends ShortcutView {

    public ShortcutCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEEEEE);
        // A view keeps only one click listener, so this replaces the kind 14 listener set by the
        // superclass constructor.
        setOnClickListener(new ClickDispatcher(this, 15));
    }
}

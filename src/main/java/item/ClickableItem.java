/*
 * clickListener starts null and is set later by whoever owns the item.
 */
package item;

import android.view.View;

/** A view's item whose click is handed on to clickListener (ClickDispatcher kind 5). */
public final class ClickableItem {
    public View.OnClickListener clickListener;
}

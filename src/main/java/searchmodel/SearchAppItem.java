/*
 * Holds one app result: its title, icon and launch intent, with the package read from the intent's
 * component.
 */
package searchmodel;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** An installed app as the search page lists it. */
public final class SearchAppItem {
    public final CharSequence title;
    public final Drawable icon;
    public final String packageName;
    /** The launch intent of the app's main activity; its component names the activity. */
    public final Intent activityInfo;
    public final Intent intent;

    public SearchAppItem(CharSequence title, Drawable icon, Intent intent) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
        // activityInfo and intent are the same object.
        this.activityInfo = intent;
        // An intent without an explicit component leaves packageName null.
        this.packageName = intent.getComponent() == null ? null : intent.getComponent().getPackageName();
    }
}

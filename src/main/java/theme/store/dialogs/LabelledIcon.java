/*
 * Immutable holder for a label, package name and icon; IconListAdapter shows the label and icon of
 * each one.
 */
package theme.store.dialogs;

import android.graphics.drawable.Drawable;

public final class LabelledIcon {
	public final Drawable icon;
	public final String label;
	public final String packageName;
	public LabelledIcon(final String label, final String packageName, final Drawable icon) {
		this.icon = icon;
		this.label = label;
		this.packageName = packageName;
	}
}

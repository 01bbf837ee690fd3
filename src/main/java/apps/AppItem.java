/*
 * A picker row with a fixed package and label, plus a selected flag that the picker changes in
 * place.
 */
package apps;

/** An app in the app picker, and whether it is picked. */
public final class AppItem {
    public final String packageName;
    public final CharSequence label;
    public boolean selected;

    public AppItem(String packageName, CharSequence label, boolean selected) {
        this.packageName = packageName;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public String toString() {
        // A null label prints as "null".
        return String.valueOf(label);
    }
}

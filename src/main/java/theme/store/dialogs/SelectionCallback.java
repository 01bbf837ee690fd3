/*
 * Gets the item picked in a list dialog; SortItemClickListener mode 0 passes the clicked list
 * element.
 */
package theme.store.dialogs;

public interface SelectionCallback {
	void event(final Object item);
}

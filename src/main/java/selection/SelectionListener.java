/*
 * Callback run when the set of checked apps has changed.
 */
package selection;

/** Told that the checked apps changed; MultiTypeCallback shows the count in the title. */
public interface SelectionListener {
    void updateSelectedCount();
}

/*
 * Implementers return false from onNumberEntered to reject the typed text.
 */
package input;

/** Told the text typed into a number field; true when it was taken. Its other half opens the editor the field belongs to. */
public interface NumberInputListener {
    boolean onNumberEntered(String text);

    void openEditor();
}

/*
 * Implementers parse the text themselves and return a boolean to the caller.
 */
package preference;

/** Told a preference's new value as text; DispatchHolder applies it to the picture effect. */
public interface ValueListener {
    boolean setIntValue(String value);
}

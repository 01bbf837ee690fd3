/*
 * A single-method interface that takes the chosen value as text and answers with a boolean.
 */
package listeners;

/** Told the value a picker chose, as text; MultiTypeCallback stores it on PictureEffectSettingActivity. */
public interface ValueListener {
    boolean onValueSelected(String value);
}

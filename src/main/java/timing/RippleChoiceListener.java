/*
 * Has one method, so a lambda that takes the chosen index can implement it.
 */
package timing;

/**
 * Told which entry a finished ripple chose: c_2.onComplete hands 0, as the store's other
 * ripple callbacks (f.onComplete, PickerCallbacks.onComplete) switch to a tab or page.
 */
public interface RippleChoiceListener {
    void trigger(int index);
}

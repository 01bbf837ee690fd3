/*
 * A one-method callback contract, implemented by the clock views that redraw when it fires.
 */
package clockwidget;

/** Told when the time or time zone changed, so a clock widget redraws. */
public interface TimeChangeListener {
    void onTimeChange();
}

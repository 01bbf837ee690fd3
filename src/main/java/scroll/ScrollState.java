package scroll;

/** A scroll item's state; WidgetBase makes one for each item built on a view. */
public final class ScrollState {
}

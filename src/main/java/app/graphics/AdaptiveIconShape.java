/*
 * Enum of the three icon cutting options, declared as NONE, CIRCLE, SQUARE.
 */
package app.graphics;

/** The shape the theme's icons are cut to; NONE keeps each icon as it is drawn. */
public enum AdaptiveIconShape {
    NONE, CIRCLE, SQUARE
}

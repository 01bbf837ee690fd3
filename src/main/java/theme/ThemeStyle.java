/*
 * A renamed constant no longer matches names already saved in colour options.
 */
package theme;

/** The platform's theme styles; a colour option stores its style's name as theme_style. */
public enum ThemeStyle {
    SPRITZ, TONAL_SPOT, VIBRANT, EXPRESSIVE, RAINBOW, FRUIT_SALAD, CONTENT, MONOCHROMATIC
}

/*
 * Holds one constant base address; its trailing slash lets file names be appended directly.
 */
package app.config;

/** Where the icon page fetches the themed-icon marks (the "server_url" setting points it elsewhere). */
public final class ThemedIconConfig {
    public static final String themedIconUrl = "https://res.widgetres.example/themed_icon/";

    private ThemedIconConfig() {
    }
}

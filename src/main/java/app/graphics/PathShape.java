/*
 * Gives an icon shape both as a drawable path and as text.
 */
package app.graphics;

import android.graphics.Path;

/** An icon shape: its outline in a 0-100 square, and its text form. */
public interface PathShape {
    Path getPath();

    String asPathString();
}

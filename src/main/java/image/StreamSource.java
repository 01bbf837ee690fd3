/*
 * A single-method interface, so a lambda can supply the InputStream on demand.
 */
package image;

import java.io.InputStream;

/** An image whose stream is opened off the main thread (e_2 kind 18). */
public interface StreamSource {
    InputStream openInputStream();
}

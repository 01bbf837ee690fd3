/*
 * One method: implementations decide which content URI serves each setting key.
 */
package provider;

import android.net.Uri;

/** The URI under which a theme setting (icon_stroke_name, icon_back_name ...) is read and written. */
public interface UriProvider {
    Uri getUri(String key);
}

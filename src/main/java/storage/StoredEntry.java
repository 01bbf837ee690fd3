/*
 * Plain mutable fields and no constructor, so instances are filled field by field.
 */
package storage;

import java.util.List;

/**
 * One photo-frame widget's saved state: its id, the image files it shows and its style value, as
 * PickerCallbacks stores it.
 */
public final class StoredEntry {
    public int id;
    public List<String> files;
    public String value;
}

/*
 * Groups media items under a display name; the list is mutable and is filled by whoever builds the
 * folder.
 */
package com.gallery.imageselector.entry;

import java.util.ArrayList;

/** A folder of the media picker: its name and its pictures or videos, newest first. */
public final class Folder {
    public final String name;
    public final ArrayList<Image> images = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }
}

/*
 * Carries the output path read back for each cropped picture.
 */
package com.gallery.imageselector;

/** A picture to crop, and where its cropped copy goes. */
public final class CropBitmapItem {
    public String path;
}

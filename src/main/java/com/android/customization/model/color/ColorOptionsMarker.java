package com.android.customization.model.color;

/**
 * Marker interface.
 */
public interface ColorOptionsMarker {
}

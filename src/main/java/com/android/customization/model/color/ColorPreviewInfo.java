package com.android.customization.model.color;

/** The colours a colour tile previews. */
public interface ColorPreviewInfo {
}

/*
 * A single callback that implementers answer by freeing whatever objects they keep.
 */
package com.welrovan.os14.widget.flip;

/** Told when a flip widget leaves the home screen, so what it holds can go. */
public interface FlipListener {
    void releaseResources();
}

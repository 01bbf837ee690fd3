/*
 * Holds a static helper that returns a new mutable HashMap with one key and value, to which
 * callers may add more entries.
 */
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;

/**
 * The app's own helpers (not a libGDX class).
 */
public abstract class a_2 {
    /** A map of one entry, for an analytics event's values. */
    public static HashMap<String, String> o(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}

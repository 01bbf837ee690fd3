/*
 * Holds an id, a title and a string map, serialises them to and from JSON, and copies them into a
 * mutable Builder for editing.
 */
package support;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A custom theme: its id, its title and the colour settings it applies (key -> value). The custom
 * theme screen builds one with Builder; two themes are equivalent when they apply the same settings,
 * whatever their names, so saving an edit that matches a stored theme offers that theme instead.
 */
public final class CustomTheme {
    public final String id;
    public final String title;
    public final Map<String, String> packages;

    /**
     * The map is kept as passed, not copied; Builder.build and fromJson always hand in a fresh
     * one.
     */
    public CustomTheme(String id, String title, Map<String, String> packages) {
        this.id = id;
        this.title = title;
        this.packages = packages;
    }

    /**
     * Compares the maps only: id and title are ignored, and a null other gives false. Themes with
     * {a=1, b=2} and {b=2, a=1} match.
     */
    public boolean isEquivalent(CustomTheme other) {
        return other != null && this.packages.equals(other.packages);
    }

    public JSONObject toJson() throws JSONException {
        // Produces an object with id, title and a nested packages object of key-value pairs, the
        // shape fromJson reads back.
        return new JSONObject().put("id", this.id).put("title", this.title).put("packages", new JSONObject(this.packages));
    }

    /**
     * Throws JSONException when id, title or packages is missing.
     */
    public static CustomTheme fromJson(JSONObject json) throws JSONException {
        HashMap<String, String> packages = new HashMap<>();
        JSONObject values = json.getJSONObject("packages");
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            packages.put(key, values.getString(key));
        }
        return new CustomTheme(json.getString("id"), json.getString("title"), packages);
    }

    /** The theme being edited: each step writes its part, the name step sets id and title last. */
    public static final class Builder {
        public String id;
        public String title;
        public final HashMap<String, String> packages = new HashMap<>();

        public Builder(CustomTheme from) {
            this.id = from.id;
            this.title = from.title;
            this.packages.putAll(from.packages);
        }

        public CustomTheme build() {
            // Copies the map again, so later edits on the builder leave themes already built
            // unchanged.
            return new CustomTheme(this.id, this.title, new HashMap<>(this.packages));
        }
    }
}

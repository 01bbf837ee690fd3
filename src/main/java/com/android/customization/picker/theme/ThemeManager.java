/*
 * Keeps the custom themes in the private custom_themes preferences, as a JSON array under "themes"
 * and the applied id under "applied". Provider parses the array once, when it is built. apply
 * rebuilds the list, writes both keys in one edit and swaps the in-memory list, so this instance
 * sees the new state without parsing again.
 */
package com.android.customization.picker.theme;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import support.CustomTheme;

/**
 * The custom themes: stored as JSON in the custom_themes preferences (provider) with the id of the
 * applied one.
 */
public final class ThemeManager {
    public final SharedPreferences prefs;
    public final Provider provider;

    public ThemeManager(Context context) {
        this.prefs = context.getSharedPreferences("custom_themes", Context.MODE_PRIVATE);
        this.provider = new Provider(this.prefs);
    }

    /** Stores the theme in place of the one with its id (else as a new one) and applies it. */
    public void apply(CustomTheme theme) {
        List<CustomTheme> themes = new ArrayList<>();
        if (this.provider.themes != null) {
            // Every stored theme except the one with the same id is kept, so an edited theme
            // replaces its old entry.
            for (CustomTheme stored : this.provider.themes) {
                if (!stored.id.equals(theme.id)) themes.add(stored);
            }
        }
        // Appended last, so a replaced theme moves to the end of the list.
        themes.add(theme);
        JSONArray array = new JSONArray();
        try {
            for (CustomTheme stored : themes) array.put(stored.toJson());
        } catch (JSONException e) {
            // A theme that cannot be serialised stops the call before anything is written.
            throw new IllegalStateException(e);
        }
        // SharedPreferences.apply commits asynchronously; the in-memory list set next is what this
        // instance reads afterwards.
        this.prefs.edit().putString("themes", array.toString()).putString("applied", theme.id).apply();
        this.provider.themes = themes;
    }

    public String getAppliedId() {
        return this.prefs.getString("applied", null);
    }

    /** The stored themes; null while none was ever stored. */
    public static final class Provider {
        public List<CustomTheme> themes;

        Provider(SharedPreferences prefs) {
            String json = prefs.getString("themes", null);
            // Nothing stored yet: themes stays null rather than an empty list.
            if (json == null) return;
            try {
                JSONArray array = new JSONArray(json);
                this.themes = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) this.themes.add(CustomTheme.fromJson(array.getJSONObject(i)));
            } catch (JSONException e) {
                // Unparseable JSON also leaves themes null, as if nothing were stored, so the next
                // apply writes an array holding only its own theme.
                this.themes = null;
            }
        }
    }
}

/*
 * Takes a lock pattern as the order in which nine numbered buttons are tapped, a digit string such
 * as "1597", and stores its SHA-256 hex in the default preferences. When a hash is already stored,
 * expected holds it, and save() first compares the drawn digits with it. On a match save() either
 * returns RESULT_OK at once or, when EXTRA_CHANGE is set, clears expected so a new pattern can be
 * drawn and saved. pattern and expected are the state that onSaveInstanceState carries across
 * recreation.
 */
package com.welrovan.os14.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Draws a new lock pattern by tapping the nine dots in order; only its hash is saved. Once one is saved it is asked
 * for first: set (1102, 1108) then only opens the hidden apps, change (1107) then takes the new one.
 */
public final class ChooseLockPattern extends Activity {
    public static final String PREF_LOCK_PATTERN = "pref_lock_pattern";
    /**
     * Applies only to a new pattern; checking against a stored one has no minimum length.
     */
    static final int MIN_DOTS = 4;
    static final String EXTRA_CHANGE = "change";
    /**
     * Tapped digits in order. No digit repeats, because a tapped dot is disabled and the listener
     * skips digits already present.
     */
    final StringBuilder pattern = new StringBuilder();
    private TextView hint;
    private GridLayout dots;
    // The saved pattern's hash while it is still to be drawn, else null.
    private String expected;

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        // EXTRA_CHANGE is true only for request code 1107; every other code only confirms and
        // returns.
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class).putExtra(EXTRA_CHANGE, requestCode == 1107), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(this);
        // Read before the bundle is restored, so that a confirmed flag saved there can clear it.
        expected = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_LOCK_PATTERN, null);
        // A rotation keeps the dots tapped so far, and a saved pattern already drawn.
        if (savedInstanceState != null) {
            pattern.append(savedInstanceState.getString("pattern", ""));
            // Without this, rotating midway through a change would ask for the old pattern again.
            if (savedInstanceState.getBoolean("confirmed")) expected = null;
        }
        hint.setText(expected == null ? R.string.lock_pattern_hint : R.string.lock_pattern_current);
        root.addView(hint);
        dots = new GridLayout(this);
        dots.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button dot = new Button(this);
            dot.setText(String.valueOf(i));
            // '0' + i gives '1' to '9', so each dot adds exactly one character to the pattern
            // string.
            final char digit = (char) ('0' + i);
            // Dots restored from the bundle stay disabled, so one cannot be tapped twice across a
            // rotation.
            dot.setEnabled(pattern.indexOf(String.valueOf(digit)) < 0);
            dot.setOnClickListener(v -> {
                // A dot counts once, as in a drawn pattern.
                if (pattern.indexOf(String.valueOf(digit)) < 0) {
                    pattern.append(digit);
                    v.setEnabled(false);
                }
            });
            dots.addView(dot);
        }
        root.addView(dots);
        Button save = new Button(this);
        save.setId(R.id.lock_pattern_save);
        save.setText(R.string.lock_pattern_save);
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pattern", pattern.toString());
        // True both when nothing was stored and after a successful confirm in change mode; either
        // way onCreate then skips the confirm step.
        outState.putBoolean("confirmed", expected == null);
    }

    void save() {
        // Confirm step: the drawn digits are hashed exactly as when saved, so "1235" matches only
        // if those dots were tapped in that order.
        if (expected != null) {
            if (!hash(pattern.toString()).equals(expected)) {
                Toast.makeText(this, R.string.lock_pattern_wrong, Toast.LENGTH_SHORT).show();
            } else if (!getIntent().getBooleanExtra(EXTRA_CHANGE, false)) {
                setResult(RESULT_OK);
                finish();
                return;
            } else {
                expected = null;
                hint.setText(R.string.lock_pattern_hint);
            }
            // The dots are drawn again, for another try or for the new pattern.
            pattern.setLength(0);
            // Re-enabling every child relies on the grid holding only the nine dot buttons.
            for (int i = 0; i < dots.getChildCount(); i++) dots.getChildAt(i).setEnabled(true);
            return;
        }
        // With MIN_DOTS at 4, "123" is refused with a toast and the dots stay as tapped, so the
        // user can keep adding to it.
        if (pattern.length() < MIN_DOTS) {
            Toast.makeText(this, R.string.lock_pattern_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_LOCK_PATTERN, hash(pattern.toString())).apply();
        setResult(RESULT_OK);
        finish();
    }

    static String hash(String pattern) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, giving 64 characters; the pattern
            // holds only digits, so its bytes are the same in any ASCII-compatible default
            // charset.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pattern.getBytes())) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is an algorithm every Java platform must provide, so this is not expected to
            // be reached.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Edits the picture particle settings held in the "picture_effect" preferences. onCreate loads the
 * three numbers and shows them through updateViews. Tapping a row opens askNumber, whose dialog
 * passes the typed text to an app callback; that callback stores the number in a field here and
 * calls one of the save methods. The pictures row opens the image selector, and its result is
 * stored as newline-separated paths, which updateViews counts.
 */
package com.liveeffectlib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.callbacks.PickerCallbacks;
import app.launcher.callbacks.MultiTypeCallback;
import app.ui.dispatch.DispatchHolder;

/**
 * Settings of the picture particle effect, each a whole number typed in a picker: how many
 * pictures fly (effectValue), their size in dp (selectedValue) and their speed (selectedNumber).
 * Each is saved as it is set, and so are the pictures picked in the picture selector; the live
 * effect (GlLiveWallpaperServices) draws them.
 */
public final class PictureEffectSettingActivity extends AppCompatActivity {
    public int effectValue;
    public int selectedValue;
    public int selectedNumber;
    private SharedPreferences prefs;
    private TextView countText, sizeText, speedText, picturesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting);
        countText = findViewById(R.id.particle_count);
        sizeText = findViewById(R.id.particle_size);
        speedText = findViewById(R.id.particle_speed);
        picturesText = findViewById(R.id.particle_pictures);
        prefs = getSharedPreferences("picture_effect", MODE_PRIVATE);
        // Used until a value is saved: 20 pictures, size 24, speed 5.
        effectValue = prefs.getInt("particle_count", 20);
        selectedValue = prefs.getInt("particle_size", 24);
        selectedNumber = prefs.getInt("particle_speed", 5);
        updateViews();
        // Each row asks for its number; the listeners the code gives store it on this screen.
        DispatchHolder count = new DispatchHolder(this, 0);
        MultiTypeCallback size = new MultiTypeCallback(this, 0);
        PickerCallbacks speed = new PickerCallbacks(this, 0);
        countText.setOnClickListener(v -> askNumber(countText, count::setIntValue));
        sizeText.setOnClickListener(v -> askNumber(sizeText, size::onValueSelected));
        speedText.setOnClickListener(v -> askNumber(speedText, speed::onNumberEntered));
        // Request code 1 with at most 9 pictures; onActivityResult does not check the code, so any
        // OK result that carries "select_result" is taken.
        picturesText.setOnClickListener(v -> startActivityForResult(
                new Intent(this, ImageSelectorActivity.class).putExtra("max_select_count", 9), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick may return no Intent, so null data is treated like an empty result.
        ArrayList<Image> picked = data == null ? null : data.getParcelableArrayListExtra("select_result");
        if (resultCode == RESULT_OK && picked != null) {
            // One path a line.
            prefs.edit().putString("pictures", picked.stream().map(image -> image.path).collect(Collectors.joining("\n"))).apply();
            updateViews();
        }
    }

    /**
     * The dialog's title is the row's current text, and the keyboard allows digits only.
     */
    private void askNumber(TextView row, Predicate<String> listener) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this).setTitle(row.getText()).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        // The Predicate's boolean result is not used; only the side effects on
                        // this screen count.
                        listener.test(input.getText().toString());
                    } catch (NumberFormatException e) {
                        // Empty or too long: the setting stays as it was.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Keeps the new number of pictures. */
    public void updateEffect() {
        // Only saves; the row's text is refreshed by whoever calls updateViews.
        prefs.edit().putInt("particle_count", effectValue).apply();
    }

    /** Keeps the new picture size and shows it. */
    public void applySelection() {
        prefs.edit().putInt("particle_size", selectedValue).apply();
        updateViews();
    }

    public void saveSettings() {
        // Saves selectedNumber as the particle speed.
        prefs.edit().putInt("particle_speed", selectedNumber).apply();
    }

    /**
     * Shows all three numbers and the picture count from the values currently held, so it must run
     * after any field changes to keep the rows up to date.
     */
    public void updateViews() {
        countText.setText(getString(R.string.particle_count, effectValue));
        sizeText.setText(getString(R.string.particle_size, selectedValue));
        speedText.setText(getString(R.string.particle_speed, selectedNumber));
        String pictures = prefs.getString("pictures", "");
        // "".split("\n") returns one empty element, so the isEmpty check is what makes no pictures
        // count as 0 and not 1.
        picturesText.setText(getString(R.string.particle_pictures, pictures.isEmpty() ? 0 : pictures.split("\n").length));
    }
}

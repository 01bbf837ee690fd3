package com.liveeffectlib;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;

/**
 * Settings of the picture particle effect, each a whole number typed in a picker: how many
 * pictures fly (effectValue), their size in dp (selectedValue) and their speed (selectedNumber).
 * Each is saved as it is set.
 */
public final class PictureEffectSettingActivity extends AppCompatActivity {
    public int effectValue;
    public int selectedValue;
    public int selectedNumber;
    private SharedPreferences prefs;
    private TextView countText, sizeText, speedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_effect_setting);
        countText = findViewById(R.id.particle_count);
        sizeText = findViewById(R.id.particle_size);
        speedText = findViewById(R.id.particle_speed);
        prefs = getSharedPreferences("picture_effect", MODE_PRIVATE);
        effectValue = prefs.getInt("particle_count", 20);
        selectedValue = prefs.getInt("particle_size", 24);
        selectedNumber = prefs.getInt("particle_speed", 5);
        updateViews();
    }

    /** Keeps the new number of pictures. */
    public void updateEffect() {
        prefs.edit().putInt("particle_count", effectValue).apply();
    }

    /** Keeps the new picture size and shows it. */
    public void applySelection() {
        prefs.edit().putInt("particle_size", selectedValue).apply();
        updateViews();
    }

    public void saveSettings() {
        prefs.edit().putInt("particle_speed", selectedNumber).apply();
    }

    public void updateViews() {
        countText.setText(getString(R.string.particle_count, effectValue));
        sizeText.setText(getString(R.string.particle_size, selectedValue));
        speedText.setText(getString(R.string.particle_speed, selectedNumber));
    }
}

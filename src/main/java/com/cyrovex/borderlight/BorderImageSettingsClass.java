/*
 * Binds the image settings screen to the "com.cyrovex.borderlight" preferences: each control reads
 * its key when created and writes every change straight back. Picking an image goes through the
 * system content picker under request code 1. onActivityResult copies the result into app storage
 * with ImageCopier and turns the image layer on; a cancel, an empty result or a failed copy turns
 * it off instead.
 */
package com.cyrovex.borderlight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import app.core.main.images.ImageCopier;

import b.b.c.j;

import java.io.IOException;

/**
 * Settings screen for the background image of the border wallpaper: the picked image, the image
 * layer toggle and its visibility and desaturation, locked and unlocked.
 */
public class BorderImageSettingsClass extends j {

    /**
     * Opened in onCreate; onActivityResult and every listener write through it, so it must be set
     * before any of them runs.
     */
    public SharedPreferences prefs;
    public ToggleButton imageToggle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only code 1, the picker started by btn_pick_image, can lead to a copy; any other request
        // code falls through and switches the image off.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        new ImageCopier().copyImage(data.getData(), this);
                        prefs.edit().putBoolean("com.borderlight.magicaledgelite.enableimage",true).apply();
                        // Setting the toggle fires its change listener, which writes the same key
                        // again with the same value.
                        imageToggle.setChecked(true);
                        // Returning here skips the switch-off below, which every other outcome
                        // reaches, an IOException from the copy included.
                        return ;
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // Reached on cancel, on null data or after a failed copy, so the wallpaper is not left
        // told to show an image that was not copied.
        prefs.edit().putBoolean("com.borderlight.magicaledgelite.enableimage",false).apply();
        imageToggle.setChecked(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_image_settings);

        prefs = getSharedPreferences("com.cyrovex.borderlight", Context.MODE_PRIVATE);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.btn_pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        imageToggle = findViewById(R.id.switchImage);
        // Defaults to false: with no stored value the image layer shows as off.
        imageToggle.setChecked(prefs.getBoolean("com.borderlight.magicaledgelite.enableimage", false));
        imageToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("com.borderlight.magicaledgelite.enableimage", isChecked).apply();
            }
        });

        // The four sliders share one binding; only view id and key differ, and locked and unlocked
        // values are kept apart.
        bindSeekBar(R.id.seekBarImageVisibilityLocked, "com.borderlight.magicaledgelite.imagevisibilitylocked");
        bindSeekBar(R.id.seekBarImageVisibilityUnlocked, "com.borderlight.magicaledgelite.imagevisibilityunlocked");
        bindSeekBar(R.id.seekBarImageDesaturationLocked, "com.borderlight.magicaledgelite.imagedesaturationlocked");
        bindSeekBar(R.id.seekBarImageDesaturationUnlocked, "com.borderlight.magicaledgelite.imagedesaturationunlocked");
    }

    /**
     * Shows the stored percentage (50 when unset, as the wallpaper reads it) and writes every
     * change back under the same key.
     */
    public final void bindSeekBar(int seekBarId, final String key) {
        SeekBar seekBar = findViewById(seekBarId);
        // Progress is set before the listener is attached, so opening the screen writes nothing
        // and an unset key stays unset.
        seekBar.setProgress(prefs.getInt(key, 50));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes on every reported step of a drag, not just on release; e.g. dragging from
                // 50 to 53 stores each value the bar reports on the way.
                prefs.edit().putInt(key, progress).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}

/*
 * Settings screen for the notch cut into the border's top edge. Five seek bars and a toggle write
 * straight into the preferences file that BorderWallpaperService reads. A button opens the system
 * live wallpaper chooser preselected to that service. Every change is saved at once, so the
 * wallpaper's preference listener rebuilds its outline while the user drags. The button first
 * checks interstitialAd.a(): if true it calls f() and the chooser opens later from the q()
 * callback, otherwise the chooser opens at once.
 */
package com.cyrovex.borderlight.makeup;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import b.b.c.j;

import app.ads.AdManager;

import c.e.b.a.a.c_2;
import c.e.b.a.a.e_2;
import c.e.b.a.a.l;

import com.cyrovex.borderlight.R;

public class BorderNotchSettingsClass extends j {

    public l interstitialAd;
    public SharedPreferences prefs;
    public RelativeLayout setWallpaperButton;


    @Override
    public void onBackPressed() {

        BackPressHelper.handleBack(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_notch_settings_b);


        RelativeLayout bannerContainer = findViewById(R.id.BannerAdsContainer);
        AdManager.loadNativeAdInto(this, bannerContainer);

        // Create and load interstitial
        interstitialAd = new l(this);
        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.b(new e_2(new e_2.a_2()));

        // Of these callbacks only q() does work: it calls b() again with a fresh e_2, then opens
        // the same chooser as the button's else branch, so the two intent builds should stay
        // alike.
        interstitialAd.c(new c_2() {
            @Override
            public void z() {
            }

            @Override
            public void t(int errorCode) {
            }

            @Override
            public void B() {
            }

            @Override
            public void A() {
            }

            @Override
            public void q() {
                // Load the next ad for future use
                interstitialAd.b(new e_2(new e_2.a_2()));

                // Proceed to live wallpaper setup

                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(BorderNotchSettingsClass.this, BorderWallpaperService.class)
                );
                startActivity(intent);
            }
        });

        setWallpaperButton = findViewById(R.id.btn_set_lwp);
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.a()) {
                    interstitialAd.f();
                } else {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(BorderNotchSettingsClass.this, BorderWallpaperService.class)
                    );
                    startActivity(intent);
                }
            }
        });

        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow takes the same BackPressHelper path as the system back
                // key.
                onBackPressed();
            }
        });


        // Must be set before the bindSeekBar calls, which read it; its file name is the one
        // BorderWallpaperService opens.
        prefs = getSharedPreferences("com.cyrovex.borderlight", MODE_PRIVATE);

        // Values are stored as raw progress; the wallpaper doubles notchwidth and divides
        // notchfullnessbottom by 100.
        bindSeekBar(R.id.seekBarNotchWidth, "com.borderlight.magicaledgelite.notchwidth");
        bindSeekBar(R.id.seekBarNotchHeight, "com.borderlight.magicaledgelite.notchheight");
        bindSeekBar(R.id.seekBarNotchRadiusTop, "com.borderlight.magicaledgelite.notchradiustop");
        bindSeekBar(R.id.seekBarNotchRadiusBottom, "com.borderlight.magicaledgelite.notchradiusbottom");
        bindSeekBar(R.id.seekBarNotchFullness, "com.borderlight.magicaledgelite.notchfullnessbottom");

        ToggleButton toggle = findViewById(R.id.switchNotch);
        // False by default, matching buildBorderPath, and set before the listener exists so
        // loading doesn't write the value back.
        toggle.setChecked(prefs.getBoolean("com.borderlight.magicaledgelite.enablenotch", false));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("com.borderlight.magicaledgelite.enablenotch", isChecked).apply();
            }
        });
    }


    /**
     * Shows the stored int for key (0 if absent) and saves each later progress change under it.
     * The progress is set before the listener is attached, so loading triggers no save.
     */
    public final void bindSeekBar(int seekBarId, final String key) {
        SeekBar seekBar = findViewById(seekBarId);
        int savedValue = prefs.getInt(key, 0);
        seekBar.setProgress(savedValue);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every drag step, not only when the touch ends, so each step reaches the
                // wallpaper's listener.
                prefs.edit().putInt(key, progress).apply();
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }
}

/*
 * Screen for editing a name string, its size, its font and an on/off switch. Each value is written
 * to the preferences file as soon as it changes. onCreate fills the views from stored values
 * before attaching listeners, so that initial fill writes nothing back. The set-wallpaper button
 * either calls f() on interstitialAd, leaving navigation to the q() callback registered once in
 * onCreate, or opens the live-wallpaper picker for BorderWallpaperService directly.
 */
package com.cyrovex.borderlight;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import b.b.c.j;

import app.ads.AdManager;
import app.main.AssetGridAdapter;
import c.e.b.a.a.c_2;
import c.e.b.a.a.e_2;
import c.e.b.a.a.l;

import com.cyrovex.borderlight.makeup.BorderWallpaperService;

public class BorderNameSettingClass extends j {

    /**
     * name and nameSize are loaded from preferences in onCreate; fontPath stays empty until a font
     * cell is tapped.
     */
    public String name;
    public  String fontPath = "";
    /**
     * textSize is the size applied to nameEdit: it starts at 3 and moves with each seekbar step,
     * while lastProgress holds the previous progress and starts at 0.
     */
    public int nameSize, textSize=3;
    public SharedPreferences prefs;
    public EditText nameEdit;
    public SeekBar textSizeSeekBar;
    public GridView fontGridView;
    public RelativeLayout btnSetLwp;

    public l interstitialAd;
    public int lastProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_name_setting);

        AdManager.loadNativeAdInto(this, findViewById(R.id.BannerAdsContainer));
        interstitialAd = new l(this);
        interstitialAd.d("YOUR_AD_UNIT_ID");
        e_2 adRequest = new e_2(new e_2.a_2());
        interstitialAd.b(adRequest);
        // Registered once here. q() passes a new e_2 to b() on the same object and then opens the
        // wallpaper picker; the other four callbacks do nothing.
        interstitialAd.c(new c_2() {
            @Override
            public void q() {
                e_2 adRequest = new e_2(new e_2.a_2());
                interstitialAd.b(adRequest);
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(BorderNameSettingClass.this, BorderWallpaperService.class));
                startActivity(intent);
            }

            @Override
            public void A() {
            }

            @Override
            public void B() {
            }

            @Override
            public void t(int i) {
            }

            @Override
            public void z() {
            }
        });

        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every read and write on this screen goes through this one private file, and apply()
        // commits the edits asynchronously.
        prefs = getSharedPreferences("com.cyrovex.borderlight", Context.MODE_PRIVATE);

        nameEdit = findViewById(R.id.et_name);
        textSizeSeekBar = findViewById(R.id.seekBarTextSize);
        fontGridView = findViewById(R.id.font_gridview);

        // Size is stored at ten times the seekbar progress. The default 80 shows as progress 8,
        // and progress 8 is saved back as 80.
        nameSize = prefs.getInt("com.borderlight.magicaledgelite.namesize", 80);
        name = prefs.getString("com.borderlight.magicaledgelite.name", "Border Light");
        // Font type is 1-based, so the default 1 selects adapter.assetPaths[0].
        int fontType = prefs.getInt("com.borderlight.magicaledgelite.fonttype", 1);

        nameEdit.setText(name);
        textSizeSeekBar.setProgress(nameSize / 10);
        final AssetGridAdapter adapter = new AssetGridAdapter(this, getResources().getStringArray(R.array.fonts_array));
        fontGridView.setAdapter(adapter);
        nameEdit.setTypeface(Typeface.createFromAsset(getAssets(), adapter.assetPaths[fontType - 1]));
        ToggleButton btnName = findViewById(R.id.switchName);
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // trigger a write.
        btnName.setChecked(prefs.getBoolean("com.borderlight.magicaledgelite.enablename", false));
        btnName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean("com.borderlight.magicaledgelite.enablename", isChecked).apply();
            }
        });
        btnSetLwp = findViewById(R.id.btn_set_lwp);
        btnSetLwp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When a() is true, only f() is called here; the picker then opens from the q()
                // callback registered above.
                if (interstitialAd.a()) {
                    interstitialAd.f();
                } else {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(BorderNameSettingClass.this, BorderWallpaperService.class));
                    startActivity(intent);
                }

            }
        });
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
                // textSize moves by the change in progress, so it tracks 3 plus the latest
                // progress. With lastProgress at its initial 0, a move to 9 gives 3 + 9 = 12 sp.
                // The stored value comes from progress alone.
                textSize += progress - lastProgress;
                lastProgress = progress;
                nameEdit.setTextSize(textSize);
                prefs.edit().putInt("com.borderlight.magicaledgelite.namesize", progress * 10).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes on every keystroke. The setText in onCreate ran before this watcher was
                // added, so loading the stored name writes nothing.
                prefs.edit().putString("com.borderlight.magicaledgelite.name", s.toString()).apply();
            }
        });
        fontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position is stored plus one to match the 1-based value read in onCreate. The
                // current text is read, the typeface is loaded from the asset path, the same text
                // is set again and the view is invalidated to redraw.
                prefs.edit().putInt("com.borderlight.magicaledgelite.fonttype", position + 1).apply();
                fontPath = adapter.assetPaths[position];
                Editable text = nameEdit.getText();
                nameEdit.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
                nameEdit.setText(text);
                nameEdit.invalidate();
            }
        });


    }
}

/*
 * Runs a settings screen for a border effect: six color swatches and five sliders show values
 * loaded from the private preferences file "com.cyrovex.borderlight", and every change is written
 * back to that file at once. The preferences object and the six borderColor fields are filled in
 * onCreate, and every click and slider listener reads or updates them after that. Each swatch
 * opens a color dialog, and confirming it updates the stored key, the swatch and the field
 * together. A separate button opens the system live-wallpaper screen for BorderWallpaperService,
 * either at once or from the callback registered on adInterstitial.
 */
package com.cyrovex.borderlight.makeup;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertController;

import app.ads.AdManager;

import b.b.c.j;

import c.e.b.a.a.e_2;
import c.e.b.a.a.l;

import com.cyrovex.borderlight.R;


/**
 * All fields are assigned in onCreate, so the listeners below assume onCreate has finished before
 * any click or slider event arrives.
 */
public class BorderMainSettingsClass extends j {

    /**
     * Each swatch shows its matching borderColor value as a plain background color and opens that
     * color's dialog when tapped.
     */
    public ImageView colorSwatch1;
    public ImageView colorSwatch2;
    public ImageView colorSwatch3;
    public ImageView colorSwatch4;
    public ImageView colorSwatch5;
    public ImageView colorSwatch6;
    public RelativeLayout setLwpButton;
    /**
     * Stays null until onCreate assigns it, so bindSeekBar and every listener that writes a color
     * depend on that assignment running first.
     */
    public SharedPreferences prefs;
    /**
     * These mirror the stored colors so each dialog opens on the last confirmed value, not the
     * value that was stored when the screen opened.
     */
    public int borderColor1;
    public int borderColor2;
    public int borderColor3;
    public int borderColor4;
    public int borderColor5;
    public int borderColor6;
    /**
     * Replaced by each call to loadAd, so the set-wallpaper button always works with the most
     * recently created object.
     */
    public l adInterstitial;

    /**
     * Both the system back action and the on-screen back icon reach BackPressHelper.handleBack
     * through this override.
     */
    @Override
    public void onBackPressed() {
        BackPressHelper.handleBack(this);
    }

    /**
     * Builds a new l for this screen, passes it the unit string through d, and calls b with an e_2
     * made from a fresh e_2.a_2 builder.
     */
    public void loadAd() {
        adInterstitial = new l(this);
        adInterstitial.d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        e_2.a_2 adRequestBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(adRequestBuilder);
        adInterstitial.b(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // This must come before every findViewById below, or those lookups would return null.
        setContentView(R.layout.room_border_settings);


        // Called before any listener is set, so adInterstitial is non-null by the time the
        // set-wallpaper click dereferences it.
        loadAd();



        // Passes the banner_layout view to AdManager, which fills it.
        AdManager.loadNativeAdInto(this, findViewById(R.id.banner_layout));

        // Sends the back icon through onBackPressed, so it and the system back action follow the
        // same path.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });






        prefs = getSharedPreferences("com.cyrovex.borderlight", Context.MODE_PRIVATE);

        // A missing key falls back to the given default, so on first run the swatches show blue,
        // red, green, magenta, navy and yellow.
        borderColor1 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor1", Color.BLUE);
        borderColor2 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor2", Color.RED);
        borderColor3 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor3", Color.GREEN);
        // For a #RRGGBB string, Color.parseColor adds a full alpha byte, so "#FF00FF" becomes
        // 0xFFFF00FF.
        borderColor4 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor4", Color.parseColor("#FF00FF"));
        borderColor5 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor5", Color.parseColor("#000080"));
        borderColor6 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor6", Color.parseColor("#FFFF00"));



        colorSwatch1 = findViewById(R.id.color_1);
        colorSwatch2 = findViewById(R.id.color_2);
        colorSwatch3 = findViewById(R.id.color_3);
        colorSwatch4 = findViewById(R.id.color_4);
        colorSwatch5 = findViewById(R.id.color_5);
        colorSwatch6 = findViewById(R.id.color_6);

        // The swatches are colored only after the values are loaded, so each one starts with the
        // stored color or its default.
        colorSwatch1.setBackgroundColor(borderColor1);
        colorSwatch2.setBackgroundColor(borderColor2);
        colorSwatch3.setBackgroundColor(borderColor3);
        colorSwatch4.setBackgroundColor(borderColor4);
        colorSwatch5.setBackgroundColor(borderColor5);
        colorSwatch6.setBackgroundColor(borderColor6);



        // The six swatch handlers differ only in the preference key, the field and the swatch they
        // touch, so a change to one flow usually has to be repeated in all six.
        colorSwatch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new builder is made on each tap, so nothing carries over between openings
                // except what was saved into borderColor1.
                c.d.a.g.c_2 colorPickerDialogBuilder = new c.d.a.g.c_2(BorderMainSettingsClass.this);


                // dialog title
                colorPickerDialogBuilder.a.a.d = "Choose color";


                // borderColor1 is read at tap time, so a color confirmed earlier becomes the
                // starting color the next time the dialog opens.
                colorPickerDialogBuilder.e(borderColor1);
                colorPickerDialogBuilder.f(1);

                // Applied to the builder's c field before the dialog is created.
                colorPickerDialogBuilder.c.setDensity(12);



                // The listener added to c.B has an empty body, so this event changes nothing while
                // a color is being adjusted.
                colorPickerDialogBuilder.c.B.add(new c.d.a.e_2() {
                    @Override
                    public void a(int i) {
                    }
                });

                // Wraps the builder together with the callback, and that callback writes the
                // result only when the ok button fires.
                c.d.a.g.b_2 okListener = new c.d.a.g.b_2(colorPickerDialogBuilder, new c.d.a.g.a_2() {
                    @Override
                    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        // The chosen color is saved, then shown on the swatch, then stored in the
                        // field, so the preferences, the screen and the next dialog all agree.
                        prefs.edit().putInt("com.borderlight.magicaledgelite.bordercolor1",selectedColor).apply();
                        colorSwatch1.setBackgroundColor(selectedColor);
                        borderColor1=selectedColor;

                    }
                });

                // positive and negative buttons of the dialog
                AlertController.b_2 dialogParams = colorPickerDialogBuilder.a.a;
                // Only the ok text is paired with okListener, and the cancel listener is empty, so
                // dismissing the dialog leaves the stored color unchanged.
                dialogParams.f = "ok";
                dialogParams.g = okListener;
                dialogParams.h = "cancel";
                dialogParams.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };

                // a() creates the dialog from the settings assigned above, so every assignment has
                // to happen before this call.
                colorPickerDialogBuilder.a().show();
            }
        });


        // Same flow as the first swatch, bound to the bordercolor2 key, borderColor2 and
        // colorSwatch2.
        colorSwatch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c.d.a.g.c_2 colorPickerDialogBuilder = new c.d.a.g.c_2(BorderMainSettingsClass.this);


                // dialog title
                colorPickerDialogBuilder.a.a.d = "Choose color";


                colorPickerDialogBuilder.e(borderColor2);
                colorPickerDialogBuilder.f(1);

                colorPickerDialogBuilder.c.setDensity(12);



                colorPickerDialogBuilder.c.B.add(new c.d.a.e_2() {
                    @Override
                    public void a(int i) {
                    }
                });

                c.d.a.g.b_2 okListener = new c.d.a.g.b_2(colorPickerDialogBuilder, new c.d.a.g.a_2() {
                    @Override
                    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        prefs.edit().putInt("com.borderlight.magicaledgelite.bordercolor2",selectedColor).apply();
                        colorSwatch2.setBackgroundColor(selectedColor);
                        borderColor2=selectedColor;

                    }
                });

                // positive and negative buttons of the dialog
                AlertController.b_2 dialogParams = colorPickerDialogBuilder.a.a;
                dialogParams.f = "ok";
                dialogParams.g = okListener;
                dialogParams.h = "cancel";
                dialogParams.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };

                colorPickerDialogBuilder.a().show();
            }
        });


        // Same flow as the first swatch, bound to the bordercolor3 key, borderColor3 and
        // colorSwatch3.
        colorSwatch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c.d.a.g.c_2 colorPickerDialogBuilder = new c.d.a.g.c_2(BorderMainSettingsClass.this);


                // dialog title
                colorPickerDialogBuilder.a.a.d = "Choose color";


                colorPickerDialogBuilder.e(borderColor3);
                colorPickerDialogBuilder.f(1);

                colorPickerDialogBuilder.c.setDensity(12);



                colorPickerDialogBuilder.c.B.add(new c.d.a.e_2() {
                    @Override
                    public void a(int i) {
                    }
                });

                c.d.a.g.b_2 okListener = new c.d.a.g.b_2(colorPickerDialogBuilder, new c.d.a.g.a_2() {
                    @Override
                    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        prefs.edit().putInt("com.borderlight.magicaledgelite.bordercolor3",selectedColor).apply();
                        colorSwatch3.setBackgroundColor(selectedColor);
                        borderColor3=selectedColor;

                    }
                });

                // positive and negative buttons of the dialog
                AlertController.b_2 dialogParams = colorPickerDialogBuilder.a.a;
                dialogParams.f = "ok";
                dialogParams.g = okListener;
                dialogParams.h = "cancel";
                dialogParams.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };

                colorPickerDialogBuilder.a().show();
            }
        });

        // Same flow as the first swatch, bound to the bordercolor4 key, borderColor4 and
        // colorSwatch4.
        colorSwatch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c.d.a.g.c_2 colorPickerDialogBuilder = new c.d.a.g.c_2(BorderMainSettingsClass.this);


                // dialog title
                colorPickerDialogBuilder.a.a.d = "Choose color";


                colorPickerDialogBuilder.e(borderColor4);
                colorPickerDialogBuilder.f(1);

                colorPickerDialogBuilder.c.setDensity(12);



                colorPickerDialogBuilder.c.B.add(new c.d.a.e_2() {
                    @Override
                    public void a(int i) {
                    }
                });

                c.d.a.g.b_2 okListener = new c.d.a.g.b_2(colorPickerDialogBuilder, new c.d.a.g.a_2() {
                    @Override
                    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        prefs.edit().putInt("com.borderlight.magicaledgelite.bordercolor4",selectedColor).apply();
                        colorSwatch4.setBackgroundColor(selectedColor);
                        borderColor4=selectedColor;

                    }
                });

                // positive and negative buttons of the dialog
                AlertController.b_2 dialogParams = colorPickerDialogBuilder.a.a;
                dialogParams.f = "ok";
                dialogParams.g = okListener;
                dialogParams.h = "cancel";
                dialogParams.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };

                colorPickerDialogBuilder.a().show();
            }
        });

        // Same flow as the first swatch, bound to the bordercolor5 key, borderColor5 and
        // colorSwatch5.
        colorSwatch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c.d.a.g.c_2 colorPickerDialogBuilder = new c.d.a.g.c_2(BorderMainSettingsClass.this);


                // dialog title
                colorPickerDialogBuilder.a.a.d = "Choose color";


                colorPickerDialogBuilder.e(borderColor5);
                colorPickerDialogBuilder.f(1);

                colorPickerDialogBuilder.c.setDensity(12);



                colorPickerDialogBuilder.c.B.add(new c.d.a.e_2() {
                    @Override
                    public void a(int i) {
                    }
                });

                c.d.a.g.b_2 okListener = new c.d.a.g.b_2(colorPickerDialogBuilder, new c.d.a.g.a_2() {
                    @Override
                    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        prefs.edit().putInt("com.borderlight.magicaledgelite.bordercolor5",selectedColor).apply();
                        colorSwatch5.setBackgroundColor(selectedColor);
                        borderColor5=selectedColor;

                    }
                });

                // positive and negative buttons of the dialog
                AlertController.b_2 dialogParams = colorPickerDialogBuilder.a.a;
                dialogParams.f = "ok";
                dialogParams.g = okListener;
                dialogParams.h = "cancel";
                dialogParams.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };

                colorPickerDialogBuilder.a().show();
            }
        });

        // Same flow as the first swatch, bound to the bordercolor6 key, borderColor6 and
        // colorSwatch6.
        colorSwatch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c.d.a.g.c_2 colorPickerDialogBuilder = new c.d.a.g.c_2(BorderMainSettingsClass.this);


                // dialog title
                colorPickerDialogBuilder.a.a.d = "Choose color";


                colorPickerDialogBuilder.e(borderColor6);
                colorPickerDialogBuilder.f(1);

                colorPickerDialogBuilder.c.setDensity(12);



                colorPickerDialogBuilder.c.B.add(new c.d.a.e_2() {
                    @Override
                    public void a(int i) {
                    }
                });

                c.d.a.g.b_2 okListener = new c.d.a.g.b_2(colorPickerDialogBuilder, new c.d.a.g.a_2() {
                    @Override
                    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        prefs.edit().putInt("com.borderlight.magicaledgelite.bordercolor6",selectedColor).apply();
                        colorSwatch6.setBackgroundColor(selectedColor);
                        borderColor6=selectedColor;

                    }
                });

                // positive and negative buttons of the dialog
                AlertController.b_2 dialogParams = colorPickerDialogBuilder.a.a;
                dialogParams.f = "ok";
                dialogParams.g = okListener;
                dialogParams.h = "cancel";
                dialogParams.i = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                };

                colorPickerDialogBuilder.a().show();
            }
        });


        // Each slider is tied to one preference key, and these calls depend on prefs having been
        // assigned above.
        bindSeekBar(R.id.seekBarSpeed, "com.borderlight.magicaledgelite.cyclespeed");
        bindSeekBar(R.id.seekBarBorderSize, "com.borderlight.magicaledgelite.bordersize");
        bindSeekBar(R.id.seekBarBorderSizeLockscreen, "com.borderlight.magicaledgelite.bordersizelockscreen");

        bindSeekBar(R.id.seekBarRadiusBottom, "com.borderlight.magicaledgelite.radiusbottom");
        bindSeekBar(R.id.seekBarRadiusTop, "com.borderlight.magicaledgelite.radiustop");


        setLwpButton = findViewById(R.id.btn_set_lwp);

        // Both branches open the same live-wallpaper intent, and the only difference is whether
        // the launch happens at once or inside the q callback.
        setLwpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a() returns false, the wallpaper screen opens at once, so the button still
                // works in that case.
                if (adInterstitial.a()) {
                    // The launch sits inside q, so in this branch it happens only when that
                    // callback is invoked.
                    adInterstitial.c(new c.e.b.a.a.c_2() {
                        @Override
                        public void q() {
                            // Replaces adInterstitial before the intent starts, so the next tap
                            // checks a new object rather than the one already used.
                            loadAd();
                            // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT
                            // asks the system to show its preview screen for the named wallpaper
                            // service.
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(BorderMainSettingsClass.this, BorderWallpaperService.class)
                            );
                            startActivity(intent);
                        }
                    });

                    // f is called only after the callback is registered, so q is already in place
                    // when f runs.
                    adInterstitial.f();

                }else {

                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(BorderMainSettingsClass.this, BorderWallpaperService.class)
                    );
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Sets a slider to its stored value and then writes every later change back under the same
     * key; key is captured by the listener, so each slider keeps its own key.
     */
    public final void bindSeekBar(int seekBarLayoutId, String key)
    {
        SeekBar seekBar = findViewById(seekBarLayoutId);
        // The stored value is applied before the listener is attached, so loading does not trigger
        // a write; a missing key starts the slider at 0.
        seekBar.setProgress(prefs.getInt(key, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // fromUser is ignored, so changes made in code are saved too, and a drag from 0 to 50
            // can queue many separate apply calls.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putInt(key, progress)
                        .apply();
            }

            // The touch start and stop events need no handling because each progress step is
            // already saved.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }



}

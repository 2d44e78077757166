/*
 * Home screen with five image buttons: four open BorderMainSettingsClass,
 * BorderNotchSettingsClass, BorderImageSettingsClass and BorderNameSettingClass, and the fifth
 * opens the system live-wallpaper picker on BorderWallpaperService. Every button follows one
 * pattern on the shared interstitialAd field. When interstitialAd.a() returns true, a c_2 listener
 * is registered with c() and f() is called, and the navigation runs later from that listener's q()
 * callback. Otherwise the navigation happens at once.
 */
package com.cyrovex.borderlight;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import b.b.c.j;

import app.ads.AdManager;
import c.e.b.a.a.c_2;
import c.e.b.a.a.e_2;
import c.e.b.a.a.l;

import com.cyrovex.borderlight.makeup.BorderMainSettingsClass;
import com.cyrovex.borderlight.makeup.BorderNotchSettingsClass;
import com.cyrovex.borderlight.makeup.BorderWallpaperService;

public class BorderMain_Class extends j {

    /**
     * Each button is looked up once in onCreate, after setContentView has inflated the layout that
     * holds it.
     */
    public ImageView btnBgSetting, btnBorderSetting, btnNotchSetting, btnNameSetting, btnSetLwp;
    public l interstitialAd;

    /**
     * Replaces interstitialAd with a new l bound to this activity, sets its unit id with d() and
     * passes a freshly built e_2 to b(). The new object has had no c() call, which is why every
     * click handler registers its own listener before calling f().
     */
    public void loadInterstitialAd() {

        interstitialAd = new l(this);
        interstitialAd.d("YOUR_AD_UNIT_ID");
        e_2 adRequest = new e_2(new e_2.a_2());
        interstitialAd.b(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before loadNativeAdInto and the findViewById calls, which
        // look up views inside it.
        setContentView(R.layout.room_home);
        // Runs before any click listener exists, so interstitialAd is never null when a button is
        // tapped.
        loadInterstitialAd();
        // Two separate containers each get their own load call.
        AdManager.loadNativeAdInto(this, findViewById(R.id.banner_layout));
        AdManager.loadNativeAdInto(this, findViewById(R.id.BannerAdsContainer));


        btnBorderSetting = findViewById(R.id.btn_border_setting);
        btnBorderSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a() is true the navigation is deferred. The listener is attached before f()
                // so that q() is in place, and q() calls loadInterstitialAd() first, giving the
                // next tap a new object, then starts BorderMainSettingsClass.
                if (interstitialAd.a()) {
                    interstitialAd.c(new c_2() {
                        @Override
                        public void q() {
                            loadInterstitialAd();
                            startActivity(new Intent(BorderMain_Class.this, BorderMainSettingsClass.class));
                        }
                    });
                    interstitialAd.f();
                } else {
                    // With a() false the screen opens immediately and interstitialAd is left
                    // unchanged, so the same object is checked again on the next tap.
                    startActivity(new Intent(BorderMain_Class.this, BorderMainSettingsClass.class));
                }
            }
        });
        btnNotchSetting = findViewById(R.id.btn_notch_setting);
        btnNotchSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same deferred-or-immediate pattern, here targeting BorderNotchSettingsClass.
                if (interstitialAd.a()) {
                    interstitialAd.c(new c_2() {
                        @Override
                        public void q() {
                            loadInterstitialAd();
                            startActivity(new Intent(BorderMain_Class.this, BorderNotchSettingsClass.class));
                        }
                    });
                    interstitialAd.f();
                } else {
                    startActivity(new Intent(BorderMain_Class.this, BorderNotchSettingsClass.class));
                }
            }
        });
        btnBgSetting = findViewById(R.id.btn_bg_setting);
        btnBgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, targeting BorderImageSettingsClass.
                if (interstitialAd.a()) {
                    interstitialAd.c(new c_2() {
                        @Override
                        public void q() {
                            loadInterstitialAd();
                            startActivity(new Intent(BorderMain_Class.this, BorderImageSettingsClass.class));
                        }
                    });
                    interstitialAd.f();
                } else {
                    startActivity(new Intent(BorderMain_Class.this, BorderImageSettingsClass.class));
                }
            }
        });
        btnNameSetting = findViewById(R.id.btn_name_setting);
        btnNameSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, targeting BorderNameSettingClass.
                if (interstitialAd.a()) {
                    interstitialAd.c(new c_2() {
                        @Override
                        public void q() {
                            loadInterstitialAd();
                            startActivity(new Intent(BorderMain_Class.this, BorderNameSettingClass.class));
                        }
                    });
                    interstitialAd.f();
                } else {
                    startActivity(new Intent(BorderMain_Class.this, BorderNameSettingClass.class));
                }

            }
        });
        btnSetLwp = findViewById(R.id.btn_set_lwp);
        btnSetLwp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT asks the system
                // picker to preview this app's BorderWallpaperService. The intent is built
                // identically in q() and in the immediate branch.
                if (interstitialAd.a()) {

                    interstitialAd.c(new c_2() {
                        @Override
                        public void q() {
                            loadInterstitialAd();

                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(BorderMain_Class.this, BorderWallpaperService.class));
                            startActivity(intent);


                        }
                    });
                    interstitialAd.f();

                } else {

                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(BorderMain_Class.this, BorderWallpaperService.class));
                    startActivity(intent);

                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Start screen that fills two ad containers, asks for storage and camera permissions, and wires
 * buttons for the home screen, a store developer page, rating and sharing. The Start button opens
 * BorderMain_Class at once, or calls f() on mInterstitialAd and leaves the opening to the q()
 * callback registered once in onCreate. Extras on the launching intent can open a rating page or a
 * given URL on top. Back jumps to ExitPage instead.
 */
package com.cyrovex.borderlight;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import b.b.c.j;

import app.ads.AdManager;
import c.e.b.a.a.c_2;
import c.e.b.a.a.e_2;
import c.e.b.a.a.l;

import com.cyrovex.borderlight.makeup.ExitPage;

import java.util.ArrayList;

public class Border_First_Start_Class extends j {

    public ImageView btnStart, btnPlayStore, btnRateApp, btnShareApp;
    public l mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_main_first_start_activity);
        AdManager.loadNativeAdInto(this, findViewById(R.id.native_ad_container));
        AdManager.loadNativeAdInto(this, findViewById(R.id.banner));

        this.mInterstitialAd = new l(this);
        this.mInterstitialAd.d("YOUR_AD_UNIT_ID");
        e_2 adRequest = new e_2(new e_2.a_2());
        this.mInterstitialAd.b(adRequest);

        // q() passes a new e_2 to b() on the same object before starting BorderMain_Class; A, B, t
        // and z are left empty.
        this.mInterstitialAd.c(new c_2() {
            @Override
            public void q() {
                e_2 adRequest = new e_2(new e_2.a_2());
                mInterstitialAd.b(adRequest);
                startActivity(new Intent(Border_First_Start_Class.this, BorderMain_Class.class));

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


        // On API 23 and above, if any of the three permissions is missing, all three are requested
        // together under request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            String[] permissions = new String[3];
            permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
            permissions[1] = "android.permission.CAMERA";
            permissions[2] = "android.permission.WRITE_EXTERNAL_STORAGE";
            ActivityCompat.requestPermissions(this, permissions, 10);
        }
        // Independent of the block above and of API level, write and camera are checked again, and
        // only the missing ones are requested under code 2, in that order. With both granted the
        // list is empty and nothing is sent.
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        final ArrayList<String> missingPermissions = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.CAMERA");
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 2);
        }
        this.btnStart = findViewById(R.id.btn_startv);
        this.btnPlayStore = findViewById(R.id.btn_startv1);
        this.btnPlayStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));

            }
        });
        this.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a() is false the home screen opens directly; otherwise navigation waits for
                // the q() callback.
                if (mInterstitialAd.a())
                    mInterstitialAd.f();
                else {
                    startActivity(new Intent(Border_First_Start_Class.this, BorderMain_Class.class));
                }

            }
        });
        this.btnRateApp = findViewById(R.id.rateapp);
        this.btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = Border_First_Start_Class.this;
                try {
                    // If no activity handles the market: scheme, ActivityNotFoundException is
                    // caught and a short toast is shown instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.btnShareApp = findViewById(R.id.shareapp);
        this.btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = Border_First_Start_Class.this;
                String packageName = activity.getPackageName();
                try {
                    // Plain-text share through a chooser, with the store link built from this
                    // app's package name. Any exception is caught and nothing is shown.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Borderlight");
                    intent.putExtra(Intent.EXTRA_TEXT, "\nI have found one amazing Mobile Live Wallpaper and boarder app with unique features. Try this https://play.google.com/store/apps/details?id=" + packageName);
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                }
            }
        });
        // Extras are read after all buttons are set up. activityToBeOpened selects an action and
        // is logged, as null when absent.
        if (getIntent().getExtras() != null) {
            String activityToBeOpened = getIntent().getExtras().getString("activityToBeOpened", null);
            Log.d("ACTIVITYQUOTES ID", ">>> activityToBeOpened::" + activityToBeOpened);
            if (activityToBeOpened != null) {
                // RateUs opens this package's store details page through an http URL rather than
                // the market: scheme used by the rate button.
                if (activityToBeOpened.equals("RateUs")) {
                    Context applicationContext = getApplicationContext();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.getPackageName())));
                }
                // ClickBanner opens the URL from the rediectto extra, and nothing happens if that
                // extra is missing. Any other activityToBeOpened value is ignored.
                if (activityToBeOpened.equals("ClickBanner")) {
                    String redirectUrl = getIntent().getExtras().getString("rediectto", null);
                    if (redirectUrl != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back leaves this activity in place under
        // ExitPage instead of finishing it.
        startActivity(new Intent(Border_First_Start_Class.this, ExitPage.class));
    }
}

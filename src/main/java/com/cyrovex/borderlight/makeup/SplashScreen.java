package com.cyrovex.borderlight.makeup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import b.b.c.j;

import app.ads.AdManager;

import com.cyrovex.borderlight.Border_First_Start_Class;
import com.cyrovex.borderlight.R;

public class SplashScreen extends j {
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomsplash_activity);
        // The timer below does not wait for this call to finish.
        AdManager.showAdOrFallback(this);

        // After 1.5 s opens the first-start screen and finishes this one, so Back does not return
        // to the splash.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(SplashScreen.this, Border_First_Start_Class.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        // Leaving before the delay ends drops the pending start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

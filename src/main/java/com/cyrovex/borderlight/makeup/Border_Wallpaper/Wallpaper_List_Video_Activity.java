/*
 * Shows a grid of six colour entries behind a short loading spinner. onCreate stores the screen
 * size in the "dim" file, sets "isDone" in "consentpreff", runs the AdManager calls and wires the
 * back button. It then fills the lists with getAll() and posts two delayed tasks on the main
 * thread: the adapter is attached after one second and the spinner is dismissed after two.
 * activeInstance exposes the most recently created instance.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.ads.AdManager;
import app.lighting.edge.wallpaper.thumbs.ColorAdapter;

import com.cyrovex.borderlight.BorderMain_Class;
import com.cyrovex.borderlight.R;

import java.util.ArrayList;

public class Wallpaper_List_Video_Activity extends Activity{

    public GridView videoGrid;
   public ArrayList<String> colorLabels;
    public ArrayList<String> colorNames;
    public ColorAdapter adapter;
    public ImageView backButton;
    public ProgressDialog loadingDialog;
    /**
     * Set in onCreate and never cleared in this class, so it can still point at an instance after
     * that instance finishes.
     */
    public static Activity activeInstance = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // commit() writes synchronously, so both sizes are saved before the layout is set. For
        // example, a 1080x1920 display stores width 1080 and height 1920.
        SharedPreferences.Editor editor = getSharedPreferences("dim", Context.MODE_PRIVATE).edit();
        editor.putInt("width", metrics.widthPixels);
        editor.putInt("height", metrics.heightPixels);
        editor.commit();
        setContentView(R.layout.room_list_video);


        SharedPreferences.Editor consentEditor = getSharedPreferences("consentpreff",
                Context.MODE_PRIVATE).edit();
        consentEditor.putBoolean("isDone", true);
        consentEditor.apply();


        AdManager.showAdOrFallback(this);
        AdManager.showInterstitial(this);
        AdManager.loadNativeAdInto(this, findViewById(R.id.BannerAdsContainer));


        videoGrid = findViewById(R.id.listvideo);


        backButton = findViewById(R.id.back1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Not cancellable by the user, so it stays up until the second delayed task dismisses it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.setMax(100);
        loadingDialog.show();

        // Must run before the first delayed task, which hands colorNames to the adapter.
        getAll();

        // Both delays count from now, so the grid fills at about 1 s and the spinner closes at
        // about 2 s.
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter = new ColorAdapter(Wallpaper_List_Video_Activity.this, colorNames);
                videoGrid.setAdapter(adapter);
            }
        }, 1000);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 2000);


    }


    /**
     * Builds fresh lists on each call, each holding "color1" to "color6" in order. Only colorNames
     * reaches ColorAdapter.
     */
    @Keep
    private void getAll() {

        colorNames = new ArrayList<String>();
        colorLabels = new ArrayList<String>();
        colorLabels.add("color1");
        colorLabels.add("color2");
        colorLabels.add("color3");
        colorLabels.add("color4");
        colorLabels.add("color5");
        colorLabels.add("color6");


        colorNames.add("color1");
        colorNames.add("color2");
        colorNames.add("color3");
        colorNames.add("color4");
        colorNames.add("color5");
        colorNames.add("color6");



    }

    /**
     * After the default back handling, starts BorderMain_Class with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes activities above an existing instance of it in the task, and then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Wallpaper_List_Video_Activity.this, BorderMain_Class.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

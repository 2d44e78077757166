package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.wallpaper.thumbs.ThumbnailAdapter2;

import com.cyrovex.borderlight.R;

import java.io.IOException;

public class SettingActivity_notch extends Activity {

    public GridView videoGrid;
    public String[] thumbNames;
    public SharedPreferences prefs;
    public ImageView backButton;


    public final void saveColor(int Flag, int code) {

        Log.d("if_you_need_color", String.valueOf(code));
        if (Flag == 1) {
            prefs.edit().putInt(getPackageName() + ".color.1", code).apply();
        } else if (Flag == 2) {
            prefs.edit().putInt(getPackageName() + ".color.2", code).apply();
        } else if (Flag == 3) {
            prefs.edit().putInt(getPackageName() + ".color.3", code).apply();
        } else {
            if (Flag != 4) return;
            prefs.edit().putInt(getPackageName() + ".color.4", code).apply();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_setting);

        videoGrid = (GridView) findViewById(R.id.listvideo1);
        try {
            thumbNames = getAssets().list("thumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoGrid.setAdapter(new ThumbnailAdapter2(SettingActivity_notch.this, thumbNames));


        prefs = this.getSharedPreferences(getPackageName(), 0);

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}

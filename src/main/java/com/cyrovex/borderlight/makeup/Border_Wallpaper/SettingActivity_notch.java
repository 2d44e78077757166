/*
 * Same screen as SettingActivity, but it lists the "thumb" asset folder and feeds
 * ThumbnailAdapter2. Wallpaper_Start_Activity opens it from its notch button after setting
 * "<package>.enablenotch". Preferences are opened after the grid is filled, so saveColor needs
 * onCreate to have completed.
 */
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


    /**
     * Writes color under "<package>.color.1" through "<package>.color.4" by index, and indexes
     * outside 1 to 4 return without writing. For example, index 2 stores the int under
     * "<package>.color.2", and index 0 does nothing.
     */
    public final void saveColor(int index, int color) {

        Log.d("if_you_need_color", String.valueOf(color));
        if (index == 1) {
            prefs.edit().putInt(getPackageName() + ".color.1", color).apply();
        } else if (index == 2) {
            prefs.edit().putInt(getPackageName() + ".color.2", color).apply();
        } else if (index == 3) {
            prefs.edit().putInt(getPackageName() + ".color.3", color).apply();
        } else {
            if (index != 4) return;
            prefs.edit().putInt(getPackageName() + ".color.4", color).apply();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_setting);

        videoGrid = findViewById(R.id.listvideo1);
        // On IOException the stack trace is printed and thumbNames keeps its earlier value, null
        // for a new instance, which is still passed to ThumbnailAdapter2.
        try {
            thumbNames = getAssets().list("thumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoGrid.setAdapter(new ThumbnailAdapter2(SettingActivity_notch.this, thumbNames));


        prefs = this.getSharedPreferences(getPackageName(), MODE_PRIVATE);

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}

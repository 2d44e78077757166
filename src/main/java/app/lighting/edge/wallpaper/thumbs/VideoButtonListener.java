/*
 * Click handler that opens Wallpaper_VideoLiveWallpaperSettings from the start screen without any
 * "MESSAGE" extra, unlike a ColorAdapter cell, which passes the tapped video's name.
 */
package app.lighting.edge.wallpaper.thumbs;

import android.content.Intent;
import android.view.View;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_Start_Activity;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_VideoLiveWallpaperSettings;

public class VideoButtonListener implements View.OnClickListener {
    public final Wallpaper_Start_Activity activity;

    public VideoButtonListener(Wallpaper_Start_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Wallpaper_VideoLiveWallpaperSettings.class));
    }
}

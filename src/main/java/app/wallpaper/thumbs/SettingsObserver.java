/*
 * Carries the video engine, a preference-change listener and the owning service for a
 * ContentObserver; super(handler) makes its change callbacks arrive on that handler's thread. All
 * three references are final and set once at construction.
 */
package app.wallpaper.thumbs;

import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Handler;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_VideoLiveWallpaper;

/**
 * The content observer the video engine registers on the system settings.
 */
public class SettingsObserver extends ContentObserver {
    public final Wallpaper_VideoLiveWallpaper.VideoEngine engine;
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;
    public final Wallpaper_VideoLiveWallpaper service;

    public SettingsObserver(Wallpaper_VideoLiveWallpaper.VideoEngine engine, SharedPreferences.OnSharedPreferenceChangeListener listener, Handler handler, Wallpaper_VideoLiveWallpaper service) {
        super(handler);
        this.engine = engine;
        this.listener = listener;
        this.service = service;
    }
}

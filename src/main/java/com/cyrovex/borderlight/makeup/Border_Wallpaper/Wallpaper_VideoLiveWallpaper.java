/*
 * Runs a live wallpaper that plays a chosen video through a MediaPlayer drawn onto the wallpaper
 * surface. Each engine reads the video uri from the preferences file named by canonicalName, and
 * the loop, audio and offscreen flags from the "abc" file. The player lives from surface creation
 * to surface destruction. onSurfaceCreated calls loadVideo, prepareAsync leads to onPrepared,
 * which may start playback, and onSurfaceDestroyed or an error releases the player. The player is
 * also published through SharedPlayerHolder, so the settings screen can change its volume and
 * looping while it plays.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.Toast;

import app.player.SharedPlayerHolder;
import app.wallpaper.thumbs.SettingsObserver;
import app.wallpaper.thumbs.SurfaceHolderWrapper;

import com.cyrovex.borderlight.R;

public class Wallpaper_VideoLiveWallpaper extends WallpaperService {
    /**
     * Used as the name of the preferences file that holds the video uri, so the settings screen
     * and the engine write and read the same file.
     */
    public static final String canonicalName = Wallpaper_VideoLiveWallpaper.class
            .getCanonicalName();

    public Wallpaper_VideoLiveWallpaper() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        return this.new VideoEngine(this,Wallpaper_VideoLiveWallpaper.this,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class VideoEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
        public final Wallpaper_VideoLiveWallpaper service;
        public Uri videoUri = null;
        public Paint textPaint = null;
        /**
         * True only from onPrepared until the next release or error. Because releasePlayer clears
         * it whenever it drops the player, a true value means player is non-null.
         */
        public Boolean prepared = false;
        public boolean paused = false;
        public MediaPlayer player = null;
        /**
         * Copies of the "abc" flags, filled in the constructor and refreshed on each change to the
         * uri file.
         */
        public Boolean loopVideo;
        public Boolean offScreen;
        public Boolean playAudio;
        public SharedPreferences prefs = null;

        public SharedPreferences wallpaperPrefs = null;
        public SettingsObserver settingsObserver;

        public VideoEngine(final Wallpaper_VideoLiveWallpaper wallpaperLiveWallpaper, Wallpaper_VideoLiveWallpaper wallpaperService,Wallpaper_VideoLiveWallpaper services) {
            this.wallpaperPrefs = services.getSharedPreferences(canonicalName, MODE_PRIVATE);
            // Registering here makes any write to this file, such as a new uri saved by the
            // settings screen, reach onSharedPreferenceChanged and reload the video.
            wallpaperPrefs.registerOnSharedPreferenceChangeListener(this);

            prefs = Wallpaper_VideoLiveWallpaper.this.getApplicationContext().getSharedPreferences("abc",
                    MODE_PRIVATE);

            loopVideo = prefs.getBoolean("loopvideo", true); // default true
            playAudio = prefs.getBoolean("playaudio", true); // default true

            // offscreen
            offScreen = prefs.getBoolean("offscreen", false); // default false

            wallpaperPrefs.getBoolean(services.getString(R.string.offscreen), false);
            new Handler();
            textPaint = new Paint();
            textPaint.setTextSize(42);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor("#A6000000"));
            textPaint.setStyle(Paint.Style.STROKE);
            this.service=services;


            Context context = services.getApplicationContext();
            // Observes every Settings.System row, descendants included. The same observer is
            // unregistered in onDestroy.
            context.getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    settingsObserver = new SettingsObserver(this,this,null,wallpaperService));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // A destroyed engine no longer follows the stored uri or the system settings.
            wallpaperPrefs.unregisterOnSharedPreferenceChangeListener(this);
            service.getApplicationContext().getContentResolver().unregisterContentObserver(settingsObserver);
        }



        void loadVideo() {

            // A null uri means nothing has been picked yet. The engine then keeps player null and
            // prepared false, so visibility changes do nothing.
            String uriStr = wallpaperPrefs.getString(
                    service.getString(R.string.uri), null);
            if (uriStr == null) {

            } else { // we have a video uri stored in preferences
                try {
                    SurfaceHolderWrapper holderWrapper = new SurfaceHolderWrapper(
                            getSurfaceHolder());

                    videoUri = Uri.parse(uriStr);
                    player = new MediaPlayer();
                    // Published before setup, so the settings activity can change this player's
                    // volume and completion listener while it plays.
                    SharedPlayerHolder.sharedPlayer = player;
                    player.setDataSource(
                            service.getApplicationContext(), videoUri);
                    player.setOnCompletionListener(this);
                    player.setOnErrorListener(this);
                    player.setOnPreparedListener(this);
                    player.setDisplay(holderWrapper);

                    // Preparation finishes asynchronously in onPrepared. Muting when playAudio is
                    // off sets volume 0 on both channels; it does not drop the audio track.
                    player.prepareAsync();
                    if (!playAudio)
                        player.setVolume(0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in parsing, opening or setup drops the half-built player, so later
                    // callbacks see player null and prepared false.
                    releasePlayer();
                }
            }
        }

        /**
         * Stops a playing player before release, then clears both player and prepared. If player
         * is already null it only clears prepared, so callers can invoke it without checking
         * first.
         */
        void releasePlayer() {
            if (player != null) {
                if (player.isPlaying())
                    player.stop();
                player.release();
                player = null;

            }
            prepared = false;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }

        @Override
        public void onCompletion(MediaPlayer mp) {

            // Restarts from the beginning only when looping is on and no error has cleared
            // prepared; otherwise playback stays at the end.
            if (prepared && loopVideo)
                mp.start();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            prepared = false;
            mp.reset();
            releasePlayer();
            Toast.makeText(service.getApplicationContext(),
                    "Video format not supported", Toast.LENGTH_SHORT).show();
            // Returning false makes MediaPlayer also call onCompletion. prepared is already false
            // by then, so that call does not restart playback.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            prepared = true;
            // While hidden it starts only with offScreen set; otherwise showing starts it.
            if (isVisible() || offScreen)
                mediaPlayer.start();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // The listener is registered on the uri file, but the flags are read from the "abc"
            // file, so they are refreshed whenever the uri file changes. The player is then
            // rebuilt from scratch on the current surface.
            loopVideo = prefs.getBoolean("loopvideo", true);
            playAudio = prefs.getBoolean("playaudio", true);
            offScreen = prefs.getBoolean("offscreen", false);
            releasePlayer();
            loadVideo();

        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            loadVideo();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The player's display is this surface, so the player must not outlive it.
            releasePlayer();
        }



        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // There is nothing to control before preparation, and this check also guarantees that
            // player is non-null below.
            if (!prepared)
                return;
            if (visible) {
                if (!player.isPlaying()) // just in case
                    player.start();
            } else {
                // With offScreen on, playback continues while the wallpaper is hidden.
                if (!offScreen)
                    if (player.isPlaying())
                        player.pause();
            }
        }
    }
}

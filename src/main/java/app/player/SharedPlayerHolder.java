package app.player;

import android.media.MediaPlayer;

/**
 * The video wallpaper engine's live player, reached by the video settings screen.
 */
public class SharedPlayerHolder {
    public static MediaPlayer sharedPlayer;
}

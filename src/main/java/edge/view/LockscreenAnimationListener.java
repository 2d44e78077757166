/*
 * Completes the unlock once the slider animation ends. It returns the slider to its starting
 * position, hides the lock screen, tells the service it is unlocked and plays feedback. Sound and
 * vibration both default to on when the service's preferences lack the keys.
 */
package edge.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.animation.Animation;

import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen.LockscreenViewService;

public class LockscreenAnimationListener implements Animation.AnimationListener {
    public final LockscreenViewService service;

    public LockscreenAnimationListener(LockscreenViewService v) {
        service = v;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        service.sliderView.setX(service.sliderStartX);
        service.sliderView.setY(0.0f);
        boolean sound = service.prefs.getBoolean("sound", true);
        boolean vibrate = service.prefs.getBoolean("vibrate", true);
        service.hideLockscreen();
        service.onUnlocked();
        if (vibrate) {
            ((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
        if (sound) {
            MediaPlayer player = MediaPlayer.create(service, R.raw.sound);
            // Each player releases itself when playback completes, so repeated unlocks do not
            // leave players open.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        service.hideLockscreen();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

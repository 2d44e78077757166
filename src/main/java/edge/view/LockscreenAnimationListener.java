package edge.view;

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
        Boolean sound = Boolean.valueOf(service.prefs.getBoolean("sound", true));
        Boolean vibrate = Boolean.valueOf(service.prefs.getBoolean("vibrate", true));
        service.hideLockscreen();
        service.onUnlocked();
        if (vibrate.booleanValue()) {
            ((Vibrator) service.getSystemService("vibrator")).vibrate(500);
        }
        if (sound.booleanValue()) {
            MediaPlayer player = MediaPlayer.create(service, R.raw.sound);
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

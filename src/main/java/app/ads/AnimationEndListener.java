package app.ads;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {
    public final InterstitialDialog dialog;

    /**
     * Creates a new listener instance.
     */
    public AnimationEndListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Post the dismissal so it runs after the animation callback has returned.
        dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismissDirectly();
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Runs the lock screen overlay as a started service. onStartCommand builds and adds the overlay
 * only when lockView is null; showLockscreen puts an EdgeLightingView at index 0, behind the
 * layout's clock and slider, adds the window, starts the clock on the main-thread handler and
 * wires the slider drag. A drag past half the track starts a slide-off animation handed to
 * LockscreenAnimationListener with this service. onUnlocked records ISLOCK as false and stops the
 * service, and onDestroy removes the overlay and its clock callbacks.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrovex.borderlight.R;

import edge.view.ClockUpdater;
import edge.view.EdgeLightingView;
import edge.view.LockscreenAnimationListener;

/**
 * Shows the lock screen as an overlay window: a clock, the edge lighting around the screen and a
 * slider that unlocks when it is dragged off.
 */
public class LockscreenViewService extends Service {
    /**
     * The "LOCKSCREEN" preferences; ISLOCK is the only key written here.
     */
    public SharedPreferences prefs;
    public WindowManager windowManager;
    public View lockView;
    public TextView clockText;
    public View sliderView;
    public float sliderStartX;
    /**
     * Built when the service is constructed, on the main thread, so clock ticks and slider work
     * run there.
     */
    public Handler handler = new Handler();
    public ClockUpdater clockUpdater;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("LOCKSCREEN", MODE_PRIVATE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands, such as each restart from LockscreenService, reuse the overlay
        // already shown instead of stacking a second window.
        if (lockView == null) {
            showLockscreen();
        }
        return START_STICKY;
    }

    public void showLockscreen() {
        // Inflated with no parent, since addView on the window manager gives it its place.
        lockView = LayoutInflater.from(this).inflate(R.layout.lockscreen_view, null);
        clockText = lockView.findViewById(R.id.clock_text);
        sliderView = lockView.findViewById(R.id.slider);
        ((FrameLayout) lockView).addView(new EdgeLightingView(this, new AnimatorListenerAdapter() {
        }, ValueAnimator.ofFloat(0f, 1f), true), 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Full screen; the window type is TYPE_APPLICATION_OVERLAY from Android O on and
        // TYPE_PHONE before it, and FLAG_SHOW_WHEN_LOCKED keeps the window above the keyguard.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        // The window manager now holds the view; hideLockscreen must remove it before the service
        // ends, or the window outlives it.
        windowManager.addView(lockView, params);

        clockUpdater = new ClockUpdater(this, handler);
        // Posted, not run inline; hideLockscreen removes it by this same instance, so clockUpdater
        // must keep this reference.
        handler.post(clockUpdater);

        sliderView.setOnTouchListener(new View.OnTouchListener() {
            // Raw finger x at touch-down, kept per listener; sliderStartX, by contrast, holds the
            // slider's view position and lives on the service.
            public float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // View and raw coordinates are kept apart: the new position is the start
                        // position plus the finger's raw travel.
                        sliderStartX = v.getX();
                        downX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Clamped at zero so the slider only moves right of where the drag began;
                        // e.g. start 10, down at 200: finger at 150 keeps x at 10, finger at 260
                        // moves it to 60.
                        v.setX(sliderStartX + Math.max(0f, event.getRawX() - downX));
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Track is the room the slider has inside its parent; e.g. parent 600 wide
                        // and slider 100 give 500, so more than 250 travelled unlocks.
                        float track = ((View) v.getParent()).getWidth() - v.getWidth();
                        // Past half the track the slider slides off and unlocks; short of it, it
                        // springs back.
                        if (v.getX() - sliderStartX > track / 2f) {
                            // Moves the drawn slider by the full track width over 300 ms; a view
                            // animation shifts only the drawing, not the view's x.
                            Animation slideOff = new TranslateAnimation(0f, track, 0f, 0f);
                            slideOff.setDuration(300);
                            slideOff.setAnimationListener(new LockscreenAnimationListener(LockscreenViewService.this));
                            v.startAnimation(slideOff);
                        } else {
                            // Snaps back at once, without animation.
                            v.setX(sliderStartX);
                        }
                        return true;
                }
                // Other actions, ACTION_CANCEL among them, are not consumed and leave the slider
                // where the drag left it.
                return false;
            }
        });
    }

    /**
     * Removes the overlay; a second call finds nothing left to remove.
     */
    public void hideLockscreen() {
        if (lockView != null) {
            // Clock callbacks are removed first, so no tick touches clockText after the view is
            // gone.
            handler.removeCallbacks(clockUpdater);
            windowManager.removeView(lockView);
            // Cleared so a later onStartCommand builds a fresh overlay.
            lockView = null;
        }
    }

    /**
     * Stores that the screen is no longer locked and stops this service.
     */
    public void onUnlocked() {
        // apply writes to disk in the background; readers of the same preferences see false at
        // once.
        prefs.edit().putBoolean("ISLOCK", false).apply();
        // stopSelf leads to onDestroy, which removes the overlay, so unlocking needs no separate
        // hide call.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        hideLockscreen();
        super.onDestroy();
    }
}

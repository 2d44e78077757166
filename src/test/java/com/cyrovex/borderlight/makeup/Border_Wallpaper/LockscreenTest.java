/*
 * Robolectric tests for the lockscreen overlay and edge lighting. LockscreenStarter starts
 * LockscreenService, which registers a screen-off receiver and starts LockscreenViewService. That
 * service adds an overlay window holding a clock, an EdgeLightingView and a slider, and a long
 * drag of the slider unlocks with vibration and sound. Other tests build EdgeLightingView directly
 * and check how its animator timing and colours follow the "EdgeLightingPrefrences" values. setUp
 * clears the starter singleton and registers the raw unlock sound with ShadowMediaPlayer. It also
 * records each MediaPlayer created, so tests can check whether a sound was played.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.animation.*;
import android.app.Application;
import android.content.*;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.*;
import android.view.*;

import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.BooleanSupplier;

import edge.view.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockscreenTest {
    private Application app;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so getInstance builds a fresh starter for this test's application.
        LockscreenStarter.instance = null;
        b.s.a_2.d = null;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Each MediaPlayer created during the test is added here, so an empty list shows that no
        // unlock sound was made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    // Started by hand: ServiceController.startCommand() idles, which runs the endless edge animation to its end.
    private LockscreenViewService showOverlay() {
        LockscreenViewService service = Robolectric.buildService(LockscreenViewService.class).create().get();
        service.onStartCommand(new Intent(app, LockscreenViewService.class), 0, 1);
        // Waits until the slider is laid out and the clock shows text, so drags and clock checks
        // see a finished overlay.
        runUntil(() -> service.sliderView.getWidth() > 0 && service.clockText.length() > 0);
        return service;
    }

    private void runUntil(BooleanSupplier done) {
        // Runs at most 60 main-looper tasks and returns even if the condition still fails; later
        // assertions catch that case.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private List<View> overlays(LockscreenViewService service) {
        // Windows added through the service's window manager, as recorded by its shadow; an empty
        // list means the overlay was removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private void drag(LockscreenViewService service, float dx) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 1, then move and up at 1 + dx, all at the same time; dx 5000 drags far
            // past the slider's end, while 20 does not.
            service.sliderView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 1 : 1 + dx, 1, 0));
        }
        // For a drag too short to unlock, lockView never clears, so this simply uses up the
        // 60-task limit.
        runUntil(() -> service.lockView == null);
    }

    private void assertStarted(Class<?> service) {
        // getNextStartedService consumes the started intent, so back-to-back calls check the order
        // in which services were started.
        assertEquals(new ComponentName(app, service), shadowOf(app).getNextStartedService().getComponent());
    }

    private SharedPreferences.Editor edgePrefs() {
        return app.getSharedPreferences("EdgeLightingPrefrences", 0).edit();
    }

    private EdgeLightingView edge(boolean keepRunning) {
        // An empty listener and a 0-to-1 animator; keepRunning alone changes the repeat count, 6
        // against 40000 in the timing test.
        return new EdgeLightingView(app, new AnimatorListenerAdapter() {
        }, ValueAnimator.ofFloat(0f, 1f), keepRunning);
    }

    private long vibrated() {
        // Total milliseconds the vibrator shadow recorded; it stays 0 when vibration is off.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void lockscreenShowsClockEdgeAndSliderAndSlideOffUnlocks() {
        // A pure green edge colour, which the view is expected to show with alpha 200.
        edgePrefs().putInt("key_current_edge_color", Color.GREEN).commit();
        LockscreenStarter.getInstance(app).startLockscreen();
        assertStarted(LockscreenService.class);
        Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).get(0) instanceof Wallpaper_LockScreenReceiver);
        assertStarted(LockscreenViewService.class);

        LockscreenViewService service = showOverlay();
        assertEquals(List.of(service.lockView), overlays(service));
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.US);
        String clock = service.clockText.getText().toString();
        // Accepts the current or the previous minute, in case the minute rolls over between
        // drawing the clock and checking it.
        assertTrue(clock, clock.equals(hhmm.format(new Date())) || clock.equals(hhmm.format(new Date(System.currentTimeMillis() - 60000))));
        EdgeLightingView edge = (EdgeLightingView) ((ViewGroup) service.lockView).getChildAt(0);
        runUntil(() -> edge.gradientColors != null);
        assertEquals(Color.argb(200, 0, 255, 0), edge.gradientColors[0]);

        drag(service, 5000);
        assertTrue(overlays(service).isEmpty());
        // The default of true would be returned if the key were missing, so false shows the unlock
        // stored it.
        assertFalse(app.getSharedPreferences("LOCKSCREEN", 0).getBoolean("ISLOCK", true));
        assertEquals(500, vibrated());
        // The first player created is the unlock sound, and it must be playing.
        assertTrue(players.get(0).isPlaying());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void unlockWithSoundAndVibrateOffStaysSilent() {
        // With sound and vibration off, the unlock must create no player and record no vibration.
        app.getSharedPreferences("LOCKSCREEN", 0).edit().putBoolean("sound", false).putBoolean("vibrate", false).commit();
        LockscreenViewService service = showOverlay();
        drag(service, 5000);
        assertTrue(overlays(service).isEmpty());
        assertEquals(0, vibrated());
        assertTrue(players.isEmpty());
    }

    @Test
    public void overlayIgnoresSecondStartAndShortDragAndHidesTwiceSafely() {
        LockscreenViewService service = showOverlay();
        View first = service.lockView;
        // A second start with a null intent must not add a second overlay.
        service.onStartCommand(null, 0, 2);
        assertEquals(List.of(first), overlays(service));
        float start = service.sliderView.getX();
        drag(service, 20);
        assertEquals(start, service.sliderView.getX(), 0f);
        // The slider stays where it was, with no return animation, after a drag too short to
        // unlock.
        assertNull(service.sliderView.getAnimation());
        assertEquals(List.of(first), overlays(service));
        service.hideLockscreen();
        // A second hide, with the overlay already gone, must do nothing.
        service.hideLockscreen();
        assertTrue(overlays(service).isEmpty());
    }

    @Test
    public void lockscreenReshownOnScreenOffAndRestartedWhenDestroyed() {
        ServiceController<LockscreenService> controller = Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
        shadowOf(app).clearStartedServices();
        // The receiver registered by LockscreenService restarts the service on screen off.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertStarted(LockscreenService.class);
        // Destroying the service unregisters the screen-off receiver and starts the service again.
        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertStarted(LockscreenService.class);
    }

    private void assertTiming(long duration, int repeat, boolean keepRunning) {
        ValueAnimator animator = edge(keepRunning).animator;
        assertEquals(duration, animator.getDuration());
        assertEquals(repeat, animator.getRepeatCount());
    }

    @Test
    public void edgeDurationAndRepeatFollowSpeedAndType() {
        assertTiming(1500, 6, false);
        assertTiming(1500, 40000, true);
        // Each preference stays set for the cases after it, so the two speed cases also use
        // lighting type 2.
        edgePrefs().putInt("key_current_edge_lighting_type", 2).commit();
        assertTiming(500, 20, false);
        edgePrefs().putInt("key_current_edge_speed", 12000).commit();
        assertTiming(11000, 1, false);
        edgePrefs().putInt("key_current_edge_speed", 1000).commit();
        assertTiming(300, 0, false);
    }

    @Test
    public void edgeInvalidAlphaFallsBackForType1AndKeepsColourForType2() {
        // An alpha of 300 is outside 0 to 255. For type 1 the view must fall back to its own
        // defaultColors array, the same instance.
        edgePrefs().putInt("key_current_edge_alpha_color", 300).commit();
        EdgeLightingView type1 = edge(false);
        runUntil(() -> type1.gradientColors != null);
        assertSame(type1.defaultColors, type1.gradientColors);
        edgePrefs().putInt("key_current_edge_lighting_type", 2).commit();
        EdgeLightingView type2 = edge(false);
        runUntil(() -> type2.getBackground() != null);
        // For type 2 the stroke colour keeps full alpha instead of using the invalid value.
        assertEquals(255, Color.alpha(shadowOf((GradientDrawable) type2.getBackground()).getStrokeColor()));
    }
}

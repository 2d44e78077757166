/*
 * Robolectric tests for three wallpaper engines: the border engine, the magic border engine and
 * the video engine. Each engine is driven through the system's create, surface and visibility
 * calls, and the tests then read its fields after queued main-looper tasks run one at a time, so
 * exactly one frame is observed. When preferences are written before the engine is built, they set
 * its starting state. When they are written afterwards, the test checks that the engine reacts
 * live. Timing cases shift visibleSince or unlockTime back in nanoseconds instead of waiting. A
 * false isIdle() after a frame shows that the next frame was queued.
 */
package com.cyrovex.borderlight;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.player.SharedPlayerHolder;

import com.android.internal.os.HandlerCaller;
import com.cyrovex.borderlight.makeup.BorderWallpaperService;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_BorderlightWallpaperService;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_VideoLiveWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEnginesTest {
    /**
     * Prefix of every border-engine preference key, stored in the "com.cyrovex.borderlight" file.
     */
    private static final String B = "com.borderlight.magicaledgelite.";
    /**
     * Nanoseconds per millisecond: dividing a System.nanoTime difference by MS gives milliseconds,
     * and 60 * MS is 60 ms.
     */
    private static final long MS = 1_000_000L;
    // Moves visibleSince back so the one-second grow-in is over.
    private static final long GROWN = 1300 * MS;

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    /**
     * The video registered with ShadowMediaPlayer as 3000 ms long; the loop and end-of-video tests
     * idle 3100 ms to pass its end.
     */
    private final Uri video = Uri.parse("content://media/external/video/media/7");
    /**
     * Kept so tests can check the service's canvas field after a magic-engine frame has been
     * drawn.
     */
    private Wallpaper_BorderlightWallpaperService magicService;

    @Before
    public void setUp() {
        // The video engine publishes its player in this static field, so clearing it stops a
        // player from an earlier test from satisfying assertSame.
        SharedPlayerHolder.sharedPlayer = null;
    }

    private SharedPreferences.Editor border() {
        return app.getSharedPreferences("com.cyrovex.borderlight", 0).edit();
    }

    /**
     * The magic engine reads a preferences file named after the package, with keys built by m().
     */
    private SharedPreferences.Editor magic() {
        return app.getSharedPreferences(app.getPackageName(), 0).edit();
    }

    private String m(String key) {
        // Prefixes a magic-engine key with the package name and a dot, e.g. "cyclespeed" becomes
        // "<package>.cyclespeed".
        return app.getPackageName() + "." + key;
    }

    private void lock(boolean locked) {
        // Locking is simulated through the keyguard shadow's restricted-input flag; the
        // lock-screen tests expect the engines to read this as locked.
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(locked);
    }

    // The system's order after attach; mCaller is the caller the attaching wrapper hands the engine.
    private void start(WallpaperService.Engine e, int w, int h) {
        ReflectionHelpers.setField(e, "mCaller", new HandlerCaller(app, Looper.getMainLooper(), msg -> { }, true));
        SurfaceHolder holder = e.getSurfaceHolder();
        e.onCreate(holder);
        e.onSurfaceCreated(holder);
        // The w and h given here become the frame size; the landscape tests pass 1920 x 1080 with
        // the land qualifier.
        e.onSurfaceChanged(holder, PixelFormat.RGBX_8888, w, h);
    }

    private BorderWallpaperService.BorderEngine borderEngine(int w, int h) {
        // setupService runs the service's onCreate first, so onCreateEngine sees a created
        // service.
        var e = (BorderWallpaperService.BorderEngine) Robolectric.setupService(BorderWallpaperService.class).onCreateEngine();
        start(e, w, h);
        return e;
    }

    private Wallpaper_BorderlightWallpaperService.BorderEngine magicEngine(int w, int h) {
        magicService = Robolectric.setupService(Wallpaper_BorderlightWallpaperService.class);
        var e = (Wallpaper_BorderlightWallpaperService.BorderEngine) magicService.onCreateEngine();
        start(e, w, h);
        main.runOneTask(); // background loader
        return e;
    }

    private Wallpaper_VideoLiveWallpaper.VideoEngine videoEngine(boolean storeUri) {
        // Registers the video as 3000 ms long with a 10 ms preparation delay, so asynchronous
        // preparation finishes only after 10 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(3000, 10));
        // A new device player plays at full volume.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> player.setVolume(1f, 1f));
        // With storeUri false the engine starts with no video, which lets a test store the uri
        // later and watch the engine pick it up.
        if (storeUri) {
            storeVideo();
        }
        var e = (Wallpaper_VideoLiveWallpaper.VideoEngine) Robolectric.setupService(Wallpaper_VideoLiveWallpaper.class).onCreateEngine();
        start(e, 1080, 1920);
        // isVisible() on a wallpaper engine reports mReportedVisible, so this is set first to make
        // the engine treat the visibility callback as real.
        ReflectionHelpers.setField(e, "mReportedVisible", true);
        e.onVisibilityChanged(true);
        // Idling 20 ms passes the 10 ms preparation delay, so the prepared callback has run and
        // playback has begun before the test inspects the player.
        main.idleFor(Duration.ofMillis(20));
        return e;
    }

    private void storeVideo() {
        // The engine looks for its video under the key "uri" in the preferences file named by
        // canonicalName.
        app.getSharedPreferences(Wallpaper_VideoLiveWallpaper.canonicalName, 0).edit().putString("uri", video.toString()).commit();
    }

    private void videoPrefs(String key, boolean value) {
        // The loopvideo, offscreen and playaudio flags live in the "abc" preferences file, where
        // the video engine and the video settings screen both use them.
        app.getSharedPreferences("abc", 0).edit().putBoolean(key, value).commit();
    }

    private void writeImage(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), name))) {
            // A 40 x 30 image, so tests can tell it was loaded by checking a width of 40 or a
            // height of 30.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static boolean covers(Path p, int x, int y) {
        Region r = new Region();
        // The clip region runs from -10 to 4000, which covers both frame orientations and the
        // outline's -1 edge, so no part of the path is cut off.
        r.setPath(p, new Region(-10, -10, 4000, 4000));
        return r.contains(x, y);
    }

    // One closed outline one pixel outside a w x h portrait frame, notched or not at the top centre.
    private static void assertOutline(Path p, int w, int h, boolean notched) {
        RectF b = new RectF();
        p.computeBounds(b, true);
        // Bounds of -1 to w + 1 put the outline one pixel outside the frame on every side.
        assertEquals(new RectF(-1, -1, w + 1, h + 1), b);
        // After the first contour, nextContour() returns false only when the path holds a single
        // closed outline.
        assertFalse(new PathMeasure(p, false).nextContour());
        // A notch leaves the point (w / 2, 25) uncovered, e.g. (540, 25) on a 1080-wide frame,
        // because it sits inside a notch 50 pixels high.
        assertEquals(notched, !covers(p, w / 2, 25));
    }

    // Angle of the gradient after a frame run between before and after: 1 / (21 - speed)^1.3
    // degrees per ms from 300 ms after showing, turning about the frame's centre.
    private static void assertRotation(Shader gradient, long shownAt, long before, long after, int speed) {
        Matrix m = new Matrix();
        gradient.getLocalMatrix(m);
        float[] v = new float[9];
        m.getValues(v);
        // For a pure rotation matrix, MSKEW_Y is sin and MSCALE_X is cos, so atan2 of the two
        // gives the angle in degrees.
        double angle = Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
        // Example with speed 8: 21 - 8 = 13, and 13^1.3 is about 28.05, so about 0.0357 degrees
        // per ms. After GROWN's 1300 ms, the 1000 ms past the 300 ms start gives about 35.7
        // degrees.
        double perMs = 1 / Math.pow(21 - speed, 1.3);
        // The frame ran somewhere between before and after, so the angle must lie between the
        // values for those two times, with a 1e-3 slack for float error.
        assertTrue(angle >= ((before - shownAt) / MS - 300) * perMs - 1e-3);
        assertTrue(angle <= ((after - shownAt) / MS - 300) * perMs + 1e-3);
        float[] centre = {540, 960};
        // The centre point (540, 960) of a 1080 x 1920 frame must map to itself, which shows the
        // rotation turns about the centre.
        m.mapPoints(centre);
        assertEquals(540, centre[0], 0.01f);
        assertEquals(960, centre[1], 0.01f);
    }

    private static void assertRamp(float progress, long elapsedMs, float rampMs) {
        // Allows 30 ms for time passing during the call. For example, 60 ms into a 500 ms ramp,
        // progress must lie between 0.12 and 0.18.
        assertTrue(progress >= elapsedMs / rampMs && progress <= (elapsedMs + 30) / rampMs);
    }

    @Test
    public void borderWallpaperDrawsSixColourBorderWithImageAndName() throws Exception {
        writeImage("bg.png");
        // All preferences are committed before the engine is built, so they are read as its
        // starting state; bordercolor3 is left unset to check its default.
        border().putInt(B + "bordercolor1", 0xFF123456).putInt(B + "bordercolor6", 0xFF654321).putInt(B + "bordersize", 30)
                .putBoolean(B + "enableimage", true).putBoolean(B + "enablename", true)
                .putString(B + "name", "Ann\nLee").putInt(B + "namesize", 50).commit();
        var e = borderEngine(1080, 1920);
        e.onVisibilityChanged(true);
        // Backdating visibleSince skips the grow-in, so the frame drawn next shows the border at
        // full size.
        e.visibleSince -= GROWN;
        main.runOneTask();

        assertOutline(e.borderPath, 1080, 1920, false);
        // The inverse fill type makes the mask cover everything outside the outline, and it is
        // painted with the black fill paint.
        assertEquals(Path.FillType.INVERSE_EVEN_ODD, e.maskPath.getFillType());
        assertEquals(Color.BLACK, e.fillPaint.getColor());
        assertEquals(30f, e.strokePaint.getStrokeWidth(), 0.01f);
        assertSame(e.sweepGradient, e.strokePaint.getShader());
        assertEquals(0xFF123456, e.borderColor1);
        // bordercolor3 was never stored, so green is the engine's default for it.
        assertEquals(Color.GREEN, e.borderColor3);
        assertEquals(0xFF654321, e.borderColor6);
        assertEquals(40, e.backgroundImage.getWidth());
        assertEquals("Ann\nLee", e.nameText);
        // A namesize of 50 is expected to give a text size of 30 dp, truncated to whole pixels by
        // the int cast.
        assertEquals((int) (30 * app.getResources().getDisplayMetrics().density), e.textPaint.getTextSize(), 0.01f);
        assertFalse(main.isIdle()); // next frame queued
    }

    @Test
    public void borderOutlineTakesNotchInPortraitAndGeometryKeysRebuildIt() {
        // The notch size is stored but enablenotch is still off, so the first outline must be
        // plain.
        border().putInt(B + "notchheight", 50).putInt(B + "notchwidth", 100).putInt(B + "notchradiustop", 10)
                .putInt(B + "notchradiusbottom", 10).commit();
        var e = borderEngine(1080, 1920);
        assertOutline(e.borderPath, 1080, 1920, false);

        // Committing after the engine exists checks that the engine's preference listener rebuilds
        // the outline without waiting for a frame.
        border().putBoolean(B + "enablenotch", true).commit();
        assertOutline(e.borderPath, 1080, 1920, true);
        // At y 20, the notch's left edge lies between x 439 and x 441.
        assertTrue(covers(e.borderPath, 439, 20) && !covers(e.borderPath, 441, 20));

        // With square top corners the corner pixel (2, 2) is inside the outline; a top radius of
        // 100 rounds it away.
        assertTrue(covers(e.borderPath, 2, 2));
        border().putInt(B + "radiustop", 100).commit();
        assertFalse(covers(e.borderPath, 2, 2));
    }

    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void borderOutlineInLandscapeHasNoNotchAndDrawsFrameWithNameCentred() {
        border().putBoolean(B + "enablenotch", true).putInt(B + "notchheight", 50).putInt(B + "notchwidth", 100)
                .putBoolean(B + "enablename", true).putString(B + "name", "WW").putInt(B + "namesize", 80).commit();
        var e = borderEngine(1920, 1080);
        assertTrue(e.landscape);
        // The landscape outline is still built in portrait coordinates (1080 x 1920) and has no
        // notch, even though enablenotch is on.
        assertOutline(e.borderPath, 1080, 1920, false);
        Bitmap frame = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        // A Surface whose hardware canvas draws straight into the frame bitmap; posting does
        // nothing, so the pixels stay there for the assertions.
        Surface surface = new Surface() {
            @Override
            public Canvas lockHardwareCanvas() {
                return new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        // The proxy answers every SurfaceHolder call with this surface, so the engine's
        // getSurface() hands it the bitmap-backed surface.
        e.surfaceHolder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class}, (p, method, args) -> surface);
        e.onVisibilityChanged(true);
        e.visibleSince -= GROWN;
        main.runOneTask();
        assertFalse(main.isIdle());
        // The name's ink lies about the landscape frame's centre.
        int inkNearCentre = 0;
        // Counts pixels with any alpha in a 200 x 100 box around (960, 540), the centre of the
        // 1920 x 1080 frame.
        for (int x = 860; x < 1060; x++) {
            for (int y = 490; y < 590; y++) {
                inkNearCentre += Color.alpha(frame.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        assertTrue(inkNearCentre > 100);
    }

    @Test
    public void borderSizeIsLockScreenSizeWhileLockedAndFadeRamps() {
        // The lock-screen size is 10 and the normal size is 30; while locked the width must be the
        // smaller one, with fade progress at 0.
        border().putInt(B + "bordersizelockscreen", 10).putInt(B + "bordersize", 30).commit();
        lock(true);
        var e = borderEngine(1080, 1920);
        e.onVisibilityChanged(true);
        e.visibleSince -= GROWN;
        main.runOneTask();
        assertEquals(0f, e.getFadeProgress(), 0f);
        assertEquals(10f, e.strokePaint.getStrokeWidth(), 0.01f);

        lock(false);
        // One frame after unlocking, the width has only begun to grow from 10 toward 30, so it
        // stays below 20.
        main.runOneTask();
        float width = e.strokePaint.getStrokeWidth();
        assertTrue(width >= 10f && width < 20f);

        // The screen was unlocked 60 ms ago and long after the wallpaper was shown, so the 500 ms
        // ramp applies.
        e.unlockTime = System.nanoTime() - 60 * MS;
        assertRamp(e.getFadeProgress(), 60, 500);
        // Showing the wallpaper only 100 ms before the unlock switches to the short 120 ms ramp,
        // where 60 ms gives a progress of about 0.5.
        e.visibleSince = e.unlockTime - 100 * MS;
        assertRamp(e.getFadeProgress(), 60, 120);
    }

    @Test
    public void borderReloadsImageWhenHasNewImageRaised() throws Exception {
        border().putBoolean(B + "enableimage", true).commit();
        var e = borderEngine(1080, 1920);
        // The image is enabled but no file exists yet, so nothing is loaded.
        assertNull(e.backgroundImage);
        writeImage("bg.png");
        // Raising hasnewimage makes the engine reload the file, which is now 30 pixels high, and
        // reset the flag.
        border().putBoolean(B + "hasnewimage", true).commit();
        assertEquals(30, e.backgroundImage.getHeight());
        // The default of true would be returned if the key were missing, so a false result shows
        // the engine stored false.
        assertFalse(app.getSharedPreferences("com.cyrovex.borderlight", 0).getBoolean(B + "hasnewimage", true));
    }

    @Test
    public void rotationIsOneDegreePerMsOverTwentyOneMinusSpeedPow13() {
        border().putInt(B + "cyclespeed", 8).commit();
        var e = borderEngine(1080, 1920);
        e.onVisibilityChanged(true);
        e.visibleSince -= GROWN;
        long before = System.nanoTime();
        main.runOneTask();
        assertRotation(e.sweepGradient, e.visibleSince, before, System.nanoTime(), 8);
        // Hiding the first engine before building the second keeps its frames out of the one task
        // that the magic check runs.
        e.onVisibilityChanged(false);

        // The magic engine reads its cycle speed from its own file and key, and uses the same rate
        // formula, here with speed 5.
        magic().putInt(m("cyclespeed"), 5).commit();
        var g = magicEngine(1080, 1920);
        g.onVisibilityChanged(true);
        g.visibleSince -= GROWN;
        before = System.nanoTime();
        main.runOneTask();
        assertRotation(g.sweepGradient, g.visibleSince, before, System.nanoTime(), 5);
    }

    @Test
    public void magicBorderDrawsFourColourGradientWithBackground() throws Exception {
        writeImage("pbg.png");
        magic().putInt(m("color.1"), Color.RED).putInt(m("color.4"), Color.CYAN).putInt(m("bordersize"), 24)
                .putBoolean(m("enableimage"), true).putInt(m("blur"), 5).commit();
        var e = magicEngine(1080, 1920);
        Bitmap loaded = e.backgroundImage;
        e.onVisibilityChanged(true);
        e.visibleSince -= GROWN;
        main.runOneTask();
        // The loaded image is blurred once; later frames keep that copy.
        Bitmap blurred = e.backgroundImage;
        assertNotSame(loaded, blurred);
        main.runOneTask();
        assertSame(blurred, e.backgroundImage);

        assertEquals(40, e.backgroundImage.getWidth());
        assertEquals(24f, e.strokePaint.getStrokeWidth(), 0.01f);
        assertSame(e.sweepGradient, e.strokePaint.getShader());
        assertEquals(Color.RED, e.color1);
        // color.2 is left unset, so the engine's default #ff7373 is expected.
        assertEquals(Color.parseColor("#ff7373"), e.color2);
        assertEquals(Color.CYAN, e.color4);
        RectF b = new RectF();
        e.borderPath.computeBounds(b, true);
        assertEquals(new RectF(-1, -1, 1081, 1921), b);
        // The service keeps the canvas it drew on, so a value here shows a frame was drawn.
        assertNotNull(magicService.canvas);
        assertFalse(main.isIdle());
    }

    @Test
    public void magicColourKeysRepaintLive() {
        var e = magicEngine(1080, 1920);
        Shader before = e.strokePaint.getShader();
        // A colour key committed after creation must update the field and give the stroke paint a
        // newly built gradient.
        magic().putInt(m("color.2"), Color.YELLOW).commit();
        assertEquals(Color.YELLOW, e.color2);
        assertNotSame(before, e.strokePaint.getShader());
        assertSame(e.sweepGradient, e.strokePaint.getShader());
    }

    private void magicOutlinePrefs(boolean notch) {
        // Radii of 0 give square corners, which the corner test at (2, 2) relies on.
        magic().putBoolean(m("enablenotch"), notch).putInt(m("radiustop"), 0).putInt(m("radiusbottom"), 0)
                .putInt(m("notchheight"), 50).putInt(m("notchwidth"), 100).putInt(m("notchradiusbottom"), 10).commit();
    }

    @Test
    public void magicOutlineTakesNotchInPortraitAndGeometryKeysRebuildIt() {
        magicOutlinePrefs(false);
        var e = magicEngine(1080, 1920);
        assertOutline(e.borderPath, 1080, 1920, false);

        magic().putBoolean(m("enablenotch"), true).commit();
        assertOutline(e.borderPath, 1080, 1920, true);
        assertTrue(covers(e.borderPath, 439, 20) && !covers(e.borderPath, 441, 20));

        assertTrue(covers(e.borderPath, 2, 2));
        magic().putInt(m("radiustop"), 100).commit();
        assertFalse(covers(e.borderPath, 2, 2));
    }

    @Test
    @Config(qualifiers = "land")
    public void magicOutlineInLandscapeHasNoNotchAndDrawsFrame() {
        magicOutlinePrefs(true);
        var e = magicEngine(1920, 1080);
        assertTrue(e.landscape);
        assertOutline(e.borderPath, 1080, 1920, false);
        assertNotNull(e.maskPath);
        // No GROWN shift here: the frame is drawn during the grow-in and must still draw and queue
        // the next one.
        e.onVisibilityChanged(true);
        main.runOneTask();
        assertNotNull(magicService.canvas);
        assertFalse(main.isIdle());
    }

    @Test
    public void magicBorderRampsFromLockScreenSizeAfterUnlock() {
        magic().putInt(m("bordersizelockscreen"), 10).putInt(m("bordersize"), 30).commit();
        lock(true);
        // Same lock and unlock sequence as the border engine, checked through the magic engine's
        // getAnimationProgress().
        var e = magicEngine(1080, 1920);
        e.onVisibilityChanged(true);
        e.visibleSince -= GROWN;
        main.runOneTask();
        assertEquals(0f, e.getAnimationProgress(), 0f);
        assertEquals(10f, e.strokePaint.getStrokeWidth(), 0.01f);

        lock(false);
        main.runOneTask();
        float width = e.strokePaint.getStrokeWidth();
        assertTrue(width >= 10f && width < 20f);

        // Unlocked long after showing: 500 ms ramp; within 200 ms of showing: 120 ms.
        e.unlockTime = System.nanoTime() - 60 * MS;
        assertRamp(e.getAnimationProgress(), 60, 500);
        e.visibleSince = e.unlockTime - 100 * MS;
        assertRamp(e.getAnimationProgress(), 60, 120);
    }

    @Test
    public void videoWallpaperPlaysStoredUriAndLoops() {
        var e = videoEngine(true);
        ShadowMediaPlayer player = shadowOf(e.player);
        assertEquals(video, player.getSourceUri());
        // The engine publishes its player in SharedPlayerHolder, where the settings screen can
        // reach it.
        assertSame(e.player, SharedPlayerHolder.sharedPlayer);
        assertTrue(e.player.isPlaying());
        // The create listener set the volume to 1, and audio is on by default, so it stays at 1.
        assertEquals(1f, player.getLeftVolume(), 0f);

        // Idling 3100 ms runs past the 3000 ms end; with looping on, the player is still playing
        // and restarted near 0.
        main.idleFor(Duration.ofMillis(3100));
        assertTrue(e.player.isPlaying());
        assertTrue(e.player.getCurrentPosition() < 1000);
    }

    @Test
    public void videoStopsAtEndWhenLoopOff() {
        // Loop is off, so the completion at 3000 ms leaves the player in PLAYBACK_COMPLETED.
        videoPrefs("loopvideo", false);
        var e = videoEngine(true);
        main.idleFor(Duration.ofMillis(3100));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(e.player).getState());
    }

    @Test
    public void videoPausesWhenHiddenUnlessOffscreen() {
        var e = videoEngine(true);
        e.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(e.player).getState());
        e.onVisibilityChanged(true);
        assertTrue(e.player.isPlaying());

        // The offscreen flag is read by a new engine, so a second engine is built after storing
        // it.
        videoPrefs("offscreen", true);
        var off = videoEngine(true);
        off.onVisibilityChanged(false);
        assertTrue(off.player.isPlaying());
    }

    @Test
    public void videoMutedWhenPlayAudioOff() {
        videoPrefs("playaudio", false);
        var e = videoEngine(true);
        // The player starts at volume 1, so 0 on both channels shows the engine muted it because
        // playaudio is off.
        assertEquals(0f, shadowOf(e.player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(e.player).getRightVolume(), 0f);
    }

    @Test
    public void unsupportedVideoReleasesPlayerAndToasts() {
        var e = videoEngine(true);
        MediaPlayer player = e.player;
        // An unsupported-format error must release the player, clear the engine's references and
        // show a toast.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        assertNull(e.player);
        assertFalse(e.prepared);
        assertFalse(shadowOf(player).isReallyPlaying());
        assertEquals("Video format not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoLoadsWhenUriStoredLaterUntilDestroyed() {
        var e = videoEngine(false);
        assertNull(e.player);
        storeVideo();
        // The engine notices a uri stored after it started and loads it within 20 ms of looper
        // time.
        main.idleFor(Duration.ofMillis(20));
        assertEquals(video, shadowOf(e.player).getSourceUri());
        assertTrue(e.player.isPlaying());

        // Closed: a later uri loads nothing and the settings observer is gone.
        e.onSurfaceDestroyed(e.getSurfaceHolder());
        e.onDestroy();
        app.getSharedPreferences(Wallpaper_VideoLiveWallpaper.canonicalName, 0).edit().putString("uri", "content://media/external/video/media/8").commit();
        main.idleFor(Duration.ofMillis(20));
        assertNull(e.player);
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }
}

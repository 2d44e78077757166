/*
 * Runs a live wallpaper that draws a rotating four-color sweep-gradient stroke along a
 * rounded-rectangle outline, with an optional top notch in portrait. Everything outside that
 * outline is painted black, and a stored background image can be drawn beneath it. Each engine
 * reads its settings from the package-named SharedPreferences in onCreate and keeps them current
 * through a change listener. onSurfaceChanged then builds the paints, gradient and outline and
 * queues the image load. Becoming visible starts a self-reposting frame task that polls the
 * keyguard, so border width, image saturation and brightness move from lock-screen values to
 * unlocked values after an unlock.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.app.WallpaperColors;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import app.util.StringUtils;

import com.cyrovex.borderlight.R;

import java.io.File;
import java.io.IOException;

/**
 * Creates a BorderEngine per wallpaper instance; its two fields are reached by every engine
 * through getService, so they are shared across engines.
 */
public class Wallpaper_BorderlightWallpaperService extends WallpaperService {
    /**
     * Holds the canvas of the frame being drawn, from lockHardwareCanvas until unlockCanvasAndPost
     * in FrameDrawer.run; between frames it still refers to the last one.
     */
    public Canvas canvas;
    /**
     * Radius from the .blur preference, used when a freshly loaded image is first blurred;
     * ScriptIntrinsicBlur accepts only values above 0 and up to 25, so the default 0 makes
     * setRadius throw and the image stays sharp.
     */
    public int blurRadius;


    /**
     * Clears the current wallpaper, then after 500 ms opens the system live-wallpaper picker
     * preselected to this service; a failed clear is only logged and a missing picker skips the
     * second step. The Handler binds to the calling thread's looper, so the caller needs one.
     */
    public void resetWallpaper(Context context) {
        try {
            context.clearWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, Wallpaper_BorderlightWallpaperService.class));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                }
            }
        }, 500);
    }

    /**
     * Each call yields a fresh engine with its own state.
     */
    @Override
    public WallpaperService.Engine onCreateEngine() {

        return new BorderEngine();
    }

    /**
     * Per-surface drawing state: settings are seeded in onCreate and refreshed by prefListener,
     * sizes, paints and paths come from onSurfaceChanged, and the frame loop rereads all of them
     * on every frame.
     */
    public class BorderEngine extends WallpaperService.Engine {
        /**
         * Rebuilt each frame: setSaturation resets it before setting the lerped saturation, then
         * scaleMatrix is multiplied in, so products never pile up across frames.
         */
        public ColorMatrix colorMatrix;
        public ColorMatrixColorFilter colorFilter;
        /**
         * Diagonal RGB scale carrying the lerped image brightness; alpha stays at 1.
         */
        public ColorMatrix scaleMatrix;
        /**
         * Shader of strokePaint; its local matrix is replaced each frame to spin it about the
         * centre.
         */
        public SweepGradient sweepGradient;
        public SurfaceHolder surfaceHolder;
        public Paint imagePaint;

        /**
         * Copy of borderPath with an inverse even-odd fill, so filling it paints only what lies
         * outside the outline.
         */
        public Path maskPath;
        public SharedPreferences.OnSharedPreferenceChangeListener prefListener;

        /**
         * Last polled lock state; a change to false stamps unlockTime.
         */
        public boolean keyguardLocked;
        public Path borderPath;

        public SharedPreferences prefs;
        /**
         * Taken from the resource configuration in onSurfaceChanged; it turns on the rotated
         * canvas and rules out the notch.
         */
        public boolean landscape;

        /**
         * Named for the portrait frame: screenHeight is the horizontal extent of the drawing frame
         * and screenWidth the vertical one, e.g. a 1080x2400 portrait surface gives screenHeight
         * 1080 and screenWidth 2400.
         */
        public int screenWidth;
        public int screenHeight;
        /**
         * True when a visible session began unlocked; getAnimationProgress then skips the unlock
         * ramp.
         */
        public boolean revealed;
        /**
         * Checked first in FrameDrawer.run, so a frame already queued when the wallpaper is hidden
         * draws nothing and does not repost.
         */
        public boolean visible;
        /**
         * Image brightness in percent, divided by 100 and used as the RGB scale; lock-screen and
         * unlocked values are blended by getAnimationProgress.
         */
        public float imageVisibilityLocked;
        public float imageVisibilityUnlocked;
        /**
         * Stroke width in pixels before unlock; borderSize is the width once fully unlocked.
         */
        public float borderSizeLockscreen;
        public float borderSize;
        /**
         * Desaturation in percent: saturation is 1 - value/100, so 0 keeps full colour and 100
         * gives grayscale.
         */
        public float desaturationLocked;
        public float desaturationUnlocked;
        public float cycleSpeed;
        /**
         * The four colors are spread evenly around the sweep gradient, since no positions are
         * passed.
         */
        public int color1;
        public int color2;
        public int color3;
        public int color4;

        public BroadcastReceiver actionReceiver;
        /**
         * Null when pbg.png is missing or cannot be decoded; after the first drawn frame it holds
         * the blurred copy.
         */
        public Bitmap backgroundImage;
        /**
         * False after each load, so the next frame blurs the newly loaded bitmap exactly once.
         */
        public boolean imageBlurred;
        public Paint fillPaint;
        public Paint strokePaint;

        /**
         * Both in System.nanoTime units; unlockTime is set to 0 when a session starts locked.
         */
        public long visibleSince = 0L;
        public long unlockTime = 0L;

        /**
         * Kept as single instances so handler.removeCallbacks can cancel pending posts of them.
         */
        public Runnable frameTask = new FrameDrawer(this);
        public Runnable loadBackgroundTask = new BackgroundLoader(this);




        /**
         * Builds the gradient around the frame centre from the current colors; strokePaint must
         * already exist, which onSurfaceChanged arranges before its first call. Integer halves are
         * used, e.g. 1080 and 2400 give a centre of (540, 1200).
         */
        public void updateGradient() {
            SweepGradient sweepGradient = new SweepGradient(this.screenHeight / 2, this.screenWidth / 2, new int[]{this.color1, this.color2, this.color3, this.color4}, null);
            this.sweepGradient = sweepGradient;
            this.strokePaint.setShader(sweepGradient);
        }

        /**
         * Tasks posted here run one at a time on the looper of the thread that built the engine,
         * so the image loader and frame loop never overlap.
         */
        public Handler handler = new Handler();

        /**
         * Reloads the background image from the app's files directory and clears imageBlurred, so
         * the next frame blurs it once.
         */
        public class BackgroundLoader implements Runnable {
            public final BorderEngine engine;

            public BackgroundLoader(BorderEngine borderEngine) {
                this.engine = borderEngine;
            }

            public final void run() {
                Context applicationContext = engine.getService().getApplicationContext();
                String separator;
                // The existence check uses a path built by StringUtils.appendTwoToBuilder;
                // decoding below builds the same directory, separator and name by concatenation.
                File backgroundFile = new File(StringUtils.appendTwoToBuilder(new StringBuilder().append(applicationContext.getFilesDir()), separator = File.separator, "pbg.png"));
                // BitmapFactory.decodeFile returns null for an unreadable file too, and a null
                // image is simply not drawn.
                engine.backgroundImage = backgroundFile.exists() ? BitmapFactory.decodeFile(applicationContext.getFilesDir() + separator + "pbg.png") : null;
                engine.imageBlurred = false;

            }
        }

        /**
         * Draws one frame and reposts itself, giving a loop that runs while visible is true and
         * the handler keeps it queued.
         */
        public class FrameDrawer implements Runnable {
            public final BorderEngine engine;



            public FrameDrawer(BorderEngine borderEngine) {
                this.engine = borderEngine;
            }
            public final void run() {
                if (engine.visible) {
                    // Polling every frame notices an unlock within one frame and stamps unlockTime
                    // for the ramp.
                    engine.updateKeyguardState();
                    engine.getService().canvas = engine.surfaceHolder.getSurface().lockHardwareCanvas();
                    // Rotating by -90 degrees and shifting by screenHeight maps drawing point (x,
                    // y) to screen (y, screenHeight - x), so drawing in landscape still happens in
                    // the portrait-shaped frame.
                    if (engine.landscape) {
                        Matrix matrix = new Matrix();
                        matrix.preRotate(-90.0f);
                        matrix.postTranslate(0.0f, engine.screenHeight);
                        engine.getService().canvas.setMatrix(matrix);
                    }
                    // Milliseconds since 300 ms after becoming visible, negative during those
                    // first 300 ms; e.g. 800 ms after becoming visible this gives 500.
                    int elapsedMs = (int) ((System.nanoTime() - (engine.visibleSince + 300000000L)) / 1000000L);
                    // Clamped to 0..1000, so the border stays at zero width for 300 ms, then grows
                    // in over one second.
                    int max = Math.max(Math.min(elapsedMs, 1000), 0);
                    float lockedSize = engine.borderSizeLockscreen;
                    // The overshoot curve starts at 0, rises past 1, and settles at exactly 1 when
                    // the input reaches 1.0.
                    float interpolation = new OvershootInterpolator().getInterpolation(max / 1000.0f);
                    // Lerps from the lock-screen width to the unlocked width, then scales by the
                    // grow-in; e.g. locked 10, unlocked 30, progress 0.5, after 1.3 s gives
                    // (0.5*20+10)*1 = 20.
                    float strokeWidth = (((engine.getAnimationProgress() * (engine.borderSize - lockedSize)) + lockedSize) * interpolation * 1.0f) + 0.0f;
                    // Clears to transparent each frame, so nothing from the previous frame
                    // remains.
                    engine.getService().canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    // The image is drawn only when it loaded and the .enableimage preference is
                    // true.
                    if (!(engine.backgroundImage == null || !engine.prefs.getBoolean(engine.getService().getPackageName() + ".enableimage", false))) {
                        // Example: lock-screen desaturation 40 gives saturation 0.6, unlocked 0
                        // gives 1.0, and progress 0.5 gives 0.8.
                        float lockedSaturation = 1.0f - (engine.desaturationLocked / 100.0f);
                        float lockedVisibility = engine.imageVisibilityLocked / 100.0f;
                        float brightness = (((engine.imageVisibilityUnlocked / 100.0f) - lockedVisibility) * engine.getAnimationProgress()) + lockedVisibility;
                        engine.colorMatrix.setSaturation((((1.0f - (engine.desaturationUnlocked / 100.0f)) - lockedSaturation) * engine.getAnimationProgress()) + lockedSaturation);
                        // The same factor on R, G and B darkens the image evenly; e.g. 50 percent
                        // halves each channel.
                        engine.scaleMatrix.setScale(brightness, brightness, brightness, 1.0f);
                        engine.colorMatrix.postConcat(new ColorMatrix(engine.scaleMatrix));
                        engine.imagePaint.setColorFilter(new ColorMatrixColorFilter(engine.colorMatrix));
                        // Centres the bitmap with integer halves; a 1200x2600 image in a 1080x2400
                        // frame lands at (-60, -100), cropped evenly.
                        engine.getService().canvas.drawBitmap(engine.backgroundImage, (engine.screenHeight - engine.backgroundImage.getWidth()) / 2, (engine.screenWidth - engine.backgroundImage.getHeight()) / 2, engine.imagePaint);
                        Wallpaper_BorderlightWallpaperService service = engine.getService();
                        Bitmap image = engine.backgroundImage;
                        // Blur each loaded image once with RenderScript; on failure the image stays as it was.
                        if (!engine.imageBlurred) {
                            // Set before the attempt, so a failing blur, such as one with radius
                            // 0, is not retried on every frame.
                            engine.imageBlurred = true;
                            RenderScript renderScript = null;
                            try {
                                renderScript = RenderScript.create(service.getApplicationContext());
                                Allocation input = Allocation.createFromBitmap(renderScript, image);
                                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                                blur.setRadius(service.blurRadius);
                                blur.setInput(input);
                                System.gc();
                                // The output bitmap matches the input size, so the blurred copy
                                // draws at the same offset.
                                Bitmap blurred = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                                blur.forEach(output);
                                output.copyTo(blurred);
                                image = blurred;
                            } catch (Exception e) {
                            } finally {
                                // The RenderScript context is destroyed after each attempt,
                                // whether or not it succeeded.
                                if (renderScript != null) {
                                    renderScript.destroy();
                                }
                            }
                        }
                        // The blurred copy replaces backgroundImage, so later frames draw it
                        // without blurring it again.
                        engine.backgroundImage = image;
                    }
                    // Higher cycleSpeed shrinks the divisor: 10 gives about 22.6, so about 44
                    // degrees per second, while 20 gives 1, so 1000 degrees per second.
                    double pow = Math.pow(21.0f - engine.cycleSpeed, 1.3d);
                    Matrix rotation = new Matrix();
                    float angle = (float) (elapsedMs / pow);
                    // Spins about the same centre used in updateGradient, so the colors rotate in
                    // place.
                    rotation.preRotate(angle, engine.screenHeight / 2, engine.screenWidth / 2);
                    engine.sweepGradient.setLocalMatrix(rotation);
                    engine.strokePaint.setStrokeWidth(strokeWidth);
                    // Skips the stroke while its width is about zero, as during the first 300 ms.
                    if (strokeWidth > 0.001f) {
                        engine.getService().canvas.drawPath(engine.borderPath, engine.strokePaint);
                    }
                    // Painted after the stroke, so the black mask hides the stroke's outer half in
                    // the rounded corners and the notch; along the straight sides the outline
                    // already lies one pixel off screen.
                    engine.getService().canvas.drawPath(engine.maskPath, engine.fillPaint);
                    engine.surfaceHolder.getSurface().unlockCanvasAndPost(engine.getService().canvas);
                    // Reposting at once makes the next frame run as soon as the handler is free.
                    engine.handler.post(engine.frameTask);
                }
            }
        }

        /**
         * Returns 0 while locked and 1 once fully unlocked. If visibility began unlocked, it
         * returns 1 at once.
         */
        public final float getAnimationProgress() {
            // Checked before revealed, so locking again mid-session drops back to lock-screen
            // values.
            if (this.keyguardLocked) {
                return 0.0f;
            }
            if (this.revealed) {
                return 1.0f;
            }
            // Unlocking within 200 ms of becoming visible uses a 120 ms ramp, otherwise 500 ms;
            // e.g. 250 ms after a late unlock the result is 0.5.
            long gap = this.unlockTime - this.visibleSince;
            long elapsedMs = (System.nanoTime() - this.unlockTime) / 1000000;
            return Math.min((gap < 200000000 ? elapsedMs / 120.0f : elapsedMs / 500.0f), 1.0f);
        }


        /**
         * Traces the outline clockwise from the top-right corner as relative segments, detouring
         * down through the notch in portrait when enabled, then copies it into the inverse-filled
         * maskPath.
         */
        public void rebuildBorderPath() {

            float radiusTop = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".radiustop", this.prefs, 70);
            float radiusBottom = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".radiusbottom", this.prefs, 70);
            float notchHeight = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchheight", this.prefs, 80);
            // The stored width is doubled, so the default 140 makes a 280 px wide notch.
            float notchWidth = this.prefs.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".notchwidth", 140) * 2;
            float notchRadiusTop = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchradiustop", this.prefs, 20);
            float notchRadiusBottom = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchradiusbottom", this.prefs, 0);
            float notchFullness = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchfullnessbottom", this.prefs, 25);
            // The extra two pixels push the outline one pixel past each edge; with 1080x2400 and
            // radii 70 it runs (1081,69), (1011,-1), (69,-1), (-1,69), (-1,2331), (69,2401),
            // (1011,2401), (1081,2331) and back.
            float spanX = this.screenHeight + 2;
            float spanY = this.screenWidth + 2;
            float topSpan = spanX - (radiusTop + radiusTop);
            // Length of the straight top edge on each side of the notch; with 1080 wide, radius 70
            // and notch 280 it is (1082-140-280)/2 = 331.
            float notchSide = ((spanX - (radiusTop + radiusTop)) - notchWidth) / 2.0f;
            // Pulls the bottom notch curve's control point inward by this much; fullness 100 gives
            // 0 and an ordinary quarter-round, while fullness 25 with radius 20 gives 15.
            float notchCurve = (1.0f - (notchFullness / 100.0f)) * notchRadiusBottom;
            Path path = new Path();
            this.borderPath = path;
            path.moveTo(spanX - 1.0f, radiusTop - 1.0f);
            this.borderPath.rQuadTo(0.0f, -radiusTop, -radiusTop, -radiusTop);
            // Only portrait gets a notch; landscape and a disabled notch take the plain outline.
            if (!this.landscape && this.prefs.getBoolean(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".enablenotch", false)) {
                    // With the defaults above the top edge runs from x 1011 to 700, curves to
                    // (680, 19), drops to y 79, crosses to x 400, rises and curves back to (380,
                    // -1), then runs on to x 69, so the notch is centred at 540.
                    topSpan = (-notchSide) + notchRadiusTop;
                    this.borderPath.rLineTo(topSpan, 0.0f);
                    this.borderPath.rQuadTo(-notchRadiusTop, 0.0f, -notchRadiusTop, notchRadiusTop);
                    this.borderPath.rLineTo(0.0f, (notchHeight - notchRadiusTop) - notchRadiusBottom);
                    this.borderPath.rQuadTo(-notchCurve, notchRadiusBottom - notchCurve, -notchRadiusBottom, notchRadiusBottom);
                    // The notch floor is shortened by both bottom radii, keeping the gap between
                    // the notch walls at notchWidth.
                    this.borderPath.rLineTo(((-notchWidth) + notchRadiusBottom) + notchRadiusBottom, 0.0f);
                    this.borderPath.rQuadTo(notchCurve + (-notchRadiusBottom), -notchCurve, -notchRadiusBottom, -notchRadiusBottom);
                    this.borderPath.rLineTo(0.0f, ((-notchHeight) + notchRadiusTop) + notchRadiusBottom);
                    this.borderPath.rQuadTo(0.0f, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
                    this.borderPath.rLineTo(topSpan, 0.0f);
                    this.borderPath.rQuadTo(-radiusTop, 0.0f, -radiusTop, radiusTop);
                    // The side length leaves room for the top and bottom corners, as in the plain
                    // outline.
                    spanY -= radiusTop + radiusBottom;
                    this.borderPath.rLineTo(0.0f, spanY);
                    this.borderPath.rQuadTo(0.0f, radiusBottom, radiusBottom, radiusBottom);
                    this.borderPath.rLineTo(spanX - (radiusBottom + radiusBottom), 0.0f);
                    this.borderPath.rQuadTo(radiusBottom, 0.0f, radiusBottom, -radiusBottom);
                    this.borderPath.rLineTo(0.0f, -spanY);
                    this.borderPath.close();
                    // Rebuilt alongside borderPath, so the mask always matches the current
                    // outline.
                    Path mask = new Path(this.borderPath);
                    this.maskPath = mask;
                    mask.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            } else {
                this.borderPath.rLineTo(-topSpan, 0.0f);
                this.borderPath.rQuadTo(-radiusTop, 0.0f, -radiusTop, radiusTop);
                float sideLength = spanY - (radiusTop + radiusBottom);
                this.borderPath.rLineTo(0.0f, sideLength);
                this.borderPath.rQuadTo(0.0f, radiusBottom, radiusBottom, radiusBottom);
                this.borderPath.rLineTo(spanX - (radiusBottom + radiusBottom), 0.0f);
                this.borderPath.rQuadTo(radiusBottom, 0.0f, radiusBottom, -radiusBottom);
                this.borderPath.rLineTo(0.0f, -sideLength);
                this.borderPath.close();
                Path mask = new Path(this.borderPath);
                this.maskPath = mask;
                mask.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            }
        }

        /**
         * Reports colors taken from a fixed drawable resource rather than from the border colors
         * or the background image.
         */
        @SuppressLint({"NewApi"})
        public final WallpaperColors onComputeColors() {
            return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(Wallpaper_BorderlightWallpaperService.this.getResources(), R.drawable.roomimg_tranperent_bg));
        }

        public class ActionReceiver extends BroadcastReceiver {
            public void onReceive(Context context, Intent intent) {
                intent.getIntExtra("action", -1);
            }
        }

        /**
         * Only a locked-to-unlocked change stamps unlockTime, so staying unlocked keeps the first
         * stamp and the ramp is not restarted.
         */
        public final void updateKeyguardState() {
            if (((KeyguardManager) Wallpaper_BorderlightWallpaperService.this.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
                this.keyguardLocked = true;
            } else if (this.keyguardLocked) {
                this.keyguardLocked = false;
                this.unlockTime = System.nanoTime();
            }
        }

        /**
         * Reads the package-named preferences and seeds every setting before any surface exists;
         * sizes and paints are left to onSurfaceChanged.
         */
        public final void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            this.actionReceiver = new ActionReceiver();
            // Receives broadcasts whose action is the package name; onDestroy unregisters it.
            Wallpaper_BorderlightWallpaperService.this.registerReceiver(this.actionReceiver, new IntentFilter(Wallpaper_BorderlightWallpaperService.this.getPackageName()));
            this.surfaceHolder = holder;
            SharedPreferences sharedPreferences = Wallpaper_BorderlightWallpaperService.this.getSharedPreferences(Wallpaper_BorderlightWallpaperService.this.getPackageName(), Context.MODE_PRIVATE);
            this.prefs = sharedPreferences;
            SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                    int value;
                    // Each key in this nested chain is a shape setting; a match skips every inner
                    // branch and falls through to rebuild the border path, while any other key is
                    // handled inside and returns.
                    if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".enablenotch", key)) {
                        if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".radiustop", key)) {
                            if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".radiusbottom", key)) {
                                if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchwidth", key)) {
                                    if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchheight", key)) {
                                        if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchradiustop", key)) {
                                            if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchradiusbottom", key)) {
                                                if (!StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".notchfullnessbottom", key)) {
                                                    // The flag is written back to false before
                                                    // reloading; that write fires this listener again
                                                    // with the flag now false, which matches no branch
                                                    // and simply returns.
                                                    if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".hasnewimage", key) && BorderEngine.this.prefs.getBoolean(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".hasnewimage", false)) {
                                                        BorderEngine.this.prefs.edit().putBoolean(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".hasnewimage", false).apply();
                                                        // Removing any pending load first leaves at most one
                                                        // load queued.
                                                        BorderEngine.this.handler.removeCallbacks(BorderEngine.this.loadBackgroundTask);
                                                        BorderEngine.this.handler.post(BorderEngine.this.loadBackgroundTask);
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagevisibilitylocked", key)) {
                                                        // Plain number settings only update a field; the
                                                        // next frame reads it.
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagevisibilitylocked", preferences, 50);
                                                        BorderEngine.this.imageVisibilityLocked = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagevisibilityunlocked", key)) {
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagevisibilityunlocked", preferences, 50);
                                                        BorderEngine.this.imageVisibilityUnlocked = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".bordersize", key)) {
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".bordersize", preferences, 20);
                                                        BorderEngine.this.borderSize = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".bordersizelockscreen", key)) {
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".bordersizelockscreen", preferences, 20);
                                                        BorderEngine.this.borderSizeLockscreen = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagedesaturationlocked", key)) {
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagedesaturationlocked", preferences, 50);
                                                        BorderEngine.this.desaturationLocked = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagedesaturationunlocked", key)) {
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagedesaturationunlocked", preferences, 50);
                                                        BorderEngine.this.desaturationUnlocked = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".cyclespeed", key)) {
                                                        value = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".cyclespeed", preferences, 10);
                                                        BorderEngine.this.cycleSpeed = value;
                                                        return;
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".color.1", key)) {
                                                        // A color change needs a new SweepGradient, because
                                                        // the gradient takes its colors only at
                                                        // construction.
                                                        BorderEngine.this.color1 = preferences.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.1", Color.parseColor("#00000000"));
                                                        BorderEngine.this.updateGradient();
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".color.2", key)) {
                                                        BorderEngine.this.color2 = preferences.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.2", Color.parseColor("#ff7373"));
                                                        BorderEngine.this.updateGradient();
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".color.3", key)) {
                                                        BorderEngine.this.color3 = preferences.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.3", Color.parseColor("#4141d8"));
                                                        BorderEngine.this.updateGradient();
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".color.4", key)) {
                                                        BorderEngine.this.color4 = preferences.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.4", Color.parseColor("#ff4cff"));
                                                        BorderEngine.this.updateGradient();
                                                    } else if (StringUtils.isPackageMatch(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".blur", key)) {
                                                                                        // Reloading from the file restores the unblurred
                                                        // image, since the frame loop replaces
                                                        // backgroundImage with its blurred copy.
                                                        Wallpaper_BorderlightWallpaperService.this.blurRadius = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".blur", preferences, 0);
                                                        BorderEngine.this.handler.removeCallbacks(BorderEngine.this.loadBackgroundTask);
                                                        BorderEngine.this.handler.post(BorderEngine.this.loadBackgroundTask);
                                                    }
                                                    // Only the shape keys above rebuild the border path.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The lock is the listener object itself, so path rebuilds started here run
                    // one at a time.
                    synchronized (this) {
                        BorderEngine.this.rebuildBorderPath();
                    }
                }
            };
            this.prefListener = listener;
            // Registered before the fields are seeded, so a change arriving meanwhile is written
            // into the same fields.
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
            // Seed values read once here; later changes arrive through prefListener.
            this.imageVisibilityLocked = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagevisibilitylocked", this.prefs, 50);
            this.imageVisibilityUnlocked = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagevisibilityunlocked", this.prefs, 50);
            this.borderSize = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".bordersize", this.prefs, 20);
            this.borderSizeLockscreen = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".bordersizelockscreen", this.prefs, 20);
            this.desaturationLocked = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagedesaturationlocked", this.prefs, 0);
            this.desaturationUnlocked = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".imagedesaturationunlocked", this.prefs, 0);
            this.cycleSpeed = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".cyclespeed", this.prefs, 10);
            this.color1 = this.prefs.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.1", Color.parseColor("#00000000"));
            this.color2 = this.prefs.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.2", Color.parseColor("#ff7373"));
            this.color3 = this.prefs.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.3", Color.parseColor("#4141d8"));
            this.color4 = this.prefs.getInt(Wallpaper_BorderlightWallpaperService.this.getPackageName() + ".color.4", Color.parseColor("#ff4cff"));
            // blurRadius lives on the service, so the last engine to read it sets the radius for
            // all of them.
            Wallpaper_BorderlightWallpaperService.this.blurRadius = StringUtils.getPackagePrefInt(Wallpaper_BorderlightWallpaperService.this, new StringBuilder(), ".blur", this.prefs, 0);
        }

        /**
         * Undoes both registrations made in onCreate before the engine is torn down.
         */
        public final void onDestroy() {
            Wallpaper_BorderlightWallpaperService.this.unregisterReceiver(this.actionReceiver);
            this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
            super.onDestroy();
        }

        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
        }

        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
        }

        /**
         * Takes orientation from the resource configuration rather than comparing width and
         * height, then rebuilds paints, gradient and outline for the new size and reloads the
         * image.
         */
        public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            // Landscape 2400x1080 gives screenHeight 1080 and screenWidth 2400, the same frame as
            // portrait once the canvas is rotated.
            if (Wallpaper_BorderlightWallpaperService.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.screenHeight = height;
                this.screenWidth = width;
                this.landscape = true;
            } else {
                this.screenHeight = width;
                this.screenWidth = height;
                this.landscape = false;
            }
            // Paints are recreated on each surface change, so the shader set by updateGradient
            // below goes onto the new strokePaint.
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.fillPaint = fill;
            fill.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(Color.parseColor("#000000"));
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint = stroke;
            stroke.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(Color.parseColor("#ff7373"));
            this.imagePaint = new Paint();
            this.imagePaint.setColor(Color.parseColor("#4141d8"));
            this.colorMatrix = new ColorMatrix();
            this.scaleMatrix = new ColorMatrix();
            // Both matrices start as identity, so the first filter leaves the image unchanged
            // until a frame sets real values.
            this.colorMatrix.postConcat(this.scaleMatrix);
            this.colorFilter = new ColorMatrixColorFilter(this.colorMatrix);
            this.imagePaint.setColorFilter(this.colorFilter);
            // The gradient and outline need the new sizes and paints, so they must follow the
            // assignments above.
            updateGradient();
            rebuildBorderPath();
            // Reloading resets imageBlurred, so the image is blurred afresh for this surface.
            this.handler.post(this.loadBackgroundTask);
        }

        /**
         * Starts the frame loop when shown and cancels its pending post when hidden.
         */
        public final void onVisibilityChanged(boolean visible) {
            Log.d("s\u1ea3ggrgrg", "onVisibilityChanged()+");
            this.visible = visible;
            if (visible) {
                // A new start time restarts the 300 ms delay, the one-second grow-in and the
                // gradient rotation from angle 0.
                this.visibleSince = System.nanoTime();
                updateKeyguardState();
                boolean locked = this.keyguardLocked;
                // A session that starts unlocked shows the full border at once; one that starts on
                // the lock screen ramps in at unlock.
                this.revealed = !locked;
                if (locked) {
                    // Clearing the old stamp makes sure a stale unlock time is not used; the next
                    // observed unlock sets it again.
                    this.unlockTime = 0;
                }
                this.handler.post(this.frameTask);
                return;
            }
            // Cancelling the queued frame stops the loop; a frame already running sees visible
            // false on its next post.
            this.handler.removeCallbacks(this.frameTask);
        }

        /**
         * Lets the inner runnables reach the service's shared canvas, blurRadius and context.
         */
        final Wallpaper_BorderlightWallpaperService getService() {
            return Wallpaper_BorderlightWallpaperService.this;
        }
    }
}

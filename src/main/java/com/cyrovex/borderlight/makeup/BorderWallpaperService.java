/*
 * Live wallpaper that draws an animated multi-colour border around the screen, with an optional
 * notch in its top edge, an optional multi-line name in the middle and an optional tinted
 * background image, then blacks out everything outside the border. onSurfaceChanged sets up
 * paints, colours and preferences, and registers a listener that rebuilds the outline, image or
 * font when their keys change. While the wallpaper is visible, drawLoop draws a frame and reposts
 * itself on the handler; onVisibilityChanged starts and stops it. Keyguard state feeds
 * getFadeProgress, which blends each lock-screen setting into its unlocked counterpart after
 * unlock.
 */
package com.cyrovex.borderlight.makeup;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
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
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import com.cyrovex.borderlight.R;

import java.io.File;

public class BorderWallpaperService extends WallpaperService {
    public BorderWallpaperService() {
    }


    @Override
    public Engine onCreateEngine() {
        return new BorderEngine();
    }

    /**
     * Geometry is kept in portrait terms: screenWidth and screenHeight describe the portrait frame
     * even in landscape, and drawLoop rotates the canvas to fit.
     */
    public class BorderEngine extends Engine {

        public SurfaceHolder surfaceHolder;
        public Handler handler = new Handler();
        public boolean visible;
        public SharedPreferences prefs;
        public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
        public SweepGradient sweepGradient;
        public Paint fillPaint;
        public Paint textPaint;
        public Paint strokePaint;
        public int borderColor1;//#0000FF
        public int borderColor2;//#FF0000
        public int borderColor3;//#00FF00
        public int borderColor4;//#FF00FF
        public int borderColor5;//#000080
        public int borderColor6;//#FFFF00
        public Path maskPath;
        public boolean keyguardLocked;
        /**
         * Both are System.nanoTime stamps; unlockTime stays 0 until an unlock is seen during the
         * current visible period.
         */
        public long visibleSince = 0L;
        public long unlockTime = 0L;
        /**
         * True when the current visible period began unlocked, which makes getFadeProgress return
         * 1 straight away.
         */
        public boolean startedOnce;
        public boolean landscape;
        public int screenWidth;
        public int screenHeight;
        public Path borderPath;

        public Bitmap backgroundImage;
        public Paint imagePaint;
        public ColorMatrixColorFilter imageFilter;
        public ColorMatrix saturationMatrix;
        public ColorMatrix scaleMatrix;


        public String nameText;
        public int nameSize;
        public int fontType;


        public BorderEngine() {
        }


        /**
         * Reads bg.png from the app's private files directory. A missing file, or a failed decode,
         * leaves backgroundImage null, which drawLoop treats as no image.
         */
        public void loadBackgroundImage() {
            Context context = getApplicationContext();
            String bgImageFilePath = context.getFilesDir() + File.separator + "bg.png";
            File bgImageFile = new File(bgImageFilePath);
            Bitmap bgImage = null;

            if (bgImageFile.exists())
            {
                bgImage = BitmapFactory.decodeFile(context.getFilesDir() + File.separator + "bg.png");
            }
            backgroundImage = bgImage;
        }


        // Linear interpolation from a (f = 0) to b (f = 1)
        public final float interpolate(float a, float b, float f) {
            // f = 0 gives a and f = 1 gives b; a = 20, b = 40, f = 0.5 gives 30.
            return (b - a) * f + a;
        }


        /**
         * Builds the closed outline from relative moves, starting near the top-right corner and
         * going left along the top, down the left side, right along the bottom and up the right
         * side. The rectangle runs from -1 to screenWidth + 1 and screenHeight + 1, one pixel past
         * every edge.
         */
        public void buildBorderPath() {

            float radiusTop = prefs.getInt("com.borderlight.magicaledgelite.radiustop", 0);
            float radiusBottom = prefs.getInt("com.borderlight.magicaledgelite.radiusbottom", 0);
            float notchHeight = prefs.getInt("com.borderlight.magicaledgelite.notchheight", 0);
            // All values are raw canvas pixels; the stored notch width is doubled, so a stored 100
            // makes a 200 px notch.
            float notchWidth = prefs.getInt("com.borderlight.magicaledgelite.notchwidth", 0) * 2;
            float notchRadiusTop = prefs.getInt("com.borderlight.magicaledgelite.notchradiustop", 0);
            float notchRadiusBottom = prefs.getInt("com.borderlight.magicaledgelite.notchradiusbottom", 0);
            float screenW = screenWidth + 2;
            float screenH = screenHeight + 2;

            // Example: screenWidth 1080 gives screenW 1082; radiusTop 40 leaves 1002 between the
            // top corners; a 200 px notch then leaves notchXStart = 401 of straight edge on each
            // side.
            float centerNotchWidth = screenW - radiusTop - radiusTop;
            float notchXStart = (centerNotchWidth - notchWidth) / 2f;

            float notchFullness = prefs.getInt("com.borderlight.magicaledgelite.notchfullnessbottom", 0) / 100f;
            // At fullness 100 notchInnerBottom is 0 and each bottom control point lies along the
            // incoming edge, a round corner like the others. At fullness 0 it equals
            // notchRadiusBottom and the control point lies along the outgoing edge, so the curve
            // turns at its start.
            float notchInnerBottom = notchRadiusBottom * (1f - notchFullness);

            borderPath = new Path();
            borderPath.moveTo(screenW - 1, -1 + radiusTop);
            borderPath.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);
            // The notch is never cut in landscape. Its horizontal moves add up to 2 * notchXStart
            // + notchWidth, the same screenW - 2 * radiusTop the plain edge covers, so both
            // branches reach the top-left corner at the same point.
            if (!landscape && prefs.getBoolean("com.borderlight.magicaledgelite.enablenotch", false)) {
                borderPath.rLineTo(-notchXStart + notchRadiusTop, 0);
                borderPath.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);
                borderPath.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);

                borderPath.rQuadTo(-notchInnerBottom, notchRadiusBottom - notchInnerBottom, -notchRadiusBottom, notchRadiusBottom);

                borderPath.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
                borderPath.rQuadTo(notchInnerBottom - notchRadiusBottom, -notchInnerBottom, -notchRadiusBottom, -notchRadiusBottom);

                borderPath.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
                borderPath.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
                borderPath.rLineTo(-notchXStart + notchRadiusTop, 0);
                borderPath.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
            } else {
                borderPath.rLineTo(-screenW + radiusTop + radiusTop, 0);
                borderPath.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);
            }

            borderPath.rLineTo(0, screenH - radiusTop - radiusBottom);
            borderPath.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);
            borderPath.rLineTo(-radiusBottom + screenW - radiusBottom, 0);
            borderPath.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);
            borderPath.rLineTo(0, -screenH + radiusTop + radiusBottom);
            borderPath.close();

            // A copy filled with INVERSE_EVEN_ODD paints everything outside the outline, the notch
            // included; drawLoop fills it black last.
            maskPath = new Path(borderPath);
            maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        /**
         * Applies the name, size and font choice to textPaint. Font types 1 to 11 each pick one
         * asset font, and any other value falls back to the last one. The size is 60 % of namesize
         * in dp, so the default 80 gives 48 dp. textPaint must already exist.
         */
        public void loadFont() {
            nameSize = prefs.getInt("com.borderlight.magicaledgelite.namesize", 80);
            nameText = prefs.getString("com.borderlight.magicaledgelite.name", "Edge");
            fontType = prefs.getInt("com.borderlight.magicaledgelite.fonttype", 1);
            Typeface tf;
            if (fontType == 1) {
                tf = Typeface.createFromAsset(getAssets(), "A HandMade Font.otf");
            } else if (fontType == 2) {
                tf = Typeface.createFromAsset(getAssets(), "A Sweet Melody My Lady.ttf");
            } else if (fontType == 3) {
                tf = Typeface.createFromAsset(getAssets(), "abaddon.TTF");
            } else if (fontType == 4) {
                tf = Typeface.createFromAsset(getAssets(), "adam_gorry_inline.otf");
            } else if (fontType == 5) {
                tf = Typeface.createFromAsset(getAssets(), "adam_gorry_lights.otf");
            } else if (fontType == 6) {
                tf = Typeface.createFromAsset(getAssets(), "Adore You.ttf");
            } else if (fontType == 7) {
                tf = Typeface.createFromAsset(getAssets(), "Adventure Hollow.otf");
            } else if (fontType == 8) {
                tf = Typeface.createFromAsset(getAssets(), "AfterWork.ttf");
            } else if (fontType == 9) {
                tf = Typeface.createFromAsset(getAssets(), "Akodia.ttf");
            } else if (fontType == 10) {
                tf = Typeface.createFromAsset(getAssets(), "SAMARN_.TTF");
            } else if (fontType == 11) {
                tf = Typeface.createFromAsset(getAssets(), "OldLondon.ttf");
            } else {
                tf = Typeface.createFromAsset(getAssets(), "Sketch 3D.otf");
            }
            textPaint.setTypeface(tf);
            textPaint.setTextSize(dpToPx((float) (nameSize * 0.6)));
        }

        public int dpToPx(float dp)
        {
            float density = getResources().getDisplayMetrics().density;
            // Truncates toward zero: 48 dp at density 2.75 gives 132 px.
            return (int) (dp * density);
        }

        /**
         * 0 = locked
         * 1 = unlocked
         */
        public final float getFadeProgress() {
            // Returns 0 on the lock screen and 1 for a session that started unlocked. Otherwise it
            // ramps from 0 to 1 over the time since unlockTime.
            if (keyguardLocked) {
                return 0f;
            }
            if (startedOnce) {
                return 1f;
            }
            // Durations are in nanoseconds: a 500 ms fade, or 120 ms when the unlock came within
            // 200 ms of becoming visible. Example: 300 ms after unlock with the 500 ms fade gives
            // 0.6; from 500 ms on the result is capped at 1.
            long FADE_DELAY = 200 * 1000000L;
            long FADE_DURATION = 500 * 1000000L;
            if (unlockTime - visibleSince < FADE_DELAY) {
                FADE_DURATION = 120 * 1000000L;
            }
            long fadeProgress = (System.nanoTime() - unlockTime) / 1000000L;
            return Math.min(1f, fadeProgress / (float) (FADE_DURATION / 1000000L));
        }

        /**
         * Only the locked-to-unlocked edge stamps unlockTime; staying unlocked leaves it alone, so
         * the fade counts from the moment of unlock.
         */
        public final void updateKeyguardState() {
            KeyguardManager km = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
            if (km.inKeyguardRestrictedInputMode()) {
                keyguardLocked = true;
            } else if (keyguardLocked) {
                keyguardLocked = false;
                unlockTime = System.nanoTime();
            }
        }

        @Override
        public WallpaperColors onComputeColors() {
            // The colours reported to the system come from the bundled banner drawable, not from
            // the user's border colours.
            return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.banner));
        }


        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // prefs is null if onSurfaceChanged never ran, hence the check.
            handler.removeCallbacks(drawLoop);
            if (prefs != null) {
                prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            // In landscape, width and height are swapped so the fields keep the portrait frame;
            // drawLoop rotates to match and buildBorderPath leaves out the notch.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = height;
                screenHeight = width;
                landscape = true;
            } else {
                screenWidth = width;
                screenHeight = height;
                landscape = false;
            }

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.BLACK);
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);

            imagePaint = new Paint();
            imagePaint.setColor(Color.WHITE);
            // Both matrices start as identity, so this first filter changes nothing; drawLoop
            // replaces the filter on each frame that draws an image.
            saturationMatrix = new ColorMatrix();
            scaleMatrix = new ColorMatrix();
            saturationMatrix.postConcat(scaleMatrix);
            imageFilter = new ColorMatrixColorFilter(saturationMatrix);
            imagePaint.setColorFilter(imageFilter);

            prefs = getSharedPreferences("com.cyrovex.borderlight", MODE_PRIVATE);
            // Each surface change registers a new listener, so the previous one goes first.
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
            // Geometry keys rebuild the outline and mask, hasnewimage reloads bg.png, and
            // enablename reloads the font. Border colours are not handled here and are read only
            // in onSurfaceChanged, so colour changes show after the next surface change.
            prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {



                    if (key.equals("com.borderlight.magicaledgelite.enablenotch") ||
                            key.equals("com.borderlight.magicaledgelite.radiustop") ||
                            key.equals("com.borderlight.magicaledgelite.radiusbottom") ||
                            key.equals("com.borderlight.magicaledgelite.notchwidth") ||
                            key.equals("com.borderlight.magicaledgelite.notchheight") ||
                            key.equals("com.borderlight.magicaledgelite.notchradiustop") ||
                            key.equals("com.borderlight.magicaledgelite.notchradiusbottom") ||
                            key.equals("com.borderlight.magicaledgelite.notchfullnessbottom")) {
                        synchronized (this) {
                            buildBorderPath();
                        }
                    }

                    else if (key.equals("com.borderlight.magicaledgelite.hasnewimage")) {
                        // The flag is cleared before loading. The clear fires this listener again
                        // with the same key, but the value is then false, so the image is not
                        // reloaded twice.
                        if (prefs.getBoolean("com.borderlight.magicaledgelite.hasnewimage", false)) {
                            prefs.edit().putBoolean("com.borderlight.magicaledgelite.hasnewimage", false).apply();
                            loadBackgroundImage();
                        }
                    }
                    else if (key.equals("com.borderlight.magicaledgelite.enablename"))
                    {
                        loadFont();
                    }
                }
            };

            // Read the border colors from the preferences

            borderColor1 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor1", Color.BLUE);//#0000FF
            borderColor2 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor2", Color.RED);//#FF0000
            borderColor3 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor3", Color.GREEN);//#00FF00
            borderColor4 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor4", Color.parseColor("#FF00FF"));//#FF00FF
            borderColor5 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor5", Color.parseColor("#000080"));//#000080
            borderColor6 = prefs.getInt("com.borderlight.magicaledgelite.bordercolor6", Color.parseColor("#FFFF00"));//#FFFF00


            // Set up the gradient for the border
            sweepGradient = new SweepGradient(
                    screenWidth / 2, // Center X
                    screenHeight / 2, // Center Y
                    new int[] {borderColor1,
                            borderColor2,
                            borderColor3,
                            borderColor4,
                            borderColor5,
                            borderColor6},
                    null // Positions (null for equal spacing)
            );

            // Apply the gradient to the stroke paint
            strokePaint.setShader(sweepGradient);

            // Set text alignment to center
            textPaint.setTextAlign(Paint.Align.CENTER);

            // Apply the same gradient to the text paint
            textPaint.setShader(sweepGradient);

            // With a shader set, only this colour's alpha matters; opaque white leaves the
            // gradient fully visible.
            textPaint.setColor(Color.WHITE);

            // The three builds come last because they need prefs, the screen size and textPaint
            // from above.
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
            buildBorderPath();
            loadBackgroundImage();
            loadFont();
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Starts the 300 ms delay and the one-second grow-in in drawLoop, and the window
                // in which a quick unlock gets the 120 ms fade.
                visibleSince = System.nanoTime();
                updateKeyguardState();
                // A session that starts unlocked shows the unlocked values at once; one that
                // starts on the lock screen fades to them at unlock.
                startedOnce = !keyguardLocked;
                // Cleared so an unlock from an earlier visible period doesn't drive this one's
                // fade.
                unlockTime = 0;
                handler.post(drawLoop);
            } else {
                // run() also checks visible, so a frame already queued simply returns.
                handler.removeCallbacks(drawLoop);
            }
        }

        /**
         * Each run draws one frame: clear, optional image, rotating gradient border, optional
         * name, then the black mask. It then reposts itself so the next frame follows as soon as
         * the handler is free. Most settings are read from prefs every frame.
         */
        public Runnable drawLoop = new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    updateKeyguardState();
                    Surface sf = surfaceHolder.getSurface();
                    Canvas c = sf.lockHardwareCanvas();
                    if (landscape) {
                        Matrix m = new Matrix();
                        // Rotating by -90 and shifting by screenWidth sends portrait (x, y) to (y,
                        // screenWidth - x), so the portrait top edge lands on the left of the
                        // landscape surface.
                        m.preRotate(-90);
                        m.postTranslate(0, screenWidth);
                        c.setMatrix(m);
                    }
                    long time = System.nanoTime();
                    // Milliseconds since visibility minus 300, negative for the first 300 ms. The
                    // overshoot curve then keeps the stroke at 0 until ms reaches 0, lets it pass
                    // borderSize partway through, and holds exactly borderSize from 1000 ms on.
                    int ms = (int) ((time - (visibleSince + 300000000L)) / 1000000L);
                    float fade = getFadeProgress();
                    // Lock-screen size 20, unlocked size 40 and fade 0.6 give 32.
                    float borderSize = interpolate(prefs.getInt("com.borderlight.magicaledgelite.bordersizelockscreen", 20), prefs.getInt("com.borderlight.magicaledgelite.bordersize", 20), fade);
                    float strokeWidth = new OvershootInterpolator().getInterpolation(Math.max(Math.min(ms, 1000), 0) / 1000f) * borderSize;
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    //image
                    if (backgroundImage != null && prefs.getBoolean("com.borderlight.magicaledgelite.enableimage", false)) {
                        // zoom scales RGB but not alpha by the visibility percent, so 50 means
                        // half brightness. Saturation is 1 minus the desaturation percent.
                        // setSaturation rewrites the whole matrix each frame, so the postConcat
                        // does not pile up.
                        float zoom = interpolate(prefs.getInt("com.borderlight.magicaledgelite.imagevisibilitylocked", 50) / 100f, prefs.getInt("com.borderlight.magicaledgelite.imagevisibilityunlocked", 50) / 100f, fade);
                        saturationMatrix.setSaturation(interpolate(1f - (prefs.getInt("com.borderlight.magicaledgelite.imagedesaturationlocked", 50) / 100f), 1f - (prefs.getInt("com.borderlight.magicaledgelite.imagedesaturationunlocked", 50) / 100f), fade));
                        scaleMatrix.setScale(zoom, zoom, zoom, 1f);
                        saturationMatrix.postConcat(new ColorMatrix(scaleMatrix));
                        imagePaint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
                        // Centred on the portrait frame with integer division; a larger image gets
                        // negative offsets and is cropped evenly.
                        c.drawBitmap(backgroundImage, (screenWidth - backgroundImage.getWidth()) / 2, (screenHeight - backgroundImage.getHeight()) / 2, imagePaint);
                    }

                    // The default speed 10 gives 11^1.3 ≈ 22.6 ms per degree, about one turn every
                    // 8 seconds; speed 20 gives 1 degree per ms.
                    double cycleDuration = Math.pow(21 - prefs.getInt("com.borderlight.magicaledgelite.cyclespeed", 10), 1.3D);
                    float angle = (float) (ms / cycleDuration);

                    Matrix gradientTransform = new Matrix();
                    // Turning the shader's local matrix about the centre moves the colours along
                    // both border and text without moving any geometry.
                    gradientTransform.preRotate(angle, screenWidth / 2, screenHeight / 2);
                    sweepGradient.setLocalMatrix(gradientTransform);

                    strokePaint.setStrokeWidth(strokeWidth);

                    // The portrait frame's centre, which the landscape rotation above maps to the
                    // canvas centre.
                    int xPos = (screenWidth / 2);
                    // Centres one line vertically: ascent -100 and descent 30 put the baseline 35
                    // px below the centre.
                    float nameBaseline = (screenHeight / 2) - ((textPaint.descent() + textPaint.ascent()) / 2f);
                    if (strokeWidth > 0.001f) {
                        c.drawPath(borderPath, strokePaint);
                    }

                    // Reloaded every frame, so name, size and font changes show without waiting
                    // for the enablename key.
                    loadFont();
                    textPaint.setStrokeWidth(strokeWidth);
                    if (prefs.getBoolean("com.borderlight.magicaledgelite.enablename", false)) {
                        int yPos = (int) nameBaseline;
                        // Each later line moves down by -ascent + descent, so the first line is
                        // centred and the rest hang below it.
                        for (String line : nameText.split("\n")) {
                            c.drawText(line, xPos, yPos, textPaint);
                            yPos += -textPaint.ascent() + textPaint.descent();
                        }
                    }

                    // Drawn last so everything outside the outline ends black, including the outer
                    // half of the stroke and any image or text past it.
                    c.drawPath(maskPath, fillPaint);
                    sf.unlockCanvasAndPost(c);
                    handler.post(this);
                }
            }
        };
    }
}

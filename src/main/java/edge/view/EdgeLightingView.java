/*
 * Draws an animated glowing border over the full screen, driven by a ValueAnimator supplied by the
 * caller. The constructor reads colors, opacity, speed, corner radius, thickness and lighting type
 * from the EdgeLightingPrefrences preferences, sizes the view to the real screen, sets the
 * animator's duration and repeat count in updateDuration, and then starts it. On each animation
 * update, type 1 rebuilds a sliding diagonal LinearGradient that onDraw paints as stacked rounded
 * rectangles. Other types recolor the stroke of a GradientDrawable used as the background.
 * setSpeed and setTime recompute the timing; the other setters only store a value or invalidate.
 */
package edge.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.cyrovex.borderlight.R;
import edge.settings.EdgeSettings;

public class EdgeLightingView extends View implements ValueAnimator.AnimatorUpdateListener {
    public Context appContext;
    public AnimatorListenerAdapter animatorListener;
    public Paint paint;
    public ValueAnimator animator;

    public boolean isComing = false;

    public float strokeWidth;
    public float radius;

    public int alphaColor;
    public int lightingColor;
    public int lightingColor2;

    public int edgeThick;

    public boolean isCommingContact = true;
    public int time;
    public int speed;

    public LinearGradient gradient;
    public final GradientDrawable borderDrawable;

    /**
     * This array is static, so all instances share it; each mixed-color update replaces it with a
     * new array.
     */
    public static float[] hsv;

    public boolean mixedColor;
    public int[] gradientColors;
    /**
     * These are the positions for the four gradient colors, with the accent color at 0.8. The
     * array must stay the same length as gradientColors, or LinearGradient rejects the pair.
     */
    public float[] gradientStops;


    public boolean playMusic = false;
    public boolean testMusic = false;
    /**
     * These fallback gradient colors are used when the stored alpha is outside 0..255 and
     * ColorUtils throws.
     */
    public int[] defaultColors = new int[]{Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE};

    /**
     * A value of 1 selects the moving gradient painted in onDraw. Any other value selects the
     * background drawable whose stroke color is animated.
     */
    public int lightingType;
    public EdgeSettings settings;

    public EdgeLightingView(Context context, AnimatorListenerAdapter animatorListenerAdapter, ValueAnimator valueAnimator, boolean keepRunning) {
        super(context, null);

        appContext = context;
        this.settings = new EdgeSettings(appContext);
        gradientStops = new float[]{0.0F, 0.4F, 0.8F, 1.0F};

        isComing = false;
        isCommingContact = false;

        animator = valueAnimator;
        animatorListener = animatorListenerAdapter;
        paint = new Paint();
        new Handler();

        // One drawable whose stroke is rewritten on every non-type-1 update and then set as this
        // view's background.
        this.borderDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.background_border);
        int[] arrScreen = new int[2];
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // On API 17 and later, getRealSize includes the system bar areas, so the border reaches
        // the physical screen edges. Older versions use the usable display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        arrScreen[0] = point.x;
        arrScreen[1] = point.y;

        // Seeds the measured size with the screen size; onDraw builds its rectangles from
        // getMeasuredWidth and getMeasuredHeight.
        setMeasuredDimension(arrScreen[0], arrScreen[1]);

        // Registers this view for per-frame updates, and adds the caller's listener, before the
        // animator starts at the end of the constructor.
        this.animator.addUpdateListener(this);
        this.animator.addListener(this.animatorListener);
        this.paint.setColor(Color.BLACK);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);

        setVisibility(View.VISIBLE);
        if (this.testMusic || this.playMusic) {
            this.lightingColor = this.appContext.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).getInt("key_current_music_color", Color.BLUE);
            this.lightingColor2 = this.appContext.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).getInt("key_current_music_color_2", Color.BLUE);
            this.alphaColor = this.settings.prefs.getInt("key_current_music_opacity", 255);
            this.speed = this.settings.prefs.getInt("key_current_music_speed", 300);
            this.mixedColor = this.settings.prefs.getBoolean("key_edge_mix_color", true);
            this.radius = this.settings.prefs.getInt("key_current_music_round_radius", 10);
            this.lightingType = this.settings.prefs.getInt("key_current_music_type", 2);
            this.strokeWidth = this.lightingType == 1 ? this.settings.prefs.getInt("key_current_music_thick", 20) : 1.0f;
        } else {
            // Edge defaults are a red lighting color (blue when the contact flag is set), alpha
            // 200, speed 500 and a 10000 ms time budget. Only type 1 takes its stroke from
            // getEdgeThick; other types keep a nominal stroke of 1.0.
            this.lightingColor = this.isCommingContact ? this.settings.prefs.getInt("key_current_edge_contact_color", Color.BLUE) : this.settings.prefs.getInt("key_current_edge_color", Color.RED);
            this.lightingColor2 = this.settings.prefs.getInt("key_current_edge_color_2", Color.BLUE);
            this.alphaColor = this.settings.prefs.getInt("key_current_edge_alpha_color", 200);
            this.speed = this.appContext.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).getInt("key_current_edge_speed", 500);
            this.time = 10000;
            this.mixedColor = this.settings.prefs.getBoolean("key_edge_mix_color", false);
            this.radius = this.settings.prefs.getInt("key_edge_radius_round", 10);
            this.lightingType = this.settings.prefs.getInt("key_current_edge_lighting_type", 1);
            this.strokeWidth = this.lightingType == 1 ? this.settings.getEdgeThick() : 1.0f;
        }
        // The stored radius is scaled by 6, so the default of 10 becomes a 60 px corner radius.
        // onDraw also derives its ring count from this scaled value.
        this.radius *= 6;

        // This must run after speed, lightingType and strokeWidth are read, because the timing is
        // derived from them. keepRunning replaces the budget with 60000000 ms, which gives 40000
        // repeats at a 1500 ms cycle.
        if (keepRunning) {
            setTime(60000000);
        } else {
            updateDuration();
        }
        this.animator.start();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.lightingType == 1) {
            float measuredWidth = getWidth();
            float measuredHeight = getHeight();
            // Truncates the animated value to three decimals, so 0.12378 becomes 0.123. The
            // animator must produce Float values, or this cast throws.
            float floatValue = ((float) ((int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 1000.0f))) / 1000.0f;
            // Both ends of the gradient shift by the same fraction of the width and height, so the
            // gradient slides diagonally while REPEAT tiling fills the space behind it.
            float offsetX = measuredWidth * floatValue;
            float offsetY = measuredHeight * floatValue;
            int alpha;
            if (this.mixedColor) {
                alpha = this.alphaColor;
                try {
                    // Three stops use the main color at the stored alpha, and the 0.8 stop uses
                    // the second color at a fixed alpha of 160. If the alpha is outside 0..255,
                    // ColorUtils throws and the default colors are used instead.
                    this.gradientColors = new int[]{
                            ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                            ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                            ColorUtils.setAlphaComponent(this.lightingColor2, 160),
                            ColorUtils.setAlphaComponent(this.lightingColor, alpha)};
                } catch (IllegalArgumentException e) {

                    this.gradientColors = this.defaultColors;
                }
            } else {
                Log.i("onDraw", "onDraw: onAnimationUpdate  " + this.alphaColor);
                alpha = this.alphaColor;
                try {
                    // Same layout as the mixed case, but the accent at 0.8 is black at alpha 130,
                    // so a darker band travels along the border.
                    this.gradientColors = new int[]{
                            ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                            ColorUtils.setAlphaComponent(this.lightingColor, alpha),
                            ColorUtils.setAlphaComponent(Color.BLACK, 130),
                            ColorUtils.setAlphaComponent(this.lightingColor, alpha)};
                } catch (IllegalArgumentException e) {

                    this.gradientColors = this.defaultColors;
                }
            }
            this.gradient = new LinearGradient(offsetX, offsetY, measuredWidth + offsetX, measuredHeight + offsetY, this.gradientColors, this.gradientStops, Shader.TileMode.REPEAT);
        } else {
            // The thickness is re-read from preferences on every frame, so a changed setting shows
            // without recreating the view.
            if (this.testMusic || this.playMusic) {
                this.edgeThick = this.settings.prefs.getInt("key_current_music_thick", 20);
            } else {
                this.edgeThick = this.settings.getEdgeThick();
            }
            int color;
            if (this.mixedColor) {
                // The hue sweeps from 0 to 300 degrees over one cycle at full saturation and
                // value; for example, a fraction of 0.5 gives a hue of 150.
                hsv = new float[3];
                hsv[0] = valueAnimator.getAnimatedFraction() * 300.0f;
                hsv[1] = 1.0f;
                hsv[2] = 1.0f;
                color = Color.HSVToColor(hsv);
            } else {
                // Each channel is computed as base*(1-f) + dim*f. For example, a base red of 200
                // and a dim red of 40 at f = 0.25 give 150 + 10 = 160.
                int baseColor = this.lightingColor;
                int dimColor = ContextCompat.getColor(this.appContext, R.color.black_75);
                float animatedFraction = valueAnimator.getAnimatedFraction();
                float remaining = 1.0f - animatedFraction;
                // blend from the lighting color towards the dim color as the animation runs
                color = Color.rgb((int) ((Color.red(baseColor) * remaining) + (animatedFraction * Color.red(dimColor))), (int) ((remaining * Color.green(baseColor)) + (animatedFraction * Color.green(dimColor))), (int) ((remaining * Color.blue(baseColor)) + (animatedFraction * Color.blue(dimColor))));
            }

            // Alpha is applied only after the color is built, because Color.rgb and HSVToColor
            // always return opaque colors.
            try {
                color = ColorUtils.setAlphaComponent(color, this.alphaColor);
            } catch (IllegalArgumentException e) {
                // invalid alpha: keep the color as it is
            }
            // The stroke width is in pixels. The drawable is reassigned as the background on every
            // frame, and the invalidate below requests the redraw.
            this.borderDrawable.setStroke(this.edgeThick, color);
            this.borderDrawable.setShape(GradientDrawable.RECTANGLE);
            setBackground(this.borderDrawable);
        }
        invalidate();
    }

    public final void updateDuration() {
        Log.i("onDraw", "onDraw: qqbb" + this.time);
        // Cycle length in ms is |2000 - speed| for type 1 and |1000 - speed| otherwise. For
        // example, type 1 with speed 500 gives 1500.
        int duration = Math.abs(this.lightingType == 1 ? 2000 - this.speed : 1000 - this.speed);
        Log.i("onDraw", "onDraw: absss" + duration);
        // A speed of 0, a zero-length cycle (speed exactly 2000 or 1000) or a zero stroke leaves
        // the animator's timing unchanged.
        if (this.speed != 0 && duration != 0 && this.strokeWidth != 0.0f) {
            // Repeats fill the time budget, for example 10000 / 1500 = 6. A budget shorter than
            // one cycle, or the zero time left by the music branch, still gets 1 repeat.
            int count = this.time / duration;
            int repeatCount = count > 0 ? count : 1;
            this.animator.setDuration(duration);
            // The incoming or playing-music states loop forever, and test-music runs 5 repeats;
            // both override the budget. setIsComming does not call this method, so its flag only
            // counts from the next recalculation.
            if (this.playMusic || this.isComing) {
                repeatCount = ValueAnimator.INFINITE;
            } else if (this.testMusic) {
                repeatCount = 5;
            }
            this.animator.setRepeatCount(repeatCount);
            Log.i("onDraw", "onDraw: bb" + repeatCount);
            invalidate();
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling the animator stops its updates from redrawing or restyling this view after
        // detach; the view is also hidden.
        if (this.animator != null) {
            this.animator.cancel();
            setVisibility(View.GONE);
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        RectF rectF = new RectF();
        super.onDraw(canvas);
        Log.i("onDraw", "onDraw: edge");
        if (this.lightingType == 1) {
            // For type 1, the first outline is drawn with the gradient at 1.5 times the stroke
            // width. The shader and width are then reset, so the extra rings draw in the paint's
            // solid black at the base width.
            this.paint.setStrokeWidth(this.strokeWidth * 1.5f);
            this.paint.setShader(this.gradient);
        }
        rectF.set(0.0f, 0.0f, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, this.radius, this.radius, this.paint);
        if (this.lightingType == 1) {
            this.paint.setStrokeWidth(this.strokeWidth);
            this.paint.setShader(null);
        }
        float halfStroke = this.strokeWidth / 2.0f;
        // The ring count comes from the scaled radius: a radius of 60 gives 40, so the loop draws
        // 39 outlines. At stroke 20, the last one lies 390 px past each edge.
        int rings = (int) (this.radius / 1.5f);
        // extra outlines, each one half a stroke further out
        for (int i = 1; i < rings; i++) {
            float inset = -halfStroke;
            float step = i;
            rectF.set(inset * step, inset * step, getMeasuredWidth() + (halfStroke * step), getMeasuredHeight() + (halfStroke * step));
            canvas.drawRoundRect(rectF, this.radius, this.radius, this.paint);
        }
    }

    public void setAlphaColor(int value) {
        this.alphaColor = value;
        invalidate();
    }

    public void setIsComming(boolean value) {
        this.isComing = value;
    }

    public void setIsCommingContact(boolean value) {
        this.isCommingContact = value;
    }

    /**
     * This only invalidates; the new color reaches the gradient or the stroke color on the next
     * animation update.
     */
    public void setLightingColor(int value) {
        this.lightingColor = value;
        invalidate();
    }

    public void setMixedColor(boolean value) {
        this.mixedColor = value;
        invalidate();
    }

    public void setPlayMusic(boolean value) {
        this.playMusic = value;
    }

    /**
     * Changing the speed recomputes the cycle length and repeat count against the current time
     * budget.
     */
    public void setSpeed(int value) {
        this.speed = value;
        updateDuration();
    }

    public void setStrokeWidth(float value) {
        this.strokeWidth = value;
        invalidate();
    }

    public void setTestMusic(boolean value) {
        this.testMusic = value;
    }

    public void setTime(int value) {
        this.time = value;
        updateDuration();
    }
}

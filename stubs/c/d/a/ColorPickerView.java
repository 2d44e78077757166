// Stand-in for the colour picker wheel view (ColorPickerView): hue by angle, saturation by distance, value 1.
package c.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks colours from a wheel drawn as a hue sweep under a white-to-transparent radial fade: a
 * touch's angle sets hue, and its distance from the centre divided by the radius sets saturation,
 * capped at 1. Value always stays 1.
 */
public class ColorPickerView extends View {
    public final List<e_2> B = new ArrayList<>();
    public int density;
    public int wheelType;
    private int selectedColor = Color.WHITE;
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
    }

    /**
     * Density is stored but never drawn, unlike the library, where it sets how many colour dots
     * the wheel shows.
     */
    public void setDensity(int density) {
        this.density = density;
    }

    // Sets the colour without telling the listeners (initial colour).
    public void setColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float radius() {
        return Math.max(1f, Math.min(getWidth(), getHeight()) / 2f - 12f);
    }

    // Picks the colour at (x, y) in view coordinates, as a touch there does, and tells the listeners.
    public void pickAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) hue += 360f;
        float sat = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        selectedColor = Color.HSVToColor(new float[] {hue, sat, 1f});
        invalidate();
        for (e_2 listener : new ArrayList<>(B)) {
            listener.a(selectedColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            pickAt(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size <= 0) size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        wheelPaint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        wheelPaint.setShader(new RadialGradient(cx, cy, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, r, wheelPaint);
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        float mx = cx + (float) Math.cos(angle) * hsv[1] * r, my = cy + (float) Math.sin(angle) * hsv[1] * r;
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(mx, my, 10f, markerPaint);
    }
}

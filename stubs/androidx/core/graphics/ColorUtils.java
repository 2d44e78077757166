// Stand-in for androidx ColorUtils: replaces a colour's alpha, rejecting alpha outside 0..255.
package androidx.core.graphics;

public class ColorUtils {
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}

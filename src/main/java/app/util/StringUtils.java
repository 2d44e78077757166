/*
 * Static, stateless helpers. An int capacity argument only presizes the new StringBuilder and
 * never limits the result. Methods that take a caller's StringBuilder append to what it already
 * holds and return or use the whole content.
 */
package app.util;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import b.m.b.m;

import c.e.b.a.d.k;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.SettingActivity;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.SettingActivity_notch;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_BorderlightWallpaperService;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helper functions for string building, warning logs, package-prefixed preference
 * lookups and colour updates on the settings screens.
 */
public class StringUtils {


    /**
     * Appends s, s1, s2 and s3 in order, with the ints in decimal; length 0, "a", 1, "b", 2 gives
     * "a1b2".
     */
    public static String joinMixedParts(int length, String s, int s1, String s2, int s3){
        StringBuilder sb = new StringBuilder(length).append(s);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    /**
     * Returns (delta - a) * b + from; delta 5, a 1, b 2, from 10 gives 4 * 2 + 10 = 18.
     */
    public static float lerpValue(float delta, float a, float b, float from) {
        delta -= a;
        float fraction = delta * b;
        return fraction + from;
    }

    /**
     * Multiplies before dividing, and integer division truncates toward zero: a 7, b 3, length 4,
     * start 1 gives 21 / 4 = 5, then 6. A length of 0 throws ArithmeticException, and a * b wraps
     * past the int range.
     */
    public static int scaleAndOffset(int a, int b, int length, int start) {
        a = a * b;
        a = a / length;
        return a + start;
    }


    public static String concatFourStrings(int len, String s, String s2, String s3, String s4) {
        StringBuilder sb = new StringBuilder(len);
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }
    /**
     * Appends the result of view.A() to message, which keeps the change, and returns the whole
     * message.
     */
    public static String appendViewText(final RecyclerView view, final StringBuilder message) {
        message.append(view.A());
        return message.toString();
    }


    public static String concatThreeStrings(int len, String s, String s1, String s2) {
        StringBuilder sb = new StringBuilder(len);
        sb.append(s);
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String concatStringInt(String s, int index) {
        return s + index;
    }

    /**
     * The returned string includes anything sb held before, not only the three appended parts.
     */
    public static String appendThreeToBuilder(StringBuilder sb, String value, String separator, String value2) {
        sb.append(value);
        sb.append(separator);
        sb.append(value2);
        return sb.toString();
    }

    public static String concatTwoStrings(int len, String s, String s1) {
        StringBuilder sb = new StringBuilder(len);
        sb.append(s);
        sb.append(s1);
        return sb.toString();
    }


    public static String concatStringUri(String s, Uri uri) {
        return s + uri;
    }

    public static String concatStringObject(String s, m obj, String s2) {
        return s + obj + s2;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String label, String connector, String value) {
        return label + connector + value;
    }

    /**
     * Logs message and cause through k.n3, then returns a new RemoteException carrying neither,
     * for the caller to throw.
     */
    public static RemoteException logAndCreateRemoteException(String message, Throwable cause) {
        k.n3(message, cause);
        return new RemoteException();
    }

    public static String appendTwoToBuilder(StringBuilder sb, String s, String s1) {
        sb.append(s);
        sb.append(s1);
        return sb.toString();
    }
    /**
     * Appends the parser's position description and then suffix to sb, and returns its full
     * content.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderFrom(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Returns the builder itself, not a string, so the caller can keep appending.
     */
    public static StringBuilder newBuilderFourParts(int capacity, String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb;
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static void logWarning(int capacity, String first, String second, String tag) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        Log.w(tag, sb.toString());
    }

    /**
     * The preference key is sb's existing content, then the package name, then suffix; defaultVal
     * is returned when no int is stored under that key.
     */
    public static int getPackagePrefInt(Wallpaper_BorderlightWallpaperService service, StringBuilder sb, String suffix, SharedPreferences prefs, int defaultVal) {
        sb.append(service.getPackageName());
        sb.append(suffix);
        return prefs.getInt(sb.toString(), defaultVal);
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 4 + 2 = 6 instead of
     * throwing.
     */
    public static int lengthPlus(String s, int delta) {
        return String.valueOf(s).length() + delta;
    }

    /**
     * Compares key with sb's content plus package name plus suffix; a null key throws
     * NullPointerException.
     */
    public static boolean isPackageMatch(Wallpaper_BorderlightWallpaperService service, StringBuilder sb, String suffix, String key) {
        sb.append(service.getPackageName());
        sb.append(suffix);
        return key.equals(sb.toString());
    }

    /**
     * Passes the parcel's strong binder to c.e.b.a.e.a_2.a_3.G0 and recycles the parcel before
     * returning, so the caller must not read from it afterwards.
     */
    public static c.e.b.a.e.a_2 readAdBinder(Parcel in) {
        c.e.b.a.e.a_2 result = c.e.b.a.e.a_2.a_3.G0(in.readStrongBinder());
        in.recycle();
        return result;
    }

    public static String concatStringIntWithCapacity(int cap, String s, int number) {
        StringBuilder sb = new StringBuilder(cap);
        sb.append(s);
        sb.append(number);
        return sb.toString();
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string such as
     * "#12345"; otherwise the colour is saved at index through the activity and a new service
     * object is returned.
     */
    public static Wallpaper_BorderlightWallpaperService setActivityColor(String colorHex, SettingActivity activity, int index) {
        int color = Color.parseColor(colorHex);
        activity.saveColor(index, color);
        return new Wallpaper_BorderlightWallpaperService();
    }

    /**
     * Same steps as setActivityColor, for a SettingActivity_notch.
     */
    public static Wallpaper_BorderlightWallpaperService setNotchColor(String colorHex, SettingActivity_notch activity, int index) {
        int color = Color.parseColor(colorHex);
        activity.saveColor(index, color);
        return new Wallpaper_BorderlightWallpaperService();
    }
}

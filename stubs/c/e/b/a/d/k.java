// Stand-in for the ad SDK's logger (obfuscated c.e.b.a.d.k): logs through android.util.Log.
package c.e.b.a.d;

import android.util.Log;

public class k {
    public static void w3(String message, Throwable t) { Log.w("Ads", message, t); }
    public static void n3(String message, Throwable t) { Log.e("Ads", message, t); }
}

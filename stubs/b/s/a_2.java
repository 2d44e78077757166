// Stand-in for the lockscreen preferences helper (obfuscated b.s.a_2): static prefs plus ad SDK start.
package b.s;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    public static SharedPreferences d;

    // Stores the flag in d; before d is set there is nowhere to store it, so it is dropped.
    public static void A(String key, boolean value) {
        if (d != null) {
            d.edit().putBoolean(key, value).apply();
        }
    }

    // Starts the ad SDK: the ad stand-in needs no start-up.
    public static void q(Context context, String appId) {
    }
}

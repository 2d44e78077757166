// Stand-in for the ad SDK's request-parcel helper (obfuscated c.e.b.a.h.a.tk2): passes the request through.
package c.e.b.a.h.a;

import android.content.Context;

public class tk2 {
    public static ao2 a(Context context, ao2 request) {
        return request;
    }
}

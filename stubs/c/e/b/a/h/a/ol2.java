// Stand-in for the ad SDK's loader-builder task (obfuscated c.e.b.a.h.a.ol2): b() gives a dm2.
package c.e.b.a.h.a;

import android.content.Context;

public class ol2 {
    public final String adUnitId;

    public ol2(gl2 factory, Context context, String adUnitId, cb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean remote) {
        return new dm2();
    }
}

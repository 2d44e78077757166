// Stand-in for the ad SDK's AdLoader (obfuscated c.e.b.a.a.d_2): context a, loader b.
package c.e.b.a.a;

import android.content.Context;
import c.e.b.a.h.a.dm2;

public class d_2 {
    public final Context a;
    public final dm2.Loader b;

    public d_2(Context context, dm2.Loader loader) {
        a = context;
        b = loader;
    }
}

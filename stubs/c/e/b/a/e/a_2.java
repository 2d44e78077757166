// Stand-in for IObjectWrapper (obfuscated c.e.b.a.e.a_2) and its Stub a_3 whose G0 is asInterface.
package c.e.b.a.e;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class a_3 {
        public static a_2 G0(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) return (a_2) local;
            return new Proxy(binder);
        }

        // Remote side: a wrapper holding the binder.
        public static class Proxy implements a_2 {
            public final IBinder binder;
            public Proxy(IBinder binder) { this.binder = binder; }
            @Override public IBinder asBinder() { return binder; }
        }
    }
}

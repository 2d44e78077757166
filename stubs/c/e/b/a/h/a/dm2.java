// Stand-in for the ad SDK's IAdLoaderBuilder (obfuscated c.e.b.a.h.a.dm2): records listeners, builds a Loader.
package c.e.b.a.h.a;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class dm2 {
    public s5 nativeListener;
    public nk2 adListener;

    public void N6(s5 listener) throws RemoteException { nativeListener = listener; }
    public void r6(nk2 listener) throws RemoteException { adListener = listener; }
    public Loader P1() throws RemoteException { return new Loader(); }

    // IAdLoader: D1 records the request and loads nothing.
    public static class Loader {
        public final List<ao2> requests = new ArrayList<>();

        public void D1(ao2 request) throws RemoteException { requests.add(request); }
    }
}

// Stand-in for the ad SDK's AdRequest (obfuscated c.e.b.a.a.e_2) and its Builder a_2.
package c.e.b.a.a;

import c.e.b.a.h.a.ao2;
import c.e.b.a.h.a.do2;

public class e_2 {
    public static class a_2 {
        public final do2 a = new do2(); // a.d: test-device list
    }

    public final ao2 a;

    public e_2(a_2 builder) {
        a = new ao2(builder.a);
    }
}

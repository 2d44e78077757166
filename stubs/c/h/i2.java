// Stand-in for the push SDK (obfuscated c.h.i2): H(context) gives a builder whose a() starts nothing.
package c.h;

import android.content.Context;

public class i2 {
    public static f H(Context context) {
        return new f();
    }

    public interface j {
    }

    public interface k {
    }

    public static class f {
        public j openedHandler;
        public k receivedHandler;
        public boolean flag;

        public void b(j handler) { openedHandler = handler; }
        public void c(k handler) { receivedHandler = handler; }
        public void d(boolean value) { flag = value; }
        public void a() { }
    }
}

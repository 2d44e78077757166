// Stand-in for the ad SDK's request params (obfuscated c.e.b.a.h.a.do2): d is the test-device list.
package c.e.b.a.h.a;

import java.util.ArrayList;
import java.util.List;

public class do2 {
    public final List<String> d = new ArrayList<>();
}

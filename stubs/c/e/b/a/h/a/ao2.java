// Stand-in for the ad SDK's internal ad request (obfuscated c.e.b.a.h.a.ao2): wraps the request params.
package c.e.b.a.h.a;

public class ao2 {
    public final do2 a;

    public ao2(do2 params) { a = params; }
}

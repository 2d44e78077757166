// Stand-in for the ad SDK's AdListener wrapper (obfuscated c.e.b.a.h.a.nk2).
package c.e.b.a.h.a;

public class nk2 {
    public final c.e.b.a.a.c_2 a;

    public nk2(c.e.b.a.a.c_2 listener) { a = listener; }
}

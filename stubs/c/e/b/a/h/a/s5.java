// Stand-in for the ad SDK's native-ad listener wrapper (obfuscated c.e.b.a.h.a.s5).
package c.e.b.a.h.a;

public class s5 {
    public final c.e.b.a.a.u.k.a_2 a;

    public s5(c.e.b.a.a.u.k.a_2 listener) { a = listener; }
}

// Stand-in for the ad SDK's client singleton (obfuscated c.e.b.a.h.a.sl2): sl2.a.c is the factory.
package c.e.b.a.h.a;

public class sl2 {
    public static final sl2 a = new sl2();
    public final gl2 c = new gl2();
}

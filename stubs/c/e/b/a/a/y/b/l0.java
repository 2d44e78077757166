// Stand-in for the ad SDK's Preconditions (obfuscated c.e.b.a.a.y.b.l0): checkNotNull.
package c.e.b.a.a.y.b;

public class l0 {
    public static <T> T k(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}

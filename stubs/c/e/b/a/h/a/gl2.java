// Stand-in for the ad SDK's client factory (obfuscated c.e.b.a.h.a.gl2): empty.
package c.e.b.a.h.a;

public class gl2 {
}

// Stand-in for the ad SDK's mediation adapter creator (obfuscated c.e.b.a.h.a.cb): empty.
package c.e.b.a.h.a;

public class cb {
}

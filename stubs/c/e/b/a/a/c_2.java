// Stand-in for the ad SDK's AdListener (obfuscated c.e.b.a.a.c_2): empty callbacks for callers to override.
package c.e.b.a.a;

public class c_2 {
    public void q() { }           // closed
    public void t(int errorCode) { } // failed to load
    public void z() { }
    public void A() { }
    public void B() { }
}

// Stand-in for the ad SDK's UnifiedNativeAd (obfuscated c.e.b.a.a.u.k) and its loaded listener a_2.
package c.e.b.a.a.u;

public class k {
    public interface a_2 {
        void j(k nativeAd);
    }
}

// Stand-in for the ad SDK's InterstitialAd (obfuscated c.e.b.a.a.l): never loads, so a() stays false.
package c.e.b.a.a;

public class l {
    public String unitId;
    public e_2 request;
    public c_2 listener;

    public l(android.content.Context context) { }
    public void d(String adUnitId) { unitId = adUnitId; }
    public void b(e_2 adRequest) { request = adRequest; }
    public void c(c_2 adListener) { listener = adListener; } // never called back
    public boolean a() { return false; }
    public void f() { }
}

// Stand-in for the colour picker's OnColorChangedListener (obfuscated c.d.a.e_2).
package c.d.a;

public interface e_2 {
    void a(int color);
}

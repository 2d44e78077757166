// Stand-in for the colour picker's picked-colour callback (obfuscated c.d.a.g.a_2).
package c.d.a.g;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}

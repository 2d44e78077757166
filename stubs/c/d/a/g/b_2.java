// Stand-in for the colour picker dialog's OK listener (obfuscated c.d.a.g.b_2): hands the picked colour on.
package c.d.a.g;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    public final c_2 builder;
    public final a_2 callback;

    public b_2(c_2 builder, a_2 callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        callback.a(dialog, color, new Integer[] {color});
    }
}

// Stand-in for ColorPickerDialogBuilder (obfuscated c.d.a.g.c_2): dialog params a, picker view c, a() builds.
package c.d.a.g;

import android.app.AlertDialog;
import android.content.Context;
import androidx.appcompat.app.AlertController;
import c.d.a.ColorPickerView;

public class c_2 {
    // Small AlertDialog.Builder holder: the dialog parameters and the context.
    public static class Holder {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context b;

        public Holder(Context context) {
            b = context;
        }
    }

    public final Holder a;
    public final ColorPickerView c;

    public c_2(Context context) {
        a = new Holder(context);
        c = new ColorPickerView(context);
    }

    // Initial colour.
    public c_2 e(int color) {
        c.setColor(color);
        return this;
    }

    // Wheel type.
    public c_2 f(int type) {
        c.wheelType = type;
        return this;
    }

    public AlertDialog a() {
        AlertController.b_2 p = a.a;
        return new AlertDialog.Builder(a.b)
                .setTitle(p.d)
                .setView(c)
                .setPositiveButton(p.f, p.g)
                .setNegativeButton(p.h, p.i)
                .create();
    }
}

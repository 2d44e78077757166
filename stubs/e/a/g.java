// Stand-in for the edge-lighting colour dialog (AmbilWarnaDialog, obfuscated e.a.g): picker in an AlertDialog.
package e.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import c.d.a.ColorPickerView;

/**
 * Shows a colour wheel in an AlertDialog: OK gives the listener the picked colour, and Cancel or
 * any dialog cancel calls its b.
 */
public class g {
    public interface a_2 {
        void a(g dialog, int color); // OK

        void b(g dialog); // cancel
    }

    public final AlertDialog a;
    public final ColorPickerView view;
    public final a_2 listener;

    public g(Context context, int initialColor, a_2 listener) {
        this.listener = listener;
        view = new ColorPickerView(context);
        view.setColor(initialColor);
        a = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        g.this.listener.a(g.this, view.getSelectedColor());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        g.this.listener.b(g.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        g.this.listener.b(g.this);
                    }
                })
                .create();
    }
}

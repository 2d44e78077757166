/*
 * Forwards a tap on the dialog's close button to its dismissCallback, if one is set; the dialog
 * itself is not dismissed here.
 */
package app.ads;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final InterstitialDialog dialog;

    /**
     * Creates a new listener instance.
     */
    public CloseClickListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.onCloseRequested();
        }
    }
}

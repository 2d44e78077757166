/*
 * On a load error, marks adState as failed so the next InterstitialDialog retries its native load,
 * then asks the dialog's adCallback, which must already be set, to reload.
 */
package app.ads;

public class InterstitialAdListener extends c.e.b.a.a.c_2 {
    public final InterstitialDialog dialog;

    /**
     * Creates a new listener instance.
     */
    public InterstitialAdListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void t(int errorCode) {
        AdManager.adState = AdManager.STATE_FAILED;
        dialog.adCallback.onReloadRequested();
    }
}

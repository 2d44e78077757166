/*
 * On a delivered native ad, logs it and sets adState to LOADED. It stores the ad in
 * InterstitialDialog.loadedNativeAd for every dialog to share, then calls the dialog's
 * adCallback.onDismissed, which must already be set.
 */
package app.ads;

import android.util.Log;

public class InterstitialNativeListener
        implements c.e.b.a.a.u.k.a_2 {

    public final InterstitialDialog dialog;

    /**
     * Creates a new listener instance.
     */
    public InterstitialNativeListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void j(c.e.b.a.a.u.k nativeAd) {
        Log.e("FB", "AM Add Native Loaded");
        AdManager.adState = AdManager.STATE_LOADED;
        InterstitialDialog.loadedNativeAd = nativeAd;
        dialog.adCallback.onDismissed();
    }
}

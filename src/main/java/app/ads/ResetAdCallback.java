/*
 * Ignores reload requests; a delivered native ad clears AlternateNetworkAds.interstitialPending.
 */
package app.ads;

public class ResetAdCallback implements InterstitialDialog.AdCallback {
    @Override
    public void onReloadRequested() {
    }

    @Override
    public void onDismissed() {
        AlternateNetworkAds.interstitialPending = false;
    }
}

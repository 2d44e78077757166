/*
 * Used by InterstitialAds: a native load error reloads the interstitial, and a delivered native ad
 * clears adPending.
 */
package app.ads;

public class LoadAdCallback implements InterstitialDialog.AdCallback {
    @Override
    public void onReloadRequested() {
        InterstitialAds.loadInterstitial();
    }

    @Override
    public void onDismissed() {
        InterstitialAds.adPending = false;
    }
}

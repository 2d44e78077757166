package app.ads;

/**
 * Posted 2 s after the "Loading Video..." dialog: closes it and shows the alternate interstitial.
 */
public class DelayedVideoShowTask implements Runnable {
    public final String failReason;

    public DelayedVideoShowTask(String failReason) {
        this.failReason = failReason;
    }

    @Override
    public void run() {
        AlternateNetworkAds.progressDialog.dismiss();
        AlternateNetworkAds.interstitialAd.f();
        AlternateNetworkAds.videoReady = false;
        AlternateNetworkAds.lastFailReason = failReason;
    }
}

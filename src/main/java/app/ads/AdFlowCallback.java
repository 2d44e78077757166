package app.ads;

/**
 * Told when an interstitial flow has finished, shown or not.
 */
public interface AdFlowCallback {
    void onFlowComplete();
}

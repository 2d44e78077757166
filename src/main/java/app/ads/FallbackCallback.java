/*
 * An AdFlowCallback that does nothing when the ad flow completes.
 */
package app.ads;

public class FallbackCallback implements AdFlowCallback {
    @Override
    public void onFlowComplete() {
    }
}

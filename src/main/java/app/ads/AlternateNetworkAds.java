package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cyrovex.borderlight.R;

/**
 * The alternate network's interstitial flow, taken when the "AlterNetInter" preference is "Yes".
 */
public class AlternateNetworkAds {

    /**
     * The interstitial ad instance.
     */
    public static c.e.b.a.a.l interstitialAd;
    /**
     * Stores the context associated with the current ad request.
     */
    public static Context appContext;
    /**
     * Callback fired when the alternate ad flow completes.
     */
    public static AdFlowCallback flowCallback;
    /**
     * Tracks whether an interstitial request is still in flight.
     */
    public static boolean interstitialPending;
    /**
     * Tracks whether the interstitial request has finished and may be shown.
     */
    public static boolean interstitialReady;
    /**
     * Tracks whether a video request is still in flight.
     */
    public static boolean videoPending;
    /**
     * Tracks whether the video request has finished and may be shown.
     */
    public static boolean videoReady;
    /**
     * Keeps the latest load-failure status for fallback requests.
     */
    public static String lastFailReason = "";
    /**
     * The "Loading Video..." dialog shown before the video interstitial.
     */
    public static ProgressDialog progressDialog;

    public static void requestAds(Context context, String adFailReason) {
        appContext = context;
        b.s.a_2.q(context, "YOUR_ADMOB_APP_ID");
        // A finished request is kept until it is shown, as InterstitialAds keeps its own.
        if (!interstitialPending && !interstitialReady) {
            Log.e("Ads", "Alt Req");
            lastFailReason = adFailReason;
            interstitialPending = true;
            videoPending = true;
            try {
                interstitialAd = new c.e.b.a.a.l(appContext);
                interstitialAd.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
                interstitialAd.b(new c.e.b.a.a.e_2(new c.e.b.a.a.e_2.a_2()));
                interstitialAd.c(new c.e.b.a.a.c_2() {
                    @Override
                    public void A() {
                        interstitialPending = false;
                        videoPending = false;
                        interstitialReady = true;
                        videoReady = true;
                    }

                    @Override
                    public void t(int errorCode) {
                        // Still ready: showing then falls back to the native ad or ends the flow.
                        A();
                    }

                    @Override
                    public void q() {
                        if (!lastFailReason.equals("Fail")) {
                            requestAds(appContext, lastFailReason);
                            flowCallback.onFlowComplete();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the loaded native ad in a full-screen dialog.
     */
    public static void showNativeAd() {
        final InterstitialDialog dialog = new InterstitialDialog(appContext, R.style.interstitial_full_screen_theme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.shouldAnimate = true;
        dialog.adCallback = new ResetAdCallback();
        dialog.dismissCallback = new InterstitialDialog.DismissCallback() {
            @Override
            public void onCloseRequested() {
                dialog.dismiss();
                flowCallback.onFlowComplete();
            }
        };
        dialog.show();
    }
}

/*
 * Holds the primary interstitial's state in static fields. requestAds stores the context and,
 * while fbRequested is false, sets adPending and calls loadInterstitial. loadInterstitial builds
 * the ad object from appContext and attaches a listener. That listener clears adPending in A and
 * builds an InterstitialDialog wired to LoadAdCallback on error. In q it re-requests and calls
 * fallbackCallback unless lastFailReason is "Fail".
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.cyrovex.borderlight.R;

public class InterstitialAds {


    /**
     * The interstitial ad instance.
     */
    public static c.e.b.a.a.l interstitialAd;
    /**
     * Tracks whether an ad is already pending display.
     */
    public static boolean adPending;
    /**
     * Stores the context associated with the current ad request.
     */
    public static Context appContext;
    /**
     * Tracks whether the back ad request has been initiated.
     */
    public static boolean backRequested;
    /**
     * Tracks whether the interstitial request has been initiated.
     */
    public static boolean fbRequested;
    /**
     * Callback fired when the primary ad flow completes.
     */
    public static AdFlowCallback fallbackCallback;
    /**
     * Keeps the latest load-failure status for fallback requests.
     */
    public static String lastFailReason = "";


    @SuppressLint("MissingPermission")
    public static void loadInterstitial() {
        try {
            // appContext must already be set by requestAds; if construction throws, the exception
            // is printed and the second try works with whatever interstitialAd held before.
            interstitialAd = new c.e.b.a.a.l(appContext);
            interstitialAd.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            c.e.b.a.a.e_2.a_2 requestBuilder = new c.e.b.a.a.e_2.a_2();
            requestBuilder.a.d.add("");
            interstitialAd.b(new c.e.b.a.a.e_2(requestBuilder));
            interstitialAd.c(new c.e.b.a.a.c_2() {
                @Override
                public void z() {
                }

                @Override
                public void t(int errorCode) {
                    try {
                        // The dialog is only constructed, not shown; its constructor starts a
                        // native ad load when adState is idle or failed, and LoadAdCallback reacts
                        // to that result.
                        InterstitialDialog dialog = new InterstitialDialog(appContext, R.style.interstitial_full_screen_theme);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.shouldAnimate = true;
                        dialog.adCallback = new LoadAdCallback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void A() {
                    adPending = false;
                }

                @Override
                public void B() {
                }

                @Override
                public void q() {
                    // A reason of "Fail", as passed by AdManager.showAdOrFallback, ends the chain
                    // here; any other value re-requests with the same reason and signals
                    // completion through fallbackCallback.
                    if (!lastFailReason.equals("Fail")) {
                        InterstitialAds.requestAds(appContext, lastFailReason);
                        fallbackCallback.onFlowComplete();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingPermission")
    public static void requestAds(Context context, String adFailReason) {
        appContext = context;
        b.s.a_2.q(context,"YOUR_ADMOB_APP_ID");
        // Each flag lets its block run only while it is false; once both are true, a call only
        // updates appContext and calls b.s.a_2.q.
        if (!fbRequested) {
            Log.e("Ads", "FB Req");
            lastFailReason = adFailReason;
            fbRequested = true;
            adPending = true;
            loadInterstitial();
        }
        if (!backRequested) {
            Log.e("Ads", "St Back Req");
            lastFailReason = adFailReason;
            backRequested = true;

        }
    }

}

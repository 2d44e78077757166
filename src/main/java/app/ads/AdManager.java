/*
 * Static entry points for the app's ads. loadNativeAdInto puts a native ad template into a
 * container. showInterstitial picks a display path from the "AlterNetInter" preference and the
 * adShownCount counter. showAdOrFallback starts ad requests for whichever provider that same
 * preference selects. State is shared through public static fields here and in AlternateNetworkAds
 * and InterstitialAds; adState is written by InterstitialNativeListener and InterstitialAdListener
 * and read here to choose a native-ad fallback. Results arrive later through callbacks rather than
 * being returned.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.e.b.a.a.y.b.l0;
import c.e.b.a.h.a.ao2;
import c.e.b.a.h.a.cb;
import c.e.b.a.h.a.dm2;
import c.e.b.a.h.a.do2;
import c.e.b.a.h.a.gl2;
import c.e.b.a.h.a.nk2;
import c.e.b.a.h.a.ol2;
import c.e.b.a.h.a.s5;
import c.e.b.a.h.a.sl2;
import c.e.b.a.h.a.tk2;

import com.cyrovex.borderlight.AdsWithAdmobOnly.TemplateView;
import com.cyrovex.borderlight.R;

public class AdManager {
    /**
     * STATE_IDLE and STATE_FAILED both let a new InterstitialDialog start a native ad load, while
     * STATE_LOADED makes the alternate interstitial path show the cached native ad instead.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 3;

    /**
     * Counts the interstitial show attempts in the session, starting at 1.
     */
    public static int adShownCount = 1;
    /**
     * Tracks the current ad loading state.
     */
    public static int adState = STATE_IDLE;

    /**
     * Loads and displays a native ad into the provided container.
     * If the ad fails, the template view is hidden.
     */
    public static void loadNativeAdInto(final Context context, final ViewGroup container) {
        // The whole load sits in one try, so any exception from the steps below is only printed
        // and the caller continues, possibly with the hidden template already in the container.
        try {
            View inflatedView = LayoutInflater.from(context).inflate(
                    R.layout.am_activity_native_ads_temp, container, false);
            final TemplateView smallTemplate = inflatedView.findViewById(R.id.my_template_small);
            inflatedView.findViewById(R.id.my_template_large).setVisibility(View.GONE);
            smallTemplate.setVisibility(View.GONE);
            // Clearing the container first means repeated calls replace the previous template
            // instead of stacking views; both templates start hidden so nothing empty shows before
            // an ad arrives.
            container.removeAllViews();
            container.addView(inflatedView);

            l0.k(context, "context cannot be null");
            gl2 loaderFactory = sl2.a.c;
            cb adapterCreator = new cb();
            loaderFactory.getClass();
            dm2 adLoaderBuilder = (dm2) new ol2(loaderFactory, context, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator).b(context, false);
            do2 requestParams = new do2();
            requestParams.d.add("YOUR_TEST_DEVICE_ID");
            requestParams.d.add("");
            ao2 adRequest = new ao2(requestParams);

            // Runs when a native ad is delivered: only the small template is revealed, styled and
            // filled, and the large one stays hidden.
            c.e.b.a.a.u.k.a_2 nativeAdListener = new c.e.b.a.a.u.k.a_2() {
                @Override
                public void j(c.e.b.a.a.u.k nativeAd) {
                    TemplateStyles styles = new TemplateStyles();
                    smallTemplate.setVisibility(View.VISIBLE);
                    smallTemplate.setStyles(styles);
                    smallTemplate.setNativeAd(nativeAd);
                }
            };
            try {
                adLoaderBuilder.N6(new s5(nativeAdListener));
            } catch (RemoteException e) {
                c.e.b.a.d.k.w3("Failed to add google native ad listener", e);
            }

            // On a load error, errorCode is ignored and the small template is hidden again.
            c.e.b.a.a.c_2 loadFailedListener = new c.e.b.a.a.c_2() {
                @Override
                public void t(int errorCode) {
                    smallTemplate.setVisibility(View.GONE);
                }
            };
            try {
                adLoaderBuilder.r6(new nk2(loadFailedListener));
            } catch (RemoteException e) {
                c.e.b.a.d.k.w3("Failed to set AdListener.", e);
            }

            c.e.b.a.a.d_2 adLoader;
            try {
                adLoader = new c.e.b.a.a.d_2(context, adLoaderBuilder.P1());
            } catch (RemoteException e) {
                c.e.b.a.d.k.n3("Failed to build AdLoader.", e);
                adLoader = null;
            }
            try {
                adLoader.b.D1(tk2.a(adLoader.a, adRequest));
            } catch (RemoteException e) {
                c.e.b.a.d.k.n3("Failed to load ad.", e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the next available interstitial ad using the configured provider flow.
     */
    public static void showInterstitial(final Context context) {
        // Any value of "AlterNetInter" other than "Yes", including a missing one read as the
        // default, selects the InterstitialAds path.
        final SharedPreferences prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        if (prefs.getString("AlterNetInter", "").equals("Yes")) {
            // Counts divisible by 3 take the interstitial path: at 3 or 6 the remainder is 0,
            // while at 1, 2, 4 or 5 the video path runs. The counter only advances when the chosen
            // ad was ready, so a call that finds nothing ready retries the same path next time.
            if (adShownCount % 3 == 0) {
                // A pending interstitial blocks a new attempt; nothing is shown and the counter
                // stays put.
                if (!AlternateNetworkAds.interstitialPending) {
                    final FallbackCallback callback = new FallbackCallback();
                    AlternateNetworkAds.appContext = context;
                    if (AlternateNetworkAds.interstitialReady) {
                        try {
                            // flowCallback is stored before showing so AlternateNetworkAds can
                            // report completion later; each outcome below clears interstitialReady
                            // and sets lastFailReason to "false".
                            AlternateNetworkAds.flowCallback = callback;
                            if (AlternateNetworkAds.interstitialAd.a()) {
                                AlternateNetworkAds.lastFailReason = "false";
                                AlternateNetworkAds.interstitialAd.f();
                                AlternateNetworkAds.interstitialReady = false;
                            } else if (adState == STATE_LOADED) {
                                AlternateNetworkAds.interstitialReady = false;
                                AlternateNetworkAds.lastFailReason = "false";
                                AlternateNetworkAds.showNativeAd();
                            } else {
                                AlternateNetworkAds.interstitialReady = false;
                                AlternateNetworkAds.lastFailReason = "false";
                                AlternateNetworkAds.flowCallback.onFlowComplete();
                            }
                            adShownCount++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (!AlternateNetworkAds.videoPending) {
                    final FallbackCallback callback = new FallbackCallback();
                    AlternateNetworkAds.appContext = context;
                    if (AlternateNetworkAds.videoReady) {
                        AlternateNetworkAds.flowCallback = callback;
                        if (AlternateNetworkAds.interstitialAd.a()) {
                            // A progress dialog that ignores outside touches and back presses
                            // covers the wait; DelayedVideoShowTask is posted to run after 2000 ms
                            // with the reason "false".
                            AlternateNetworkAds.progressDialog = new ProgressDialog(context);
                            AlternateNetworkAds.progressDialog.setMessage("Loading Video...");
                            AlternateNetworkAds.progressDialog.setCanceledOnTouchOutside(false);
                            AlternateNetworkAds.progressDialog.setCancelable(false);
                            AlternateNetworkAds.progressDialog.show();

                            // Handler() binds to the calling thread's Looper, so showInterstitial
                            // must run on a thread that has one, such as the main thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new DelayedVideoShowTask("false"), 2000);
                        } else {
                            // Without interstitialAd.a() returning true the video slot is spent
                            // and the flow completes immediately; the counter still advances
                            // below.
                            AlternateNetworkAds.videoReady = false;
                            AlternateNetworkAds.lastFailReason = "false";
                            AlternateNetworkAds.flowCallback.onFlowComplete();
                        }
                        adShownCount++;
                    }
                }
            }
        }else {

            // This path runs only when no ad is pending and requestAds has already set
            // fbRequested.
            if (!InterstitialAds.adPending) {
                final FallbackCallback callback = new FallbackCallback();
                InterstitialAds.appContext = context;
                if (InterstitialAds.fbRequested) {
                    try {
                        InterstitialAds.fallbackCallback = callback;
                        // Always throws; the exception is caught and logged below.
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * Passes "Fail" as the reason; in InterstitialAds that value stops the q callback from
     * requesting again and calling fallbackCallback.
     */
    public static void showAdOrFallback(final Context c) {
        final SharedPreferences prefs = c.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        if (prefs.getString("AlterNetInter", "").equals("Yes")) {
            AlternateNetworkAds.requestAds(c, "Fail");
        } else {
            InterstitialAds.requestAds(c, "Fail");
        }
    }

}

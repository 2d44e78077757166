/*
 * Full-screen dialog that, when constructed with adState idle or failed, starts a native ad load.
 * InterstitialNativeListener and InterstitialAdListener receive the result, update
 * AdManager.adState and loadedNativeAd, and call adCallback. onCreate inflates the layout, sizes
 * the window to the display and wires the close button to dismissCallback. With shouldAnimate set,
 * onStart plays a pop-in on contentView and dismiss plays a shrink-and-fade. After the fade,
 * AnimationEndListener calls dismissDirectly to close the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

import com.cyrovex.borderlight.R;

public class InterstitialDialog extends Dialog {
    // Callback invoked when the close button is clicked.
    public DismissCallback dismissCallback;
    /**
     * Receives the native load result; the constructor does not set it, so the creator must assign
     * it before the load finishes.
     */
    public AdCallback adCallback;
    /**
     * Enables the show and hide animations; when false, dismiss closes at once.
     */
    public boolean shouldAnimate;

    /**
     * Static, so the last delivered native ad is shared by every dialog instance until another one
     * replaces it.
     */
    public static c.e.b.a.a.u.k loadedNativeAd = null;
    // Container for the native ad view.
    public FrameLayout nativeAdContainer;
    public ImageView closeButton;
    public View contentView;
    public Context context;
    public AnimationSet showAnimation;
    public AnimationSet hideAnimation;

    
    public InterstitialDialog(Context context, final int theme) {
        super(context, theme);
        this.context = context;

        // No load starts while adState is STATE_LOADED, so an ad already held in loadedNativeAd is
        // not requested again.
        if (AdManager.adState == AdManager.STATE_IDLE || AdManager.adState == AdManager.STATE_FAILED) {
            try {
                l0.k(context, "context cannot be null");
                gl2 loaderFactory = sl2.a.c;
                cb adapterCreator = new cb();
                loaderFactory.getClass();
                dm2 adLoaderBuilder = (dm2) new ol2(loaderFactory, context, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator).b(context, false);
                do2 requestParams = new do2();
                requestParams.d.add("YOUR_TEST_DEVICE_ID");
                requestParams.d.add("");
                ao2 adRequest = new ao2(requestParams);

                // Both listeners hold this dialog so their callbacks can reach its adCallback.
                c.e.b.a.a.u.k.a_2 nativeAdListener = new InterstitialNativeListener(this);
                try {
                    adLoaderBuilder.N6(new s5(nativeAdListener));
                } catch (RemoteException e) {
                    c.e.b.a.d.k.w3("Failed to add google native ad listener", e);
                }

                c.e.b.a.a.c_2 loadFailedListener = new InterstitialAdListener(this);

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
        // Animation shown when the dialog appears.
        AlphaAnimation alphaIn = new AlphaAnimation(0f, 1f);
        alphaIn.setDuration(90);

        // The three scale steps run back to back through start offsets at 0–135 ms, 135–240 ms and
        // 240–300 ms, all pivoting on the view's centre, while the fade-in ends at 90 ms.
        ScaleAnimation scaleIn1 = new ScaleAnimation(0.8f, 1.05f,0.8f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn1.setDuration(135);

        ScaleAnimation scaleIn2 = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn2.setDuration(105);
        scaleIn2.setStartOffset(135);

        ScaleAnimation scaleIn3 = new ScaleAnimation(0.95f, 1f, 0.95f, 1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn3.setDuration(60);
        scaleIn3.setStartOffset(240);

        AnimationSet animationSet = new AnimationSet(getContext(), null);
        animationSet.addAnimation(alphaIn);
        animationSet.addAnimation(scaleIn1);
        animationSet.addAnimation(scaleIn2);
        animationSet.addAnimation(scaleIn3);

        showAnimation = animationSet;
        // Animation shown when the dialog closes.
        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0f);
        alphaOut.setDuration(150);


        // Fading out and shrinking to 60% run together over 150 ms, centred on the view.
        Animation scaleOut = new ScaleAnimation(1f, 0.6f, 1f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleOut.setDuration(150);

        AnimationSet hideAnimation = new AnimationSet(getContext(), null);
        hideAnimation.addAnimation(alphaOut);
        hideAnimation.addAnimation(scaleOut);

        this.hideAnimation = hideAnimation;
    }
    /**
     * An animated close only starts hideAnimation and returns; AnimationEndListener does the real
     * dismissal later. If starting it throws, for example while contentView is still null before
     * onCreate, the code falls through to an immediate dismiss.
     */
    public void dismiss() {
        if (shouldAnimate) {
            try {
                contentView.startAnimation(hideAnimation);
                return;

            } catch (Exception e) {

            }

        }
        super.dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.interstitial_d01, null);
        setContentView(view);


        // The window is stretched to the display size in pixels, with width from the display's x
        // and height from its y.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();


        Point widthPoint = new Point();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(widthPoint);
        layoutParams.width = widthPoint.x;

        Point heightPoint = new Point();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(heightPoint);
        layoutParams.height = heightPoint.y;

        getWindow().setAttributes(layoutParams);

        hideAnimation.setAnimationListener(new AnimationEndListener(this));
        // contentView is the window's content frame, the view both animations run on.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        closeButton = view.findViewById(R.id.ImgClose);
        nativeAdContainer = view.findViewById(R.id.NativeAdsInterstitalLayout);

        closeButton.setOnClickListener(new CloseClickListener(this));
        hideAnimation.setAnimationListener(new AnimationEndListener(this));
    }
    /**
     * onCreate runs before onStart, so contentView is already set when the show animation starts.
     */
    public void onStart() {
        super.onStart();
        if (shouldAnimate) {
            contentView.startAnimation(showAnimation);
        }
    }

    // Dismisses the dialog without the hide animation.
    public void dismissDirectly() {
        // Calls Dialog.dismiss directly, because the overridden dismiss would start hideAnimation
        // again instead of closing.
        super.dismiss();
    }


    /**
     * CloseClickListener calls this when the close button is tapped.
     */
    public interface DismissCallback {
        void onCloseRequested();
    }
    /**
     * InterstitialAdListener calls onReloadRequested after a native load error, and
     * InterstitialNativeListener calls onDismissed after a native ad arrives.
     */
    public interface AdCallback {


        void onReloadRequested();

        void onDismissed();

    }
}

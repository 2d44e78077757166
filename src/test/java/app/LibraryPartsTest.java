/*
 * Robolectric tests that drive app parts through real activities, services and views, then check
 * the state left behind. reset() restores every static field of the ad classes before each test,
 * because the ad flows keep their request, ready flags and fail reason in statics that would leak
 * between tests. Helpers build the lighting screen under either ad network, mark the alternate
 * request as loaded and open the native fallback dialog. The other tests cover string helpers, a
 * worker stop task, the keyboard and keyguard checks, the font grid and the crash handler.
 */
package app;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.ads.AdManager;
import app.ads.AlternateNetworkAds;
import app.ads.FallbackCallback;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialAds;
import app.ads.InterstitialDialog;
import app.ads.InterstitialNativeListener;
import app.ads.LoadAdCallback;
import app.util.StringUtils;
import app.work.WorkerStopTask;
import c.e.b.a.a.l;
import c.e.b.a.a.u.k;

import com.cyrovex.borderlight.BorderMyApplication;
import com.cyrovex.borderlight.BorderNameSettingClass;
import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.SettingActivity;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.SettingActivity_notch;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_BorderlightWallpaperService;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_LightingActivity;

import edge.view.KeyboardListener;
import edge.view.KeyguardChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Serves as the preferences file name and as the prefix of wallpaper keys, e.g. PKG +
     * ".color.4".
     */
    private static final String PKG = "com.cyrovex.borderlight";

    // An interstitial that reads as loaded and counts its shows.
    static class LoadedAd extends l {
        /**
         * Starts at 0 for each instance; tests expect exactly 1 after one show.
         */
        int shown;

        LoadedAd(Context context) {
            super(context);
        }

        @Override
        public boolean a() {
            return true;
        }

        @Override
        public void f() {
            // With only a counter here, a show call opens no ad UI under Robolectric.
            shown++;
        }
    }

    @Before
    public void reset() {
        // Count 1 and the idle state are the starting values every test assumes, e.g. the
        // pending-request test still reads 1 after the screen is built.
        AdManager.adShownCount = 1;
        AdManager.adState = AdManager.STATE_IDLE;
        // Nulling the request and context makes each test's screen setup issue a fresh request
        // instead of reusing one from an earlier test.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.appContext = null;
        InterstitialAds.fallbackCallback = null;
        InterstitialAds.adPending = InterstitialAds.backRequested = InterstitialAds.fbRequested = false;
        InterstitialAds.lastFailReason = "";
        AlternateNetworkAds.interstitialAd = null;
        AlternateNetworkAds.appContext = null;
        AlternateNetworkAds.flowCallback = null;
        AlternateNetworkAds.progressDialog = null;
        // All four flags must start false, since requestAds builds a new request only when the
        // interstitial is neither pending nor ready.
        AlternateNetworkAds.interstitialPending = AlternateNetworkAds.interstitialReady = false;
        AlternateNetworkAds.videoPending = AlternateNetworkAds.videoReady = false;
        AlternateNetworkAds.lastFailReason = "";
        // Also static: clearing the KeyguardChecker instance makes getInstance build a new checker
        // in each test.
        InterstitialDialog.loadedNativeAd = null;
        KeyguardChecker.instance = null;
    }

    // The edge-lighting screen requests, shows and loads ads in its onCreate.
    private Activity lightingScreen(boolean alternate) {
        // Written synchronously before the activity is built, because the screen picks its ad
        // network from AlterNetInter in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
                .edit().putString("AlterNetInter", alternate ? "Yes" : "No").commit();
        // setup() runs create, start and resume, so the ad requests are made by the time this
        // returns.
        return Robolectric.buildActivity(Wallpaper_LightingActivity.class).setup().get();
    }

    // Alternate network with its request loaded (the SDK's A() callback), at the given show count.
    private Activity alternateLoaded(int shownCount) {
        Activity screen = lightingScreen(true);
        // Calls the loaded callback directly: both pending flags become false and both ready flags
        // true, as A() in requestAds sets them.
        AlternateNetworkAds.interstitialAd.listener.A();
        // Set after loading so the next show reads this count; below, 3 leads to the native dialog
        // or the interstitial and 1 to the video path.
        AdManager.adShownCount = shownCount;
        return screen;
    }

    private InterstitialDialog showNativeDialog() {
        Activity screen = alternateLoaded(3);
        // Without this, count 3 opens no dialog, as
        // showInterstitial_unloadedAdCompletesFlowAndClosingReRequests checks.
        AdManager.adState = AdManager.STATE_LOADED;
        AdManager.showInterstitial(screen);
        // ShadowDialog records the most recently shown dialog, which here is the one
        // showInterstitial opened.
        return (InterstitialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void adFlows_screenGetsNativeTemplateAndRequestsInterstitial() {
        Activity screen = lightingScreen(false);
        ViewGroup banner = screen.findViewById(R.id.BannerAdsContainer);
        // The container holds one inflated native template, with both its small and large
        // templates hidden.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.findViewById(R.id.my_template_small).getVisibility());
        assertEquals(View.GONE, banner.findViewById(R.id.my_template_large).getVisibility());
        l requested = InterstitialAds.interstitialAd;
        // Default network path: InterstitialAds has requested and is waiting, while the alternate
        // network stays untouched.
        assertTrue(InterstitialAds.fbRequested && InterstitialAds.adPending);
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", requested.unitId);
        assertNotNull(requested.listener);
        assertNull(AlternateNetworkAds.interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
        // While the request is pending, showAdOrFallback keeps the same request object instead of
        // replacing it.
        AdManager.showAdOrFallback(screen);
        assertSame(requested, InterstitialAds.interstitialAd);
        // Loading the native ad into the banner again still leaves one child, so the template is
        // not added twice.
        AdManager.loadNativeAdInto(screen, banner);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void showAdOrFallback_usesAlternateNetworkWhenPrefIsYes() {
        Activity screen = lightingScreen(true);
        l requested = AlternateNetworkAds.interstitialAd;
        // The interstitial and video flags go pending together, as requestAds sets them.
        assertTrue(AlternateNetworkAds.interstitialPending && AlternateNetworkAds.videoPending);
        assertNotNull(requested.listener);
        assertNull(InterstitialAds.interstitialAd);
        // pending: nothing is shown and the request is kept
        assertEquals(1, AdManager.adShownCount);
        AdManager.showAdOrFallback(screen);
        assertSame(requested, AlternateNetworkAds.interstitialAd);
    }

    @Test
    public void showInterstitial_everyThirdShowFallsBackToNativeDialog() {
        InterstitialDialog dialog = showNativeDialog();
        assertTrue(dialog.isShowing());
        // Showing used up the ready flag and moved the count from 3 to 4.
        assertFalse(AlternateNetworkAds.interstitialReady);
        assertEquals(4, AdManager.adShownCount);
        // Delivering a native ad to the open dialog leaves no alternate request pending.
        new InterstitialNativeListener(dialog).j(new k());
        assertFalse(AlternateNetworkAds.interstitialPending);
        // Closing starts an animated dismiss, so the looper runs 500 ms before the dialog is
        // checked.
        dialog.findViewById(R.id.ImgClose).performClick();
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showInterstitial_loadedThirdShowShowsInterstitial() {
        Activity screen = alternateLoaded(3);
        LoadedAd ad = new LoadedAd(screen);
        // The always-loaded stub replaces the real request, so the count-3 show plays the
        // interstitial once and opens no dialog.
        AlternateNetworkAds.interstitialAd = ad;
        AdManager.showInterstitial(screen);
        assertEquals(1, ad.shown);
        assertFalse(AlternateNetworkAds.interstitialReady);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showInterstitial_unloadedAdCompletesFlowAndClosingReRequests() {
        Activity screen = alternateLoaded(3);
        l first = AlternateNetworkAds.interstitialAd;
        // With the real request and no native ad loaded, nothing is shown, yet the count still
        // rises to 4 and flowCallback becomes a FallbackCallback.
        AdManager.showInterstitial(screen);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AlternateNetworkAds.flowCallback instanceof FallbackCallback);
        assertFalse(AlternateNetworkAds.interstitialReady);
        assertEquals(4, AdManager.adShownCount);
        // A second show, at count 4, clears videoReady and moves the count to 5.
        AdManager.showInterstitial(screen);
        assertFalse(AlternateNetworkAds.videoReady);
        assertEquals(5, AdManager.adShownCount);
        // Closing (q) with lastFailReason other than "Fail" calls requestAds again, so a new
        // object replaces the first and is pending; the FallbackCallback installed above then
        // completes the flow.
        first.listener.q();
        assertNotSame(first, AlternateNetworkAds.interstitialAd);
        assertTrue(AlternateNetworkAds.interstitialPending);
    }

    @Test
    public void showInterstitial_videoShowsLoadingDialogThenAdAfterTwoSeconds() {
        // Count 1 takes the video path: a loading dialog first, the interstitial only later.
        Activity screen = alternateLoaded(1);
        LoadedAd ad = new LoadedAd(screen);
        AlternateNetworkAds.interstitialAd = ad;
        AdManager.showInterstitial(screen);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading Video...", shadowOf(loading).getMessage().toString());
        // The count rises as the loading dialog opens, before the ad itself is shown.
        assertEquals(2, AdManager.adShownCount);
        // At 1999 ms DelayedVideoShowTask has not run; one more millisecond reaches its 2 s delay,
        // and it dismisses the dialog, shows the ad and clears videoReady.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS);
        assertTrue(loading.isShowing() && AlternateNetworkAds.videoReady);
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertFalse(loading.isShowing());
        assertFalse(AlternateNetworkAds.videoReady);
        assertEquals(1, ad.shown);
    }

    @Test
    public void interstitialAdsListener_loadedClosedAndFailedBranches() {
        lightingScreen(false);
        // The listener of the request that onCreate made on the default network.
        c.e.b.a.a.c_2 listener = InterstitialAds.interstitialAd.listener;
        listener.A();
        // The loaded callback marks the request as no longer pending.
        assertFalse(InterstitialAds.adPending);
        final int[] completed = {0};
        // Counts completions so the two q() outcomes below can be told apart.
        InterstitialAds.fallbackCallback = () -> completed[0]++;
        // With lastFailReason still empty from reset, closing completes nothing; once it is
        // "false", the same call completes the flow once.
        listener.q();
        assertEquals(0, completed[0]);
        InterstitialAds.lastFailReason = "false";
        listener.q();
        assertEquals(1, completed[0]);
        // a failed load only prepares the native fallback dialog
        listener.t(3);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialDialog_nativeLoadAndFailDriveTheFlow() {
        Activity screen = lightingScreen(false);
        InterstitialDialog dialog = new InterstitialDialog(screen, R.style.interstitial_full_screen_theme);
        // With LoadAdCallback attached, the native load below must set adState to STATE_LOADED and
        // keep the ad in the static loadedNativeAd.
        dialog.adCallback = new LoadAdCallback();
        k nativeAd = new k();
        new InterstitialNativeListener(dialog).j(nativeAd);
        assertEquals(AdManager.STATE_LOADED, AdManager.adState);
        assertSame(nativeAd, InterstitialDialog.loadedNativeAd);
        assertFalse(InterstitialAds.adPending);
        l before = InterstitialAds.interstitialAd;
        // A failed interstitial with code 0 sets STATE_FAILED and replaces the request with a new
        // one that has its listener set.
        new InterstitialAdListener(dialog).t(0);
        assertEquals(AdManager.STATE_FAILED, AdManager.adState);
        assertNotSame(before, InterstitialAds.interstitialAd);
        assertNotNull(InterstitialAds.interstitialAd.listener);
    }

    @Test
    public void interstitialDialog_closeButtonAndAnimatedDismiss() {
        InterstitialDialog dialog = showNativeDialog();
        final boolean[] closed = {false};
        // Replaces the dismiss callback that showNativeAd installs, so the click below only
        // records the close and does not end the flow.
        dialog.dismissCallback = () -> closed[0] = true;
        dialog.findViewById(R.id.ImgClose).performClick();
        assertTrue(closed[0]);
        // dismiss() starts hideAnimation on contentView and keeps the dialog showing; it closes
        // only after the looper runs 500 ms.
        dialog.dismiss();
        assertTrue(dialog.isShowing());
        assertSame(dialog.hideAnimation, dialog.contentView.getAnimation());
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stringUtils_wallpaperKeysAndPaths() {
        // The service is the context passed to each helper; keys are built as PKG plus the given
        // suffix, e.g. ".radiustop" becomes PKG + ".radiustop".
        Wallpaper_BorderlightWallpaperService service = Robolectric.setupService(Wallpaper_BorderlightWallpaperService.class);
        android.content.SharedPreferences prefs = service.getSharedPreferences(PKG, 0);
        prefs.edit().putInt(PKG + ".radiustop", 33).commit();
        // The stored 33 comes back; the unset ".radiusbottom" falls back to the default of 70.
        assertEquals(33, StringUtils.getPackagePrefInt(service, new StringBuilder(), ".radiustop", prefs, 70));
        assertEquals(70, StringUtils.getPackagePrefInt(service, new StringBuilder(), ".radiusbottom", prefs, 70));
        // PKG plus ".color.1" is compared with the full key, so only PKG + ".color.1" matches.
        assertTrue(StringUtils.isPackageMatch(service, new StringBuilder(), ".color.1", PKG + ".color.1"));
        assertFalse(StringUtils.isPackageMatch(service, new StringBuilder(), ".color.1", PKG + ".color.2"));
        File files = service.getApplicationContext().getFilesDir();
        // The builder already holds the files dir; appending the separator and "pbg.png" must give
        // the same path as new File(files, "pbg.png").
        assertEquals(new File(files, "pbg.png").getPath(),
                StringUtils.appendTwoToBuilder(new StringBuilder().append(files), File.separator, "pbg.png"));
    }

    @Test
    public void stringUtils_buildersAndArithmetic() throws Exception {
        // Each result joins its parts in order; the leading int never shows up in the output.
        assertEquals("a1b2", StringUtils.joinMixedParts(4, "a", 1, "b", 2));
        assertEquals("abcd", StringUtils.concatFourStrings(4, "a", "b", "c", "d"));
        assertEquals("abcd", StringUtils.newBuilderFourParts(4, "a", "b", "c", "d").toString());
        assertEquals("abc", StringUtils.concatThreeStrings(3, "a", "b", "c"));
        assertEquals("xabc", StringUtils.appendThreeToBuilder(new StringBuilder("x"), "a", "b", "c"));
        assertEquals("a: b", StringUtils.concatTriple("a", ": ", "b"));
        assertEquals("ab", StringUtils.concatTwoStrings(2, "a", "b"));
        assertEquals("ab", StringUtils.concatPair("a", "b"));
        assertEquals("ab", StringUtils.newBuilderPair("a", "b").toString());
        assertEquals("a", StringUtils.newBuilderFrom("a").toString());
        assertEquals("v7", StringUtils.concatStringInt("v", 7));
        assertEquals("v7", StringUtils.concatStringIntWithCapacity(2, "v", 7));
        assertEquals("u=content://x", StringUtils.concatStringUri("u=", android.net.Uri.parse("content://x")));
        b.m.b.m fragment = new b.m.b.m();
        assertEquals("[" + fragment + "]", StringUtils.concatStringObject("[", fragment, "]"));
        assertEquals(6, StringUtils.lengthPlus(null, 2));
        assertEquals(7.5f, StringUtils.lerpValue(4f, 1f, 2f, 1.5f), 0f);
        assertEquals(11, StringUtils.scaleAndOffset(7, 3, 2, 1));
        org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
        parser.setInput(new java.io.StringReader("<a/>"));
        // next() moves the parser onto the <a/> start tag, so getPositionDescription has a
        // position to report.
        parser.next();
        assertEquals(parser.getPositionDescription() + "!", StringUtils.appendParserPosition(parser, new StringBuilder(), "!"));
        // "a" and "b" are joined into one message logged under "Tag", which ShadowLog keeps for
        // the check below.
        StringUtils.logWarning(2, "a", "b", "Tag");
        assertEquals("ab", org.robolectric.shadows.ShadowLog.getLogsForTag("Tag").get(0).msg);
        assertNotNull(StringUtils.logAndCreateRemoteException("failed", new IllegalStateException()));
    }

    @Test
    public void stringUtils_viewTextAndAdBinder() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The expected text is the prefix followed by view.A(), so the helper must append exactly
        // that.
        assertEquals("Bad view:" + view.A(), StringUtils.appendViewText(view, new StringBuilder("Bad view:")));
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        // Written and rewound so readAdBinder starts at the front; it must return an interface
        // whose asBinder is this same Binder, and null for a null binder.
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        assertSame(binder, StringUtils.readAdBinder(parcel).asBinder());
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        assertNull(StringUtils.readAdBinder(empty));
    }

    @Test
    public void stringUtils_presetColoursAreStoredThroughSettingScreens() {
        SettingActivity presets = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each colour is parsed and stored as an int under PKG + ".color." + slot; e.g. "#c0c152"
        // in slot 4 lands at ".color.4".
        assertNotNull(StringUtils.setActivityColor("#c0c152", presets, 4));
        SettingActivity_notch notch = Robolectric.buildActivity(SettingActivity_notch.class).setup().get();
        StringUtils.setNotchColor("#92abef", notch, 2);
        // Only slots 4 and 2 end up stored: "#ffffff" in slot 5 through the notch screen stores
        // nothing, and slot 1 is never set.
        StringUtils.setNotchColor("#ffffff", notch, 5);
        android.content.SharedPreferences prefs = presets.getSharedPreferences(PKG, 0);
        assertEquals(Color.parseColor("#c0c152"), prefs.getInt(PKG + ".color.4", 0));
        assertEquals(Color.parseColor("#92abef"), prefs.getInt(PKG + ".color.2", 0));
        assertFalse(prefs.contains(PKG + ".color.1") || prefs.contains(PKG + ".color.5"));
    }

    @Test
    public void workerStopTask_retriesWhenStoppedElseFollowsInnerFuture() {
        ConstraintTrackingWorker stopped = new ConstraintTrackingWorker();
        // The first case expects s to hold "retry" right after run(); the second expects s to stay
        // open until the inner future is set, then to carry "success".
        stopped.r = true;
        new WorkerStopTask(stopped, new c.e.c.a.a.a_2()).run();
        assertEquals("retry", stopped.s.get());
        ConstraintTrackingWorker running = new ConstraintTrackingWorker();
        c.e.c.a.a.a_2 inner = new c.e.c.a.a.a_2();
        new WorkerStopTask(running, inner).run();
        assertFalse(running.s.isDone());
        inner.set("success");
        assertEquals("success", running.s.get());
        // The result field is left null on this path.
        assertNull(running.result);
    }

    @Test
    public void keyboardListener_gapOver100MeansKeyboardShown() {
        // Root is 1000 high: a 900-high view leaves a gap of exactly 100, which does not count as
        // the keyboard; 899 leaves 101, which does.
        assertFalse(keyboardShown(900));
        assertTrue(keyboardShown(899));
    }

    private boolean keyboardShown(int viewHeight) {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(root.getContext());
        root.addView(view);
        root.layout(0, 0, 500, 1000);
        view.layout(0, 0, 500, viewHeight);
        boolean[] shown = {false};
        // onGlobalLayout is called directly; its verdict lands in the one-element array passed in.
        new KeyboardListener(null, view, shown).onGlobalLayout();
        return shown[0];
    }

    @Test
    public void keyguardChecker_reportsSecureLock() {
        Context app = RuntimeEnvironment.getApplication();
        KeyguardChecker checker = KeyguardChecker.getInstance(app);
        // A null context returns the instance already built, so the checks below run on the first
        // checker.
        assertSame(checker, KeyguardChecker.getInstance(null));
        // Toggling the shadow's flag changes the checker's answer, so it reads the keyguard on
        // each call rather than once at creation.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        assertTrue(checker.isKeyguardSecure());
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(false);
        assertFalse(checker.isKeyguardSecure());
    }

    @Test
    public void assetGridAdapter_givesEachFontItsTypeface() {
        BorderNameSettingClass screen = Robolectric.buildActivity(BorderNameSettingClass.class).setup().get();
        GridView grid = screen.findViewById(R.id.font_gridview);
        // Cells follow asset order: position 0 and 1 carry the first two font files.
        assertEquals("A HandMade Font.otf", fontOf(grid.getChildAt(0)));
        assertEquals("A Sweet Melody My Lady.ttf", fontOf(grid.getChildAt(1)));
        // Passing cell 0 as convertView must return that same view, re-bound to position 11's font
        // rather than a new cell.
        View reused = grid.getAdapter().getView(11, grid.getChildAt(0), grid);
        assertSame(grid.getChildAt(0), reused);
        assertEquals("Sketch 3D.otf", fontOf(reused));
    }

    private static String fontOf(View cell) {
        Typeface font = ((TextView) cell.findViewById(R.id.grid_text)).getTypeface();
        // Robolectric's Typeface shadow records the family name the typeface was created from,
        // here the font file name.
        return shadowOf(font).getFontDescription().getFamilyName();
    }

    @Test
    public void application_setsAppContextAndPrintsUncaughtExceptionsThenPassesThemOn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BorderMyApplication);
        // The application sets its static appContext to itself at startup.
        assertSame(RuntimeEnvironment.getApplication(), BorderMyApplication.appContext);
        // The system's handler, which reports the crash and ends the process.
        Throwable[] reported = new Throwable[1];
        // Installed before onCreate runs again, so the app's CrashHandler captures it as the
        // handler to pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reported[0] = e);
        // Running onCreate again installs a new CrashHandler as the default handler, wrapping the
        // one set just above.
        RuntimeEnvironment.getApplication().onCreate();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof BorderMyApplication.CrashHandler);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer to capture what the handler prints, and restored in
        // finally even if the handler throws.
        System.setOut(new PrintStream(printed));
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            handler.uncaughtException(Thread.currentThread(), boom);
        } finally {
            System.setOut(out);
        }
        // The handler prints the exception's toString, then hands the same throwable to the
        // previous handler.
        assertEquals("java.lang.IllegalStateException: boom", printed.toString().trim());
        assertSame(boom, reported[0]);
    }
}

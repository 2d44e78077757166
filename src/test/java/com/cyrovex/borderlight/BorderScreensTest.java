/*
 * Drives each screen of the app under Robolectric and checks what it starts, stores and shows.
 * Every test opens an activity through open and acts on its views by id with click, seek,
 * openPicker, press or pickImage. It then reads the outcome from two places: intents recorded on
 * the application's shadow, read through next so permission requests are skipped, and the shared
 * preferences returned by prefs, whose keys all begin with K. setUp clears the static fields of
 * InterstitialAds first, since those outlive a single test. The helpers consume started intents in
 * order, so asserts must follow clicks in the order the screen starts them.
 */
package com.cyrovex.borderlight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import app.ads.InterstitialAds;
import c.d.a.ColorPickerView;

import com.cyrovex.borderlight.makeup.BorderMainSettingsClass;
import com.cyrovex.borderlight.makeup.BorderNotchSettingsClass;
import com.cyrovex.borderlight.makeup.BorderWallpaperService;
import com.cyrovex.borderlight.makeup.ExitPage;
import com.cyrovex.borderlight.makeup.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BorderScreensTest {
    /**
     * Prefix of every preference key the screens write; a setting's key is this plus its name, for
     * example K + "bordercolor3".
     */
    private static final String K = "com.borderlight.magicaledgelite.";
    /**
     * Action of the intent Android records when an activity requests runtime permissions; next
     * skips intents that carry it.
     */
    private static final String PERMS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private Application app;

    /**
     * The ad fields are static, so a value set by one test, such as fbRequested after opening the
     * splash, would otherwise still be set in the next test.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        InterstitialAds.fbRequested = false;
        InterstitialAds.backRequested = false;
        InterstitialAds.adPending = false;
        InterstitialAds.interstitialAd = null;
        InterstitialAds.appContext = null;
    }

    @Test
    public void splashAsksAdStandInAndOpensFirstStartAfterDelay() {
        // The application object, created before each test, has already installed its crash
        // handler as the JVM's default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof BorderMyApplication.CrashHandler);
        SplashScreen a = open(SplashScreen.class);
        // Opening the splash is enough to request an interstitial and fill the static ad field.
        assertTrue(InterstitialAds.fbRequested);
        assertNotNull(InterstitialAds.interstitialAd);
        // At 1400 ms nothing beyond permission requests has started and the splash is still alive;
        // 100 ms more (1500 ms in total) fires the delayed start, so the delay lies above 1400 ms
        // and at most 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(next());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpens(Border_First_Start_Class.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstStartAsksPermissionsAndButtonsAndBackOpenTheirScreens() {
        Border_First_Start_Class a = open(Border_First_Start_Class.class);
        // Read directly, not through next, because the permission request is exactly what next
        // would skip.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PERMS, asked.getAction());
        // All three permissions are asked for in one request, in this order, when none is granted
        // yet.
        assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"},
                asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        click(a, R.id.btn_startv);
        assertOpens(BorderMain_Class.class);
        click(a, R.id.btn_startv1);
        assertView("https://play.google.com/store/apps/developer?id=Sample+Studio");
        click(a, R.id.rateapp);
        assertView("market://details?id=com.cyrovex.borderlight");
        click(a, R.id.shareapp);
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cyrovex.borderlight"));
        // Back on this screen starts the exit screen instead of only closing.
        a.onBackPressed();
        assertOpens(ExitPage.class);
    }

    @Test
    public void firstStartExtrasOpenRateUsOrBannerPage() {
        // Each call opens a fresh first-start screen with the given extras and returns what it
        // started: "RateUs" opens the store page over http, and "ClickBanner" opens the URL held
        // in "rediectto".
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.cyrovex.borderlight"),
                firstStartWith("activityToBeOpened", "RateUs").getData());
        assertEquals(Uri.parse("https://example.com/offer"),
                firstStartWith("activityToBeOpened", "ClickBanner", "rediectto", "https://example.com/offer").getData());
        // A banner click without a target, a target without the banner key, or no extras at all
        // start nothing beyond permission requests.
        assertNull(firstStartWith("activityToBeOpened", "ClickBanner"));
        assertNull(firstStartWith("rediectto", "https://example.com/offer"));
        assertNull(firstStartWith());
    }

    @Test
    public void firstStartAsksNoPermissionWhenAllGranted() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // A null last request means the screen made no permission request at all once every
        // permission was granted.
        assertNull(shadowOf(open(Border_First_Start_Class.class)).getLastRequestedPermission());
    }

    @Test
    public void firstStartRateWithoutPlayStoreShowsToast() {
        Border_First_Start_Class a = open(Border_First_Start_Class.class);
        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, as on a device with no store app, and the screen answers with a toast.
        shadowOf(app).checkActivities(true);
        click(a, R.id.rateapp);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitPageNoReturnsMoreAppsOpensStoreYesEndsApp() {
        ExitPage a = open(ExitPage.class);
        // Back first shows the confirm panel that holds the Yes, No and more-apps buttons.
        a.onBackPressed();
        click(a, R.id.btnNo);
        assertOpens(Border_First_Start_Class.class);
        click(a, R.id.btnShowMore);
        assertView(a.getString(R.string.MoreApp));
        // Yes asks for System.exit(0); the helper blocks the exit and returns the status that was
        // asked for.
        assertEquals(0, exitStatusOfClick(a.findViewById(R.id.btnYes)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitPageBackOnlyRevealsConfirmPanel() {
        ExitPage a = open(ExitPage.class);
        View panel = a.findViewById(R.id.relButton);
        assertEquals(View.GONE, panel.getVisibility());
        // Pressed twice to show that repeated backs neither close the screen nor start anything.
        a.onBackPressed();
        a.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(a.findViewById(R.id.btnYes).isShown() && a.findViewById(R.id.btnNo).isShown()
                && a.findViewById(R.id.btnShowMore).isShown());
        assertFalse(a.isFinishing());
        assertNull(next());
    }

    @Test
    public void mainScreenButtonsOpenSettingsAndWallpaperPicker() {
        BorderMain_Class a = open(BorderMain_Class.class);
        click(a, R.id.btn_border_setting);
        assertOpens(BorderMainSettingsClass.class);
        click(a, R.id.btn_notch_setting);
        assertOpens(BorderNotchSettingsClass.class);
        click(a, R.id.btn_bg_setting);
        assertOpens(BorderImageSettingsClass.class);
        click(a, R.id.btn_name_setting);
        assertOpens(BorderNameSettingClass.class);
        // Set-wallpaper opens the system live-wallpaper chooser with this app's service preset.
        click(a, R.id.btn_set_lwp);
        assertPicker();
    }

    @Test
    public void borderSettingsStoreColoursAndSeekBarsSetWallpaperAndBack() {
        BorderMainSettingsClass a = open(BorderMainSettingsClass.class);
        int[] swatches = {R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4, R.id.color_5, R.id.color_6};
        // Each swatch gets a different point, from (100, 110) for the first to (100, 160) for the
        // sixth, on the 200 by 200 wheel that openPicker lays out.
        for (int i = 0; i < 6; i++) {
            ColorPickerView wheel = openPicker(a, swatches[i]);
            wheel.pickAt(100, 110 + 10 * i);
            press(DialogInterface.BUTTON_POSITIVE);
            // The colour is read after OK, and it must be both stored under bordercolor1 to
            // bordercolor6 and painted as that swatch's background.
            int picked = wheel.getSelectedColor();
            assertEquals(picked, prefs().getInt(K + "bordercolor" + (i + 1), 0));
            assertEquals(picked, swatchColour(a, swatches[i]));
        }
        // Each bar stores its progress unchanged under its own key as soon as it moves.
        seek(a, R.id.seekBarSpeed, 7, "cyclespeed");
        seek(a, R.id.seekBarBorderSize, 33, "bordersize");
        seek(a, R.id.seekBarBorderSizeLockscreen, 44, "bordersizelockscreen");
        seek(a, R.id.seekBarRadiusTop, 55, "radiustop");
        seek(a, R.id.seekBarRadiusBottom, 66, "radiusbottom");
        click(a, R.id.btn_set_lwp);
        assertPicker();
        click(a, R.id.img_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void colourPickerStartsAtStoredColourAndCancelKeepsIt() {
        // commit, not apply, so the value is written before the screen reads it while being
        // created.
        prefs().edit().putInt(K + "bordercolor3", 0xFF123456).commit();
        BorderMainSettingsClass a = open(BorderMainSettingsClass.class);
        assertEquals(0xFF123456, swatchColour(a, R.id.color_3));
        ColorPickerView wheel = openPicker(a, R.id.color_3);
        assertEquals(0xFF123456, wheel.getSelectedColor());
        // A new colour is picked, then Cancel must leave both the stored value and the swatch
        // unchanged.
        wheel.pickAt(100, 180);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0xFF123456, prefs().getInt(K + "bordercolor3", 0));
        assertEquals(0xFF123456, swatchColour(a, R.id.color_3));
    }

    @Test
    public void notchSettingsStoreToggleAndSeekBarsSetWallpaperAndBack() {
        BorderNotchSettingsClass a = open(BorderNotchSettingsClass.class);
        // The switch starts off, so one click turns it on and stores true at once.
        click(a, R.id.switchNotch);
        assertTrue(prefs().getBoolean(K + "enablenotch", false));
        seek(a, R.id.seekBarNotchWidth, 120, "notchwidth");
        seek(a, R.id.seekBarNotchHeight, 60, "notchheight");
        seek(a, R.id.seekBarNotchRadiusTop, 20, "notchradiustop");
        seek(a, R.id.seekBarNotchRadiusBottom, 30, "notchradiusbottom");
        seek(a, R.id.seekBarNotchFullness, 90, "notchfullnessbottom");
        click(a, R.id.btn_set_lwp);
        assertPicker();
        click(a, R.id.img_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void imageSettingsCopyPickedImageAndStoreVisibilityAndDesaturation() throws Exception {
        // A real 4 by 4 PNG in the cache directory, so the picked URI resolves to readable bytes.
        File png = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BorderImageSettingsClass a = open(BorderImageSettingsClass.class);
        // pickImage clicks the pick button, takes the recorded request and feeds back the given
        // result with the file URI.
        ShadowActivity.IntentForResult pick = pickImage(a, Activity.RESULT_OK, Uri.fromFile(png));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        // The picked file is copied byte for byte into the files directory as bg.png.
        assertArrayEquals(Files.readAllBytes(png.toPath()),
                Files.readAllBytes(new File(a.getFilesDir(), "bg.png").toPath()));
        // A successful pick turns the image on, marks it as new and checks the switch.
        assertTrue(prefs().getBoolean(K + "enableimage", false));
        assertTrue(prefs().getBoolean(K + "hasnewimage", false));
        assertTrue(((CompoundButton) a.findViewById(R.id.switchImage)).isChecked());
        seek(a, R.id.seekBarImageVisibilityLocked, 10, "imagevisibilitylocked");
        seek(a, R.id.seekBarImageVisibilityUnlocked, 20, "imagevisibilityunlocked");
        seek(a, R.id.seekBarImageDesaturationLocked, 30, "imagedesaturationlocked");
        seek(a, R.id.seekBarImageDesaturationUnlocked, 40, "imagedesaturationunlocked");
    }

    @Test
    public void imagePickCancelledOrUnreadableTurnsImageOff() {
        BorderImageSettingsClass a = open(BorderImageSettingsClass.class);
        CompoundButton toggle = a.findViewById(R.id.switchImage);
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "missing.png"));
        // Three failing outcomes: cancelled, OK with no data, and OK pointing at a file that does
        // not exist.
        int[] codes = {Activity.RESULT_CANCELED, Activity.RESULT_OK, Activity.RESULT_OK};
        Uri[] uris = {null, null, missing};
        for (int i = 0; i < codes.length; i++) {
            // Re-checked each round so every case starts with the image enabled.
            toggle.setChecked(true);
            assertTrue(prefs().getBoolean(K + "enableimage", false));
            pickImage(a, codes[i], uris[i]);
            assertFalse(prefs().getBoolean(K + "enableimage", true));
            assertFalse(toggle.isChecked());
        }
        // None of the failures writes bg.png or ever creates the hasnewimage key.
        assertFalse(new File(a.getFilesDir(), "bg.png").exists());
        assertFalse(prefs().contains(K + "hasnewimage"));
    }

    @Test
    public void nameSettingsStoreTextSizeFontAndToggleAndSetWallpaper() {
        BorderNameSettingClass a = open(BorderNameSettingClass.class);
        EditText name = a.findViewById(R.id.et_name);
        name.setText("Ana");
        // The text is stored on each change, with no save step.
        assertEquals("Ana", prefs().getString(K + "name", null));
        // Key check is skipped because the stored size is the progress times ten, so progress 12
        // is stored as 120.
        seek(a, R.id.seekBarTextSize, 12, null);
        assertEquals(120, prefs().getInt(K + "namesize", 0));
        click(a, R.id.switchName);
        assertTrue(prefs().getBoolean(K + "enablename", false));
        GridView grid = a.findViewById(R.id.font_gridview);
        // The third cell (position 2) stores font type 3, so font types count from one, and the
        // name field takes the typeface of the array's third entry while keeping its text.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertEquals(3, prefs().getInt(K + "fonttype", 0));
        String font = a.getResources().getStringArray(R.array.fonts_array)[2];
        assertEquals(Typeface.createFromAsset(a.getAssets(), font), name.getTypeface());
        assertEquals("Ana", name.getText().toString());
        click(a, R.id.btn_set_lwp);
        assertPicker();
    }

    @Test
    public void settingsScreensShowStoredValuesWithoutRewritingThem() {
        // Committed before any screen opens, so each screen reads these values on create.
        prefs().edit().putInt(K + "radiustop", 30).putInt(K + "notchheight", 40)
                .putBoolean(K + "enablenotch", true).putInt(K + "namesize", 120)
                .putString(K + "name", "Ana").putBoolean(K + "enablename", true).commit();
        assertEquals(30, progress(open(BorderMainSettingsClass.class), R.id.seekBarRadiusTop));
        BorderNotchSettingsClass notch = open(BorderNotchSettingsClass.class);
        assertEquals(40, progress(notch, R.id.seekBarNotchHeight));
        assertTrue(((CompoundButton) notch.findViewById(R.id.switchNotch)).isChecked());
        // unset image bars show 50, the wallpaper's default
        assertEquals(50, progress(open(BorderImageSettingsClass.class), R.id.seekBarImageVisibilityLocked));
        BorderNameSettingClass name = open(BorderNameSettingClass.class);
        // A stored size of 120 shows as progress 12, the inverse of the times-ten storing.
        assertEquals(12, progress(name, R.id.seekBarTextSize));
        assertEquals("Ana", ((EditText) name.findViewById(R.id.et_name)).getText().toString());
        assertTrue(((CompoundButton) name.findViewById(R.id.switchName)).isChecked());
        // Showing defaults and stored values writes nothing back: the unset key stays absent and
        // namesize stays 120.
        assertFalse(prefs().contains(K + "imagevisibilitylocked"));
        assertEquals(120, prefs().getInt(K + "namesize", 0));
    }

    @Test
    public void policyLoadsPolicyPageAndBackCloses() {
        Border_Policy_Class a = open(Border_Policy_Class.class);
        WebView web = a.findViewById(R.id.webview);
        // The WebView shadow records the last URL loaded, without any network access.
        assertEquals("https://samplestudio.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        click(a, R.id.img_back);
        assertTrue(a.isFinishing());
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume and makes the activity visible, so its views exist
        // and start-up work such as permission requests has already run.
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Extras come as key, value pairs; an odd count would index past the end of the array.
     */
    private Intent firstStartWith(String... extras) {
        Intent intent = new Intent(app, Border_First_Start_Class.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Returns the first intent this screen started that is not a permission request, or null
        // if there is none.
        Robolectric.buildActivity(Border_First_Start_Class.class, intent).setup();
        return next();
    }

    // The next screen started, past the permission requests.
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Screens may request permissions on create; those show up as started activities and are
        // dropped here.
        while (intent != null && PERMS.equals(intent.getAction())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private void assertOpens(Class<?> type) {
        // Fails with a NullPointerException rather than an assertion message if nothing was
        // started.
        assertEquals(new ComponentName(app, type), next().getComponent());
    }

    private void assertView(String uri) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
    }

    private void assertPicker() {
        Intent intent = next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, BorderWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("com.cyrovex.borderlight", 0);
    }

    private void seek(Activity a, int id, int value, String key) {
        ((SeekBar) a.findViewById(id)).setProgress(value);
        // A null key only moves the bar, for bars whose stored value is not the progress itself.
        if (key != null) {
            assertEquals(value, prefs().getInt(K + key, -1));
        }
    }

    private int progress(Activity a, int id) {
        return ((SeekBar) a.findViewById(id)).getProgress();
    }

    private int swatchColour(Activity a, int id) {
        // The swatch background must be a plain ColorDrawable, or the cast fails the test.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    private ColorPickerView openPicker(Activity a, int swatch) {
        click(a, swatch);
        // The colour dialog is the latest dialog shown, and its wheel is searched for anywhere in
        // the dialog's view tree.
        ColorPickerView wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Lays out the wheel at 200 by 200 so the points given to pickAt fall inside it.
        wheel.layout(0, 0, 200, 200);
        return wheel;
    }

    /**
     * Depth-first search that returns the first ColorPickerView in child order, or null if the
     * tree has none.
     */
    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        // For a view that is not a group, the loop condition is false at once, so the method
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button's handling posted to the main looper before the caller reads
        // prefs or swatches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowActivity.IntentForResult pickImage(Activity a, int result, Uri uri) {
        click(a, R.id.btn_pick_image);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // A null uri sends the result with no data intent at all, as when nothing was chosen.
        shadowOf(a).receiveResult(pick.intent, result, uri == null ? null : new Intent().setData(uri));
        return pick;
    }

    // Runs the click with System.exit blocked; gives the exit status asked for (-1 if none).
    private static int exitStatusOfClick(View button) {
        // An array so the anonymous manager can write the status; -1 stays in it if exit is never
        // asked for.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so the click's own work and restoring the old
            // manager are not blocked.
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            // The SecurityException from checkExit unwinds out of performClick and is swallowed by
            // the catch below.
            button.performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored whether or not the click throws, so later code runs with the usual manager.
            System.setSecurityManager(old);
        }
        return status[0];
    }
}

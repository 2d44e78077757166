/*
 * Robolectric tests for the app's settings screens. They cover the start screen's autostart
 * dialog, permission requests and buttons, the two preset thumbnail grids, the video settings
 * screen, the built-in video list and the edge-lighting screen. Each test works through clicks and
 * touch events, then checks stored preferences, started intents, toasts and dialogs. The
 * WallpaperManager shadow only records whether clear() was called. setUp clears the singletons and
 * the shared player, grants the overlay permission and sets the maker to Google, which brings up
 * no autostart dialog.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.cyrovex.borderlight.BorderMain_Class;
import com.cyrovex.borderlight.R;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen.LockscreenService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.player.SharedPlayerHolder;
import app.wallpaper.thumbs.*;
import c.d.a.ColorPickerView;
import edge.view.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperScreensTest.ClearedWallpaper.class)
public class WallpaperScreensTest {
    // Robolectric's own WallpaperManager shadow needs an SDK 36 class that android-all 15 lacks.
    @Implements(WallpaperManager.class)
    public static class ClearedWallpaper {
        /**
         * Static because the shadow instance is not reachable from the test; setUp resets it to
         * false.
         */
        static boolean cleared;

        @Implementation
        protected void clear() {
            cleared = true;
        }
    }

    private Application app;
    private String pkg;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        ClearedWallpaper.cleared = false;
        KeyguardChecker.instance = null;
        LockscreenStarter.instance = null;
        b.s.a_2.d = null;
        SharedPlayerHolder.sharedPlayer = null;
        ShadowSettings.setCanDrawOverlays(true);
        maker("Google", "google");
    }

    private void maker(String manufacturer, String brand) {
        // Build.MANUFACTURER and Build.BRAND are static final, so they are replaced by reflection
        // to pick the maker-specific path.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views exist and respond to clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    private Intent next() {
        // Consumes the next started activity intent and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpened(Class<?> type) {
        assertEquals(new ComponentName(app, type), next().getComponent());
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    private String storedVideo() {
        return prefs(Wallpaper_VideoLiveWallpaper.canonicalName).getString("uri", null);
    }

    private void assertPickerFor(Class<?> wallpaper) {
        Intent picker = next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The live-wallpaper chooser receives the wallpaper's component as an extra, which is how
        // each screen names the wallpaper to set.
        assertEquals(new ComponentName(app, wallpaper), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    private void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs whatever the button's handler posted, such as starting the
        // maker's screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startScreenAutostartDialogByMakerAllowOpensMakersScreen() {
        open(Wallpaper_Start_Activity.class);
        // With the maker set to Google, no autostart dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String[][] makers = {
                {"Xiaomi", "xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
                {"LeMobile", "Letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
                {"vivo", "vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
                {"OPPO", "oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"}};
        for (String[] m : makers) {
            maker(m[0], m[1]);
            // The dialog shows only while the "Location" preferences are clear, so they are
            // cleared before each maker.
            prefs("Location").edit().clear().commit();
            open(Wallpaper_Start_Activity.class);
            clickOk(ShadowAlertDialog.getLatestAlertDialog());
            // Pressing OK opens the maker's autostart settings screen and shows a toast explaining
            // what to turn on.
            assertEquals(new ComponentName(m[2], m[3]), next().getComponent());
            assertEquals("Turn on autostart for this app from the list", ShadowToast.getTextOfLatestToast());
        }
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        open(Wallpaper_Start_Activity.class);
        // Opening again without clearing "Location" shows no new dialog, so the latest dialog is
        // still the old one.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startScreenAsksPermissionsAndOverlayAndPublishesGrant() {
        ShadowSettings.setCanDrawOverlays(false);
        ShadowActivity screen = shadowOf(open(Wallpaper_Start_Activity.class));
        ShadowActivity.IntentForResult overlay = screen.getNextStartedActivityForResult();
        // Without the overlay permission, the screen first asks for it with request code 123 for
        // this package, then makes a second request with code 1.
        assertEquals(123, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals("package:" + pkg, overlay.intent.getDataString());
        assertEquals(1, screen.getNextStartedActivityForResult().requestCode);
        screen.receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result while the permission is still missing leaves secureState unset; once
        // the permission is granted, the same result stores TRUE.
        assertNull(KeyguardChecker.getInstance(app).secureState);
        ShadowSettings.setCanDrawOverlays(true);
        screen.receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertEquals(Boolean.TRUE, KeyguardChecker.getInstance(app).secureState.value);
    }

    @Test
    public void startScreenButtonsOpenNotchPresetsVideoAndEdgeLighting() {
        Wallpaper_Start_Activity screen = open(Wallpaper_Start_Activity.class);
        screen.notchButton.performClick();
        // The notch button turns on the magic border's notch preference before opening the notch
        // settings.
        assertTrue(prefs(pkg).getBoolean(pkg + ".enablenotch", false));
        assertOpened(SettingActivity_notch.class);
        screen.videoButton.performClick();
        assertOpened(Wallpaper_VideoLiveWallpaperSettings.class);
        screen.magicButton.performClick();
        assertOpened(Wallpaper_LightingActivity.class);
    }

    private void tapThumbnail(ListAdapter adapter, int position) {
        // Builds the item view with no parent and checks that the thumbnail has an image before
        // clicking it.
        ImageView thumb = adapter.getView(position, null, null).findViewById(R.id.thumbnail1);
        assertNotNull(thumb.getDrawable());
        thumb.performClick();
    }

    private void assertColours(int... colours) {
        for (int i = 0; i < 4; i++) {
            // The four colours are stored as <package>.color.1 to <package>.color.4.
            assertEquals(colours[i], prefs(pkg).getInt(pkg + ".color." + (i + 1), 0));
        }
    }

    @Test
    public void presetThumbnailStoresColoursClearsWallpaperAndOpensPicker() {
        ListAdapter presets = open(SettingActivity.class).videoGrid.getAdapter();
        assertEquals(50, presets.getCount());
        tapThumbnail(presets, 7);
        // Preset 7's colours are stored and the current wallpaper is cleared at once.
        assertColours(0xFF3C1CFF, 0xFFFF0100, 0xFFA4F300, Color.BLACK);
        assertTrue(ClearedWallpaper.cleared);
        // The wallpaper chooser opens only after a 500 ms delay, so at 499 ms nothing has started
        // yet.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(next());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertPickerFor(Wallpaper_BorderlightWallpaperService.class);

        ListAdapter notch = open(SettingActivity_notch.class).videoGrid.getAdapter();
        assertEquals(50, notch.getCount());
        tapThumbnail(notch, 41);
        // The notch grid's preset 41 writes its own four colours, and the chooser again opens
        // after 500 ms.
        assertColours(0xFF2020FF, 0xFF6CFF6C, 0xFFFFDEFF, 0xFFFEFF77);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertPickerFor(Wallpaper_BorderlightWallpaperService.class);
    }

    private static String[] withExtra(String[] names) {
        // Adds one entry past the 50 presets, repeating the first name, so position 50 has a
        // thumbnail but no preset.
        String[] more = Arrays.copyOf(names, names.length + 1);
        more[names.length] = names[0];
        return more;
    }

    @Test
    public void thumbnailWithoutPresetWritesNothingAndOpensNothing() {
        SettingActivity presets = open(SettingActivity.class);
        tapThumbnail(new ThumbnailAdapter(presets, withExtra(presets.thumbNames)), 50);
        SettingActivity_notch notch = open(SettingActivity_notch.class);
        tapThumbnail(new ThumbnailAdapter2(notch, withExtra(notch.thumbNames)), 50);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Tapping that extra thumbnail stores no preferences, clears no wallpaper and opens
        // nothing.
        assertTrue(prefs(pkg).getAll().isEmpty());
        assertFalse(ClearedWallpaper.cleared);
        assertNull(next());
    }

    private ShadowActivity.IntentForResult pick(Wallpaper_VideoLiveWallpaperSettings settings, Intent data) {
        settings.galleryButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // Delivers a successful result for the gallery request; clearing started activities leaves
        // next() to see only starts made after the pick.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(app).clearNextStartedActivities();
        return request;
    }

    @Test
    public void videoSettingsGalleryPickIsStoredAndSetOpensVideoPicker() {
        Wallpaper_VideoLiveWallpaperSettings settings = open(Wallpaper_VideoLiveWallpaperSettings.class);
        settings.rawButton.performClick();
        assertOpened(Wallpaper_List_Video_Activity.class);
        Uri video = Uri.parse("content://media/video/7");
        ShadowActivity.IntentForResult request = pick(settings, new Intent().setData(video)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        // The gallery request uses code 16 and an open-document intent for any video type.
        assertEquals(16, request.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals("video/*", request.intent.getType());
        assertEquals(video.toString(), storedVideo());
        assertEquals(video, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        settings.setWallpaperButton.performClick();
        assertPickerFor(Wallpaper_VideoLiveWallpaper.class);
    }

    @Test
    public void cancelledPickSaysPleaseSelectAndPickWithoutGrantIsStored() {
        Wallpaper_VideoLiveWallpaperSettings settings = open(Wallpaper_VideoLiveWallpaperSettings.class);
        // A null result stores no uri, so pressing Set shows the toast and opens no chooser.
        pick(settings, null);
        settings.setWallpaperButton.performClick();
        assertEquals("Please Select Wallpaper", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // A pick without grant flags is still stored, but no permission is persisted for it.
        pick(settings, new Intent().setData(Uri.parse("content://media/video/8")));
        assertEquals("content://media/video/8", storedVideo());
        assertTrue(app.getContentResolver().getPersistedUriPermissions().isEmpty());
        settings.setWallpaperButton.performClick();
        assertPickerFor(Wallpaper_VideoLiveWallpaper.class);
    }

    @Test
    public void videoBoxesStoreSettingsAndActOnPlayingVideo() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        player.prepare();
        // The settings screen acts on whatever player is stored here, so a prepared 1000 ms player
        // is placed in it.
        SharedPlayerHolder.sharedPlayer = player;
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Wallpaper_VideoLiveWallpaperSettings settings = open(Wallpaper_VideoLiveWallpaperSettings.class);
        SharedPreferences abc = prefs("abc");
        // The first click turns looping off, so the completion leaves the player stopped; the
        // second click turns it back on, so the completion restarts playback.
        settings.loopCheck.performClick();
        shadowOf(player).invokeCompletionListener();
        assertFalse(player.isPlaying());
        settings.loopCheck.performClick();
        shadowOf(player).invokeCompletionListener();
        assertTrue(player.isPlaying());
        assertTrue(abc.getBoolean("loopvideo", false));
        settings.offscreenCheck.performClick();
        assertTrue(abc.getBoolean("offscreen", false));
        // Turning audio off mutes the shared player and hides the volume bar.
        settings.playAudioCheck.performClick();
        assertFalse(abc.getBoolean("playaudio", true));
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.INVISIBLE, settings.seekBarContainer.getVisibility());
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        settings.volumeSeekBar.setProgress(4);
        // While audio is off, moving the hidden bar leaves the music stream volume unchanged.
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        settings.playAudioCheck.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, settings.seekBarContainer.getVisibility());
        // With audio back on, the bar's progress of 5 becomes the music stream volume.
        settings.volumeSeekBar.setProgress(5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void builtInListChoiceIsSetAsWallpaperAndBackOpensBorderMain() {
        Wallpaper_List_Video_Activity list = open(Wallpaper_List_Video_Activity.class);
        // The list adapter is set only after a delay, so it is null at first and present within
        // one second.
        assertNull(list.videoGrid.getAdapter());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListAdapter videos = list.videoGrid.getAdapter();
        assertEquals(6, videos.getCount());
        assertEquals("color6", videos.getItem(5));
        View item = videos.getView(2, null, list.videoGrid);
        assertEquals("color3", ((TextView) item).getText().toString());
        item.performClick();
        Intent chosen = next();
        // Choosing item 2 passes its name, "color3", to the next screen in the MESSAGE extra.
        assertEquals("color3", chosen.getStringExtra("MESSAGE"));
        open(Wallpaper_VideoLiveWallpaperSettings.class, chosen).setWallpaperButton.performClick();
        // Opening the settings with that intent and pressing Set stores the raw resource uri for
        // color3 and opens the chooser.
        assertEquals("android.resource://" + pkg + "/raw/color3", storedVideo());
        assertPickerFor(Wallpaper_VideoLiveWallpaper.class);

        list.backButton.performClick();
        Intent back = next();
        assertEquals(new ComponentName(app, BorderMain_Class.class), back.getComponent());
        // Back opens BorderMain_Class with clear-top and finishes the list.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(list.isFinishing());
    }

    private void pickColour(View card, float x) {
        card.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(dialog).getView();
        // The colour wheel is laid out at 200 x 200 and picked on its middle row; the test expects
        // x 0 to give cyan and x 200 to give red.
        wheel.layout(0, 0, 200, 200);
        wheel.pickAt(x, 100);
        clickOk(dialog);
    }

    @Test
    public void lightingColoursAndMixAreStoredAndShownAndSetStartsLockscreen() {
        Wallpaper_LightingActivity lighting = open(Wallpaper_LightingActivity.class);
        SharedPreferences edge = prefs("EdgeLightingPrefrences");
        pickColour(lighting.singleColorCard, 0);
        assertEquals(Color.CYAN, edge.getInt("key_current_edge_color", 0));
        assertEquals(Color.CYAN, ((ColorDrawable) lighting.singleColorCard.getBackground()).getColor());
        // The mix toggle stores key_edge_mix_color and shows the second colour row; clicking again
        // stores false and hides the row with GONE.
        lighting.mixToggle.performClick();
        assertTrue(edge.getBoolean("key_edge_mix_color", false));
        assertEquals(View.VISIBLE, lighting.color2Layout.getVisibility());
        pickColour(lighting.mixColorCard, 200);
        assertEquals(Color.RED, edge.getInt("key_current_edge_color_2", 0));
        lighting.mixToggle.performClick();
        assertFalse(edge.getBoolean("key_edge_mix_color", true));
        assertEquals(View.GONE, lighting.color2Layout.getVisibility());

        lighting.findViewById(R.id.btnset).performClick();
        // The Set button shows a toast and starts LockscreenService.
        assertEquals("Set LockScreen Succesfully", ShadowToast.getTextOfLatestToast());
        assertEquals(new ComponentName(app, LockscreenService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    private void tap(SeekBar bar, float progress) {
        // Converts a progress value to an x position on the track, between the left and right
        // padding; progress equal to max lands at the track's right end.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / bar.getMax();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void lightingSeekBarsStoreTheirOwnValueOnRelease() {
        Wallpaper_LightingActivity lighting = open(Wallpaper_LightingActivity.class);
        SharedPreferences edge = prefs("EdgeLightingPrefrences");
        tap(lighting.thicknessSeekBar, 60);
        int thick = lighting.thicknessSeekBar.getProgress();
        tap(lighting.speedSeekBar, 1400);
        // The test expects tapping at 1400 to move the speed bar away from 500 and store the speed
        // bar's own progress.
        assertNotEquals(500, lighting.speedSeekBar.getProgress());
        assertEquals(lighting.speedSeekBar.getProgress(), edge.getInt("key_current_edge_speed", -1));
        // releasing a bar without moving it must not store the other bar's value
        tap(lighting.thicknessSeekBar, 60);
        assertEquals(thick, edge.getInt("key_current_edge_thick", -1));
    }
}

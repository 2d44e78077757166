/*
 * Entry screen that gathers permissions and routes to the other screens. While "autostart_state"
 * in AutostartPrefs is false, onCreate may show an autostart prompt for four brands. It then
 * requests any missing runtime permissions and opens overlay settings with request code 123.
 * Finally it sizes and wires the video, magic and notch buttons. onActivityResult handles the
 * overlay result by pushing TRUE into KeyguardChecker's secureState.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.main.AutostartClickListener;
import app.lighting.edge.wallpaper.thumbs.MagicButtonListener;
import app.lighting.edge.wallpaper.thumbs.VideoButtonListener;
import edge.view.AutostartPrefs;
import edge.view.KeyguardChecker;
import d.a.a.a_2;

import com.cyrovex.borderlight.R;

public class Wallpaper_Start_Activity extends Activity {
    /**
     * Set together with autostartActivity and deviceLabel only in a matching brand branch, and
     * null otherwise.
     */
    public String autostartPackage;
    public SharedPreferences prefs;
    public String deviceLabel;
    public String autostartActivity;
    public ImageView videoButton, magicButton, notchButton;
    /**
     * Checked in full by hasPermissions, and passed whole to requestPermissions when any entry is
     * missing.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.SET_WALLPAPER,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE,
            Manifest.permission.DISABLE_KEYGUARD,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.GET_TASKS,
            Manifest.permission.WAKE_LOCK,
            "android.permission.SYSTEM_OVERLAY_WINDOW",
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.WRITE_SETTINGS,

    };
    public AutostartPrefs autostartPrefs;

    /**
     * Returns false at the first permission not granted. Below API 23, or with a null list, it
     * returns true without checking, and an empty list also yields true. For example, if INTERNET
     * is granted but ACCESS_NETWORK_STATE is not, the loop stops at the second entry.
     */
    public static boolean hasPermissions(Context context, String... permissionsList) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionsList != null) {

            for (String permission : permissionsList) {

                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }

            }
        }

        return true;

    }

    @Override
    @SuppressLint({"NewApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 123, the overlay request sent from onCreate, is handled. resultCode is ignored and
        // the permission is re-checked with canDrawOverlays.
        if (requestCode == 123) {
            if (Settings.canDrawOverlays(this)) {
                // Overlay permission granted: publish it to the checker's observers
                KeyguardChecker keyguardChecker = KeyguardChecker.getInstance(this);
                // secureState is created here if the checker has none yet, so the a(TRUE) call
                // below always has an object.
                if (keyguardChecker.secureState == null) {
                    keyguardChecker.secureState = new a_2<>();
                }
                keyguardChecker.secureState.a(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomdefault_wallpaper_main);
        this.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);



        autostartPrefs = new AutostartPrefs(this);
        if (!this.autostartPrefs.prefs.getBoolean("autostart_state", false)) {
            String manufacturer = Build.MANUFACTURER;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This devices require additional auto roomstart permission to work properly.");
            builder.setPositiveButton("Allow", new AutostartClickListener(this));
            // Manufacturer is checked first, then Build.BRAND for the other three. Each match
            // fills the label and target component, calls setAutostart(true) and shows the dialog
            // titled with the label. Unmatched devices call setAutostart(true) without any prompt.
            if (manufacturer.equalsIgnoreCase("Xiaomi")) {
                this.deviceLabel = "Xiaomi device detected";
                this.autostartPackage = "com.miui.securitycenter";
                this.autostartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                this.autostartPrefs.setAutostart(true);
                builder.setTitle(this.deviceLabel);
                builder.show();
            } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
                this.deviceLabel = "Letv device detected";
                this.autostartPackage = "com.letv.android.letvsafe";
                this.autostartActivity = "com.letv.android.letvsafe.AutobootManageActivity";
                this.autostartPrefs.setAutostart(true);
                builder.setTitle(this.deviceLabel);
                builder.show();
            } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                this.deviceLabel = "vivo device detected";
                this.autostartPackage = "com.vivo.permissionmanager";
                this.autostartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                this.autostartPrefs.setAutostart(true);
                builder.setTitle(this.deviceLabel);
                builder.show();
            } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
                this.deviceLabel = "oppo device detected";
                this.autostartPackage = "com.coloros.safecenter";
                this.autostartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                this.autostartPrefs.setAutostart(true);
                builder.setTitle(this.deviceLabel);
                builder.show();
            } else {
                this.autostartPrefs.setAutostart(true);
            }
        }
        if (!hasPermissions(this, this.requiredPermissions)) {
            ActivityCompat.requestPermissions(this, this.requiredPermissions, 1);
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        this.notchButton = findViewById(R.id.notch_edge);
        this.notchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before SettingActivity_notch starts.
                Wallpaper_Start_Activity.this.prefs.edit().putBoolean(Wallpaper_Start_Activity.this.getPackageName() + ".enablenotch", true).apply();
                Wallpaper_Start_Activity.this.startActivity(new Intent(Wallpaper_Start_Activity.this, SettingActivity_notch.class));

            }
        });
        // Overlay settings exist only from API 23. The result comes back to onActivityResult with
        // code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 123);
            }
        }
        this.videoButton = findViewById(R.id.videoBtn);
        this.magicButton = findViewById(R.id.magicbtn);
        // Sizes scale from a 1080x1920 reference using integer division. For example, on 720x1280
        // the width is 720*734/1080 = 489 and the height is 1280*157/1920 = 104. All three buttons
        // share this one params object.
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 734) / 1080, (getResources().getDisplayMetrics().heightPixels * 157) / 1920);
        buttonLayout.gravity = Gravity.CENTER;
        this.magicButton.setLayoutParams(buttonLayout);
        this.videoButton.setLayoutParams(buttonLayout);
        this.notchButton.setLayoutParams(buttonLayout);

        this.videoButton.setOnClickListener(new VideoButtonListener(this));
        this.magicButton.setOnClickListener(new MagicButtonListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

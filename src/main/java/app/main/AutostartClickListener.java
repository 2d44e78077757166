/*
 * Dialog button handler that opens the activity named by the wallpaper activity's autostartPackage
 * and autostartActivity fields, then shows a toast telling the user to enable autostart.
 */
package app.main;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_Start_Activity;

public class AutostartClickListener implements DialogInterface.OnClickListener {
    public final Wallpaper_Start_Activity mainActivity;

    public AutostartClickListener(Wallpaper_Start_Activity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure, such as no matching activity on the device, is swallowed; the toast follows
        // startActivity, so it only shows if that call returns normally.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    mainActivity.autostartPackage,
                    mainActivity.autostartActivity
            ));
            mainActivity.startActivity(intent);
            Toast.makeText(
                    mainActivity,
                    "Turn on autostart for this app from the list",
                    Toast.LENGTH_SHORT
            ).show();
        } catch (Exception ignored) {
        }

    }
}

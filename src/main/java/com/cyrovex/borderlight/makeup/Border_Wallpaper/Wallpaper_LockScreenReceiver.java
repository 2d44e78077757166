/*
 * On each broadcast it receives, it sets "ISLOCK" through a_2.A, starts the lockscreen, and then
 * relaunches the incoming intent as an activity inside this app. Any exception from the relaunch
 * is swallowed silently.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import edge.view.LockscreenStarter;
import b.s.a_2;

public class Wallpaper_LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
            Log.d("asdasdas", "called");


            a_2.A("ISLOCK", true);

            LockscreenStarter.getInstance(context).startLockscreen();

            try {
                // The copy has its component, selector and clip data cleared, is pinned to this
                // package, and has all four URI grant flags removed. It can therefore only resolve
                // to an activity of this app and carries no URI grants.
                Intent launchIntent = new Intent(intent);
                launchIntent.setComponent(null);
                launchIntent.setSelector(null);
                launchIntent.setClipData(null);
                launchIntent.setPackage(context.getPackageName());
                launchIntent.setFlags(launchIntent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // The immutable PendingIntent is sent at once. A failure such as no matching
                // activity lands in the empty catch.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
                pendingIntent.send();
            } catch (Exception e) {
            }

    }
}

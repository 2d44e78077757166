/*
 * On each broadcast it opens the system live-wallpaper screen preselected with
 * Wallpaper_BorderlightWallpaperService, then sets "ISLOCK" through a_2.A and starts the
 * lockscreen. Any exception logs "Restart failed" and skips the steps that remain.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import edge.view.LockscreenStarter;
import b.s.a_2;

public class Wallpaper_SensorRestartBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(Wallpaper_SensorRestartBroadcastReceiver.class.getSimpleName(),
				"Service Stops, let's restart again.");
		try {

			Intent pickerIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			pickerIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, Wallpaper_BorderlightWallpaperService.class));
			// Needed because a receiver's context is not an activity, and starting an activity
			// from it requires a new task.
			pickerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pickerIntent);
			a_2.A("ISLOCK", true);
			LockscreenStarter.getInstance(context).startLockscreen();

		}catch (Exception e){
			Log.e(Wallpaper_SensorRestartBroadcastReceiver.class.getSimpleName(), "Restart failed", e);
		}
	}
}

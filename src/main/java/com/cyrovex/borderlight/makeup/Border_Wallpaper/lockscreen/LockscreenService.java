package com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_LockScreenReceiver;
import com.cyrovex.borderlight.makeup.Border_Wallpaper.Wallpaper_SensorRestartBroadcastReceiver;

/**
 * Keeps the edge-lighting lock screen armed: shows it on start and again each time the screen
 * goes off, and has itself restarted when it is destroyed.
 */
public class LockscreenService extends Service {
    public BroadcastReceiver screenOffReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver calls LockscreenStarter.startLockscreen(), which starts this service again.
        screenOffReceiver = new Wallpaper_LockScreenReceiver();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, LockscreenViewService.class));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        sendBroadcast(new Intent(this, Wallpaper_SensorRestartBroadcastReceiver.class));
        super.onDestroy();
    }
}

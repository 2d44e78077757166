/*
 * Sets the lock screen service's clock text to the current 24-hour HH:mm time, then reposts itself
 * on the handler every second.
 */
package edge.view;

import android.os.Handler;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen.LockscreenViewService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClockUpdater implements Runnable {
    public final LockscreenViewService service;
    public final Handler handler;

    public ClockUpdater(LockscreenViewService v, Handler h) {
        service = v;
        handler = h;
    }

    @Override
    public void run() {
        service.clockText.setText(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
        // There is no stop condition here; the loop ends only when this runnable is removed from
        // the handler.
        handler.postDelayed(this, 1000);
    }
}

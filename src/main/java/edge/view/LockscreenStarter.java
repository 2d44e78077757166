/*
 * Starts the lock screen service through a lazily created static instance that keeps the first
 * context passed to getInstance.
 */
package edge.view;

import android.content.Context;
import android.content.Intent;

import com.cyrovex.borderlight.makeup.Border_Wallpaper.lockscreen.LockscreenService;

public class LockscreenStarter {
    public static LockscreenStarter instance;
    public Context context = null;

    public LockscreenStarter() {
        context = null;
    }

    public LockscreenStarter(Context context) {
        this.context = context;
    }

    /**
     * If the first context is null, the instance has no context. Once the instance exists, later
     * contexts are ignored.
     */
    public static LockscreenStarter getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new LockscreenStarter(context);
            } else {
                instance = new LockscreenStarter();
            }
        }
        return instance;
    }

    public void startLockscreen() {
        // The private LOCKSCREEN preferences are stored in b.s.a_2.d before LockscreenService is
        // started with an explicit intent.
        b.s.a_2.d = this.context.getSharedPreferences("LOCKSCREEN", Context.MODE_PRIVATE);
        this.context.startService(new Intent(this.context, LockscreenService.class));
    }
}

/*
 * Reports whether the device lock is secured, through a lazily created static instance that holds
 * the context from the first getInstance call.
 */
package edge.view;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardChecker {
    public static KeyguardChecker instance;
    public d.a.a.a_2<Boolean> secureState;
    public Context context = null;

    public KeyguardChecker() {
        context = null;
    }

    public KeyguardChecker(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls get the same instance whatever context
     * they pass.
     */
    public static KeyguardChecker getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new KeyguardChecker(context);
            } else {
                instance = new KeyguardChecker();
            }
        }
        return instance;
    }

    /**
     * Returns false when no keyguard service is available.
     */
    public boolean isKeyguardSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            return keyguardManager.isKeyguardSecure();
        }
        return false;
    }
}

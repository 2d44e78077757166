package edge.view;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final boolean[] keyboardShown;

    public KeyboardListener(KeyguardChecker keyguardChecker, View view, boolean[] flags) {
        this.view = view;
        this.keyboardShown = flags;
    }

    @Override
    public void onGlobalLayout() {
        // a large gap between root and view height means the soft keyboard is open
        if (this.view.getRootView().getHeight() - this.view.getHeight() > 100) {
            this.keyboardShown[0] = true;
        }
    }
}

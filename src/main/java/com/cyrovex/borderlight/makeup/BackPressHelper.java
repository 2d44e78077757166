package com.cyrovex.borderlight.makeup;

import android.app.Activity;

public class BackPressHelper {

    /**
     * Closes the settings screen that Back was pressed on.
     */
    public static void handleBack(Activity activity) {
        activity.finish();
    }
}

/*
 * Application subclass of f that runs its setup at process start. It installs a StrictMode VM
 * policy and keeps the application context in a static field. It configures i2 through the builder
 * returned by i2.H, passing two handler objects and a true flag. Finally it chains a CrashHandler
 * in front of the existing default uncaught-exception handler. attachBaseContext passes this to
 * b.r.e_2.e right after the base context is attached.
 */
package com.cyrovex.borderlight;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import b.r.f;

import app.main.EmptyNotificationOpenedHandler;
import app.main.EmptyNotificationReceivedHandler;
import c.h.i2;

public class BorderMyApplication extends f {
    /**
     * Assigned in onCreate and null until the application's onCreate has run.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        appContext = getApplicationContext();

        i2.f configBuilder = i2.H(this);
        configBuilder.b(new EmptyNotificationOpenedHandler());
        configBuilder.c(new EmptyNotificationReceivedHandler());
        configBuilder.d(true);
        configBuilder.a();

        CrashHandler crashHandler = new CrashHandler();
        // The previous handler is read before CrashHandler is installed; reading it afterwards
        // would make the handler forward to itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        b.r.e_2.e(this);
    }

    // Prints uncaught exceptions, then hands them to the system's handler, which reports them and
    // ends the process.
    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        public Thread.UncaughtExceptionHandler defaultHandler;

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            System.out.println(e);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }

    }
}

package com.velnelor.winworksshared.main;

import android.app.Application;
import android.content.Intent;

public abstract class VelnelorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initContext();

        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                handleUncaughtException(thread, e, defaultHandler);
            }
        });
    }

    /**
     * Subclasses install their context when this returns true (the context is not made yet).
     */
    public boolean initContext() {
        return !ContextHolder.isInitialized();
    }

    public abstract String getIntentLogActivityName();

    private void handleUncaughtException(Thread thread, Throwable e, Thread.UncaughtExceptionHandler defaultHandler) {
        e.printStackTrace(); // so the crash is in the log that the log screen sends

        Intent intent = new Intent(getIntentLogActivityName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // the platform's default handler ends the process
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, e);
    }
}

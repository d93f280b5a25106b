/*
 * Installs a MobileContext with the app id into ContextHolder once base setup succeeds, and
 * supplies the action name used to send logs.
 */
package com.velnelor.winworksmobile.main;

import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.VelnelorApplication;

public class MobileApplication extends VelnelorApplication {
    private static final String appId = "MOB";

    @Override
    public boolean initContext() {
        boolean ret = super.initContext();
        if (ret) {
            // The context is installed only when the base setup returned true; that result is
            // passed on unchanged.
            ContextHolder.initialize(new MobileContext(getApplicationContext(), appId));
        }

        return ret;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public String getIntentLogActivityName() {
        return "com.velnelor.winworksshared.main.SEND_LOG_MOB";
    }
}

/*
 * Supplies the default SharedPreferences for a context, and the VelnelorContext held by
 * ContextHolder, to the generated factories. The VelnelorContext is null until ContextHolder is
 * initialized.
 */
package com.velnelor.winworksshared.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.main.VelnelorContext;

public class ApplicationModule {

    public SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public VelnelorContext provideVelnelorContext(Context context) {
        // While ContextHolder is uninitialized this returns null, which
        // ApplicationModule_ProvideVelnelorContextFactory turns into a NullPointerException.
        if (ContextHolder.isInitialized()) {
            return ContextHolder.getVelnelorContext();
        } else {
            return null;
        }
    }
}

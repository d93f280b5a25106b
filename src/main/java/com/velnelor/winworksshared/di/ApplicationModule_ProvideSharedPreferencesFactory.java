package com.velnelor.winworksshared.di;

import K1.a_2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provider for SharedPreferences. It asks contextProvider for a context on every get() call and
 * keeps no result between calls.
 */
public final class ApplicationModule_ProvideSharedPreferencesFactory implements a_2 {
    private final ApplicationModule module;

    private final a_2 contextProvider;

    public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module,
            a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module, (Context) contextProvider.get());
    }

    public static ApplicationModule_ProvideSharedPreferencesFactory create(ApplicationModule module,
            a_2 contextProvider) {
        return new ApplicationModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }

    /**
     * This static form lets the module method be called without a factory instance. A null result
     * is rejected with NullPointerException instead of being injected.
     */
    public static SharedPreferences provideSharedPreferences(ApplicationModule instance, Context context) {
        SharedPreferences preferences = instance.provideSharedPreferences(context);
        if (preferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferences;
    }
}

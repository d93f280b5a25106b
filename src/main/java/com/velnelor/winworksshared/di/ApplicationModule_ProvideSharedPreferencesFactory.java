/*
 * Wraps ApplicationModule.provideSharedPreferences as a javax.inject Provider. Each get() takes a
 * Context from contextProvider and hands it, with the module, to the static
 * provideSharedPreferences, which rejects a null result.
 */
package com.velnelor.winworksshared.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // A fresh Context is requested on every call and nothing is cached, so each get() repeats
        // the module call.
        return provideSharedPreferences(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideSharedPreferencesFactory create(ApplicationModule module,
            Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }

    /**
     * Because this is static, callers can run the module method without building a factory. A null
     * from the module throws NullPointerException rather than being returned.
     */
    public static SharedPreferences provideSharedPreferences(ApplicationModule instance, Context context) {
        SharedPreferences preferences = instance.provideSharedPreferences(context);
        if (preferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return preferences;
    }
}

/*
 * Adapts ApplicationModule.provideVelnelorContext to javax.inject's Provider. get() passes the
 * module and a Context to the static method below, which refuses a null result. Because the module
 * returns null until ContextHolder is initialized, get() throws before that point.
 */
package com.velnelor.winworksshared.di;

import android.content.Context;

import com.velnelor.winworksshared.main.VelnelorContext;

import javax.inject.Provider;

/**
 * Provider for VelnelorContext. It asks contextProvider for a context on every get() call and
 * keeps no result between calls.
 */
public final class ApplicationModule_ProvideVelnelorContextFactory implements Provider<VelnelorContext> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideVelnelorContextFactory(ApplicationModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public VelnelorContext get() {
        // The Context is fetched before the module call, so a failing contextProvider throws
        // before the module runs.
        return provideVelnelorContext(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideVelnelorContextFactory create(ApplicationModule module,
            Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideVelnelorContextFactory(module, contextProvider);
    }

    /**
     * A null from the module becomes a NullPointerException. Code that can run early must make
     * sure ContextHolder is set up first.
     */
    public static VelnelorContext provideVelnelorContext(ApplicationModule instance, Context context) {
        VelnelorContext velnelorContext = instance.provideVelnelorContext(context);
        if (velnelorContext == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return velnelorContext;
    }
}

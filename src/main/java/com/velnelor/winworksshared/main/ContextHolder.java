/*
 * Holds one process-wide VelnelorContext that is set once through initialize. Until then
 * getVelnelorContext throws, and isInitialized lets callers check first without catching.
 */
package com.velnelor.winworksshared.main;

public class ContextHolder {
    private static VelnelorContext _velnelorContext = null;

    public static VelnelorContext getVelnelorContext() {
        if (_velnelorContext == null)
            throw new IllegalStateException("Must call 'initialize' before requesting the context. ContextHolder was not initialized.");
        return _velnelorContext;
    }

    public static void initialize(VelnelorContext velnelorContext) {
        // A second call throws even when it passes the same instance. Passing null leaves the
        // holder uninitialized, so a later call can still succeed.
        if (_velnelorContext != null)
            throw new UnsupportedOperationException("Can only initialize context once.");
        _velnelorContext = velnelorContext;
    }

    public static boolean isInitialized() {
        return _velnelorContext != null;
    }

}

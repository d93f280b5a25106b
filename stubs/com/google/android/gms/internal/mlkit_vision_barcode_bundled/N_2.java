// Stand-in for ML Kit's bundled protobuf-lite message base class, known here only by its obfuscated name
// (no registry serves it under that name): registers default instances, dispatches to m(method, other).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class N_2 {
    private static final Map<Class<?>, N_2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void h(Class<?> type, N_2 defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public abstract Object m(int method, N_2 other);

    /** A new builder for this message type: method 5 of m. */
    public final Object d() {
        return m(5, null);
    }
}

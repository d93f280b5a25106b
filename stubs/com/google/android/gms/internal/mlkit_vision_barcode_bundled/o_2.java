// Stand-in for a message type of ML Kit's bundled barcode model (obfuscated library internal); n() gives its
// default instance.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class o_2 {
    private static final o_2 DEFAULT_INSTANCE = new o_2();

    public static o_2 n() {
        return DEFAULT_INSTANCE;
    }
}

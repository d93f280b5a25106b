// Stand-in for ML Kit's bundled protobuf-lite message builder (obfuscated library internal): holds a new
// message made by the default instance (method 4 of N_2.m).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class J_2 {
    public final N_2 message;

    public J_2(N_2 defaultInstance) {
        message = (N_2) defaultInstance.m(4, null);
    }
}

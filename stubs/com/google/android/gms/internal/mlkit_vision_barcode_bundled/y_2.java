// Stand-in for ML Kit's bundled protobuf-lite byte string over a byte array (obfuscated library internal).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class y_2 extends z_2 {
    public final byte[] bytes;

    public y_2(byte[] bytes) {
        this.bytes = bytes;
    }
}

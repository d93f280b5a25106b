// Stand-in for ML Kit's bundled protobuf-lite byte string (obfuscated library internal); c is the empty one.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public abstract class z_2 {
    public static final z_2 c = new y_2(new byte[0]);
}

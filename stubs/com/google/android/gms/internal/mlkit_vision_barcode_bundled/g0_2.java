// Stand-in for ML Kit's bundled protobuf-lite message marker interface (obfuscated library internal).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface g0_2 {
}

// Stand-in for ML Kit's bundled protobuf-lite list of floats (obfuscated library internal).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface S_2 extends List {
}

// Stand-in for ML Kit's bundled protobuf-lite repeated field list (obfuscated library internal):
// a(capacity) gives a mutable copy.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface U_2 extends List {
    U_2 a(int capacity);
}

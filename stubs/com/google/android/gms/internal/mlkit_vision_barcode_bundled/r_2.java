// Stand-in for ML Kit's bundled protobuf-lite list base (obfuscated library internal): b tells whether
// the list may be changed.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;

public abstract class r_2 extends AbstractList {
    public boolean b;

    final void ensureMutable() {
        if (!b) {
            throw new UnsupportedOperationException();
        }
    }
}

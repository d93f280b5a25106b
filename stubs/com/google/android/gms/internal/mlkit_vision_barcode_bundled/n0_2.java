// Stand-in for ML Kit's bundled protobuf-lite raw message info (obfuscated library internal): the default
// instance, the schema string and its objects.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class n0_2 {
    public final N_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public n0_2(N_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

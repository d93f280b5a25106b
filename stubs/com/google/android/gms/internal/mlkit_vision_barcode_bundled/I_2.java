// Stand-in for ML Kit's bundled protobuf-lite float array list (obfuscated library internal): c holds the
// values, d their count; e is the shared empty, unchangeable list and e(float) adds a value.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;
import java.util.Objects;

public final class I_2 extends r_2 implements S_2 {
    public static final I_2 e = new I_2(new float[0], 0, false);
    public float[] c;
    public int d;

    public I_2(float[] values, int count, boolean mutable) {
        c = values;
        d = count;
        b = mutable;
    }

    public void e(float value) {
        ensureMutable();
        if (d == c.length) {
            c = Arrays.copyOf(c, d * 3 / 2 + 1);
        }
        c[d++] = value;
    }

    @Override
    public Object get(int index) {
        return c[Objects.checkIndex(index, d)];
    }

    @Override
    public int size() {
        return d;
    }
}

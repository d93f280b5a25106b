// Stand-in for ML Kit's bundled protobuf-lite list of messages (obfuscated library internal); e is the
// shared empty, unchangeable list.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;
import java.util.List;

public final class m0_2 extends r_2 implements U_2 {
    public static final m0_2 e = new m0_2(new ArrayList(0), false);
    private final List items;

    public m0_2(List items, boolean mutable) {
        this.items = items;
        b = mutable;
    }

    @Override
    public U_2 a(int capacity) {
        List copy = new ArrayList(Math.max(capacity, items.size()));
        copy.addAll(items);
        return new m0_2(copy, true);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        items.add(index, element);
    }
}

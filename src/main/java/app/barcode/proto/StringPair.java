/*
 * Message holding two strings, first and second, plus presence flags, registered with N_2 through
 * a default instance at class load. Its m method dispatches on the operation number to return the
 * memo byte, a schema, a new instance, a GenericBuilder or the default instance, and records
 * initialization for other operations.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class StringPair extends N_2 implements g0_2
{
    private static final StringPair DEFAULT_INSTANCE = new StringPair();
    private int flags;
    /**
     * Holds 2 until the default branch of m stores 0 or 1. The first operation returns whatever is
     * stored.
     */
    private byte memoizedIsInitialized = 2;
    private String first;
    private String second;

    static {
        N_2.h(StringPair.class, DEFAULT_INSTANCE);
    }

    public StringPair() {
        // Both strings start empty, so the getters never yield null on a fresh instance.
        this.first = "";
        this.second = "";
    }

    public static StringPair getDefaultInstance() {
        return StringPair.DEFAULT_INSTANCE;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    @Override
    public final Object m(final int operation, final N_2 other) {
        switch (operation - 1) {
            default: {
                // A null other stores 0 and anything else stores 1.
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            }
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                // The schema is built from the default instance and this three-entry table.
                final Object[] array = {"", "", ""};
                final StringPair defaultInstance = StringPair.DEFAULT_INSTANCE;
                return new n0_2(defaultInstance, "", array);
            }
            case 3: {
                return new StringPair();
            }
            case 4: {
                // The builder wraps the default instance, not the receiver.
                return new GenericBuilder(StringPair.DEFAULT_INSTANCE);
            }
            case 5: {
                return StringPair.DEFAULT_INSTANCE;
            }
        }
    }
}

/*
 * Message holding a pair of strings with presence flags. It has the same fields and m dispatch as
 * StringPair but is a separate class with its own default instance, registered with N_2 when the
 * class loads. Operation 1 reads the memo byte and 3 builds the n0_2 schema. Operations 4 to 6
 * give a new instance, a GenericBuilder and the default instance, and any other operation sets the
 * memo from whether other is null.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

/**
 * The type String pair data.
 */
public final class StringPairData extends N_2 implements g0_2 {
    private static final StringPairData DEFAULT_INSTANCE = new StringPairData();
    private int flags;
    /**
     * Stays 2 until m's default branch replaces it, so operation 1 returns 2 on an untouched
     * instance.
     */
    private byte memoizedIsInitialized = 2;
    private String first;
    private String second;

    static {
        // Registration happens once, when the class initializes, before getDefaultInstance can be
        // called.
        N_2.h(StringPairData.class, DEFAULT_INSTANCE);
    }

    /**
     * Instantiates a new String pair data.
     */
    public StringPairData() {
        // Empty strings rather than null keep getFirst and getSecond non-null for new instances.
        this.first = "";
        this.second = "";
    }

    /**
     * Returns the default instance of this message.
     *
     * @return the string pair data
     */
    public static StringPairData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Gets first.
     *
     * @return the first
     */
    public final String getFirst() {
        return this.first;
    }

    /**
     * Gets second.
     *
     * @return the second
     */
    public final String getSecond() {
        return this.second;
    }

    @Override
    public final Object m(final int operation, final N_2 other) {
        switch (operation - 1) {
            default: {
                // For example, operation 2 with a null other stores 0 and returns null.
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            }
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                // The schema object combines the default instance with this three-entry table.
                final Object[] objects = {"", "", ""};
                final StringPairData stringPairData = StringPairData.DEFAULT_INSTANCE;
                return new n0_2(stringPairData, "", objects);
            }
            case 3: {
                return new StringPairData();
            }
            case 4: {
                // The builder is seeded with the default instance regardless of which instance m
                // runs on.
                return new GenericBuilder(StringPairData.DEFAULT_INSTANCE);
            }
            case 5: {
                return StringPairData.DEFAULT_INSTANCE;
            }
        }
    }
}

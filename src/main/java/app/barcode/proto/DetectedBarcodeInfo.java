/*
 * Holds one detected barcode as a message: raw and display strings, a format code and an exactness
 * flag. The class loads a shared default instance and registers it with N_2. The m method
 * dispatches on an operation number and hands back, in turn, the memoized initialization byte, an
 * n0_2 schema, a fresh instance, a GenericBuilder or the default instance. Any other operation
 * records whether an argument was given. getFormat converts the stored code for callers.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class DetectedBarcodeInfo extends N_2 implements g0_2 {
    private static final DetectedBarcodeInfo DEFAULT_INSTANCE = new DetectedBarcodeInfo();
    private int flags;
    private int format;
    private boolean isExact;
    /**
     * Starts at 2, which the first m operation returns until the default branch of m overwrites it
     * with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String displayValue;
    private String rawValue;

    static {
        // Runs once at class load, so the default instance is handed to N_2.h before any caller
        // can reach it.
        N_2.h(DetectedBarcodeInfo.class, DEFAULT_INSTANCE);
    }

    public DetectedBarcodeInfo() {
        // Both strings start empty, not null, so a freshly built instance returns "" from its
        // getters.
        this.rawValue = "";
        this.displayValue = "";
    }

    public static DetectedBarcodeInfo getDefaultInstance() {
        return DetectedBarcodeInfo.DEFAULT_INSTANCE;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    /**
     * Maps the stored format (0..4) to 1..5; unknown values give 1.
     */
    public final int getFormat() {
        final int format = this.format;
        int n = 2;
        mapped: {
            switch (format) {
                default: {
                    if (format == 4) {
                        n = 5;
                        break mapped;
                    }
                    break;
                }
                case 0: {
                    n = 1;
                    break mapped;
                }
                case 1: {
                    n = 2;
                    break mapped;
                }
                case 2: {
                    n = 3;
                    break mapped;
                }
                case 3: {
                    n = 4;
                    break mapped;
                }
            }
            // Reached only when the default branch sees a value other than 4, e.g. format 7 or -1.
            // The sentinel 0 then becomes 1 below.
            n = 0;
        }
        if (n == 0) {
            return 1;
        }
        return n;
    }

    @Override
    public final Object m(final int operation, final N_2 other) {
        // Shifts the operation down by one: 1 reads the memo, 3 builds the schema, 4 a new
        // instance, 5 a builder and 6 the default instance. Operation 2 and every unlisted value
        // take the default branch.
        switch (operation - 1) {
            default: {
                // A null other stores 0 and a non-null one stores 1, replacing the initial 2.
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            }
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                // The schema pairs the default instance with this object table, whose fourth entry
                // is FormatVerifier.INSTANCE.
                final Object[] array = {"", "", "", FormatVerifier.INSTANCE, "", ""};
                final DetectedBarcodeInfo defaultInstance = DetectedBarcodeInfo.DEFAULT_INSTANCE;
                return new n0_2(defaultInstance,
                        "",
                        array);
            }
            case 3: {
                return new DetectedBarcodeInfo();
            }
            case 4: {
                // The builder always wraps the shared default instance, not the receiver.
                return new GenericBuilder(DetectedBarcodeInfo.DEFAULT_INSTANCE);
            }
            case 5: {
                return DetectedBarcodeInfo.DEFAULT_INSTANCE;
            }
        }
    }
}

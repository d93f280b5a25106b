/*
 * Message type with no fields: one default instance is made at class load, and m hands out that
 * default, fresh instances or a GenericBuilder.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class EmptyMessage extends N_2 implements g0_2 {
    private static final EmptyMessage defaultInstance;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        defaultInstance = emptyMessage;
        N_2.h(EmptyMessage.class, emptyMessage);
    }

    public EmptyMessage() {
    }

    @Override
    public final Object m(int i, N_2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // With no fields, the n0_2 is built with a null array instead of a filled one;
                // ScanResult names this class in its own array.
                return new n0_2(defaultInstance, "", null);
            }
            case 3: {
                return new EmptyMessage();
            }
            case 4: {
                return new GenericBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                return null;
            }
        }
    }
}

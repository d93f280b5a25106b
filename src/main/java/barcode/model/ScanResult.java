/*
 * Message type with one Object-typed payload and a bitField, backed by a default instance made at
 * class load; m supplies that default, new instances and a GenericBuilder.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class ScanResult extends N_2 implements g0_2 {
    private static final ScanResult defaultInstance;
    private Object payload;
    /**
     * Explicitly starts at 0, the value an int field would have anyway.
     */
    private int bitField = 0;

    static {
        ScanResult scanResult = new ScanResult();
        defaultInstance = scanResult;
        N_2.h(ScanResult.class, scanResult);
    }

    public ScanResult() {
    }

    @Override
    public final Object m(int i, N_2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Two string slots come first, then the classes EmptyMessage, MinimalMessage and
                // DetectorOptions, so the n0_2 from m(3, …) refers to those three message types.
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = EmptyMessage.class;
                objArr[3] = MinimalMessage.class;
                objArr[4] = DetectorOptions.class;
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new ScanResult();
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

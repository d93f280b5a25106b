/*
 * Message type holding two U_2 lists, primaryItems and secondaryItems, with one default instance
 * made at class load; ScanConfig keeps one as its extras field. No add methods exist here, and m
 * hands out the default, new instances or a GenericBuilder.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class ScanResultList extends N_2 implements g0_2 {
    private static final ScanResultList defaultInstance;
    private U_2 primaryItems;
    private U_2 secondaryItems;

    static {
        ScanResultList scanResultList = new ScanResultList();
        defaultInstance = scanResultList;
        N_2.h(ScanResultList.class, scanResultList);
    }

    public ScanResultList() {
        // On every new instance, both lists start as the same m0_2.e object.
        U_2 emptyList = m0_2.e;
        this.primaryItems = emptyList;
        this.secondaryItems = emptyList;
    }

    @Override
    public final Object m(int i, N_2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The array holds two pairs, each a string slot followed by ScanResult.class,
                // matching the two list fields in number.
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = ScanResult.class;
                objArr[2] = "";
                objArr[3] = ScanResult.class;
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new ScanResultList();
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

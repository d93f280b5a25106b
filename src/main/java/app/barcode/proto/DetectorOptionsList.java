/*
 * Message wrapping a repeated list of DetectorOption entries, kept in a U_2 field. The default
 * instance is registered with N_2 at class load. The m dispatch returns a fixed 1 for
 * initialization, a schema, new instances, a builder or the default instance.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class DetectorOptionsList extends N_2 implements g0_2
{
    private static final DetectorOptionsList DEFAULT_INSTANCE = new DetectorOptionsList();
    private U_2 options;

    static 
    {
        N_2.h(DetectorOptionsList.class, DEFAULT_INSTANCE);
    }

    public DetectorOptionsList() {
        // The list starts as the shared m0_2.e value, so a new message holds an empty-list object
        // rather than null.
        this.options = m0_2.e;
    }

    @Override
    public final Object m(final int operation, final N_2 other) {
        switch (operation - 1) {
            default: {
                return null;
            }
            case 0: {
                return (byte)1;
            }
            case 2: {
                // DetectorOption.class in the schema table ties the repeated field to its element
                // type.
                final Object[] array = {"", DetectorOption.class};
                final DetectorOptionsList defaultInstance = DetectorOptionsList.DEFAULT_INSTANCE;
                return new n0_2(defaultInstance, "", array);
            }
            case 3: {
                return new DetectorOptionsList();
            }
            case 4: {
                // Operation 5 builds a GenericBuilder around the default instance.
                return new GenericBuilder(DetectorOptionsList.DEFAULT_INSTANCE);
            }
            case 5: {
                return DetectorOptionsList.DEFAULT_INSTANCE;
            }
        }
    }
}

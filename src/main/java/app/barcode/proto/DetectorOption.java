/*
 * Message carrying a limit, a mode and a z_2 extras value, registered with N_2 through its default
 * instance at class load. Its m dispatch mirrors the other messages here, but it keeps no memoized
 * initialization state.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z_2;

public final class DetectorOption extends N_2 implements g0_2 
{
    private static final DetectorOption DEFAULT_INSTANCE = new DetectorOption();
    private int limit;
    private int mode;
    private z_2 extraOptions;

    static 
    {
        N_2.h(DetectorOption.class, DEFAULT_INSTANCE);
    }

    public DetectorOption() {
        // extraOptions starts as the shared z_2.c value instead of null.
        this.extraOptions = z_2.c;
    }

    @Override
    public final Object m(final int operation, final N_2 other) {
        switch (operation - 1) {
            default: {
                // Unlike messages with a memo byte, unlisted operations record nothing and just
                // return null.
                return null;
            }
            case 0: {
                // Always reports 1, since no field here can change that answer.
                return (byte)1;
            }
            case 2: {
                final Object[] array = {"", "", ""};
                final DetectorOption defaultInstance = DetectorOption.DEFAULT_INSTANCE;
                return new n0_2(defaultInstance, "", array);
            }
            case 3: {
                return new DetectorOption();
            }
            case 4: {
                // Operation 5 yields a GenericBuilder around the default instance.
                return new GenericBuilder(DetectorOption.DEFAULT_INSTANCE);
            }
            case 5: {
                return DetectorOption.DEFAULT_INSTANCE;
            }
        }
    }
}

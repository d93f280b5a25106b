/*
 * Builder type for DetectionParams, created by DetectionParams.m; its only code passes the given
 * default instance to the J_2 constructor.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class DetectionParamsBuilder extends J_2 implements g0_2 {
    public DetectionParamsBuilder(N_2 defaultInstance) {
        super(defaultInstance);
    }
}

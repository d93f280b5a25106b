/*
 * Builder type for the barcode message: a J_2 subclass whose only constructor forwards the wrapped
 * message to J_2.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;

public final class DetectedBarcodeInfoBuilder extends J_2 implements g0_2 {
    public DetectedBarcodeInfoBuilder(final N_2 message) {
        super(message);
    }
}

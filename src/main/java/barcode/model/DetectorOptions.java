/*
 * Message type with a z_2 modelData field, a detection limit, a score threshold, an enabled flag
 * and an I0 classifier, backed by one default instance made at class load.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z_2;

public final class DetectorOptions extends N_2 implements g0_2 {
    private static final DetectorOptions defaultInstance;
    private z_2 modelData;
    private int bitField;
    private int maxDetections;
    private float scoreThreshold;
    private boolean enabled;
    private I0 classifier;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        defaultInstance = detectorOptions;
        N_2.h(DetectorOptions.class, detectorOptions);
    }

    /**
     * Defaults are modelData z_2.c, maxDetections 1, scoreThreshold 0.75 and enabled true;
     * classifier and bitField keep the Java defaults of null and 0.
     */
    public DetectorOptions() {
        this.modelData = z_2.c;
        this.maxDetections = 1;
        this.scoreThreshold = 0.75F;
        this.enabled = true;
    }

    @Override
    public final Object m(int i, N_2 message) {
        // After the i - 1 shift, m(3, …) yields an n0_2 over the default and a six-slot array.
        // m(5, …) gives a shared GenericBuilder rather than a type-specific one, so this class has
        // no newBuilder cast.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = new Object[6];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new DetectorOptions();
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

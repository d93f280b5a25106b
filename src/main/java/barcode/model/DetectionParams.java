/*
 * Message type holding two z_2 regions, a label, a text, four ratio floats and a mode, with one
 * default instance made at class load. Callers get a builder through newBuilder and set the
 * regions through the static setters, each of which also records its field in bitField. m returns
 * an object chosen by number: a marker byte, an n0_2, a new instance, a builder or the default.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z_2;

public final class DetectionParams extends N_2 implements g0_2 {
    private static final DetectionParams defaultInstance;
    private int bitField;
    private z_2 region;
    private String label;
    private String text;
    private z_2 fallbackRegion;
    private float minRatioX;
    private float minRatioY;
    private float midRatio;
    private float maxRatio;
    private int mode;

    static {
        // The default instance is built and handed to N_2.h during class initialisation, before
        // newBuilder can read it.
        DetectionParams detectionParams = new DetectionParams();
        defaultInstance = detectionParams;
        N_2.h(DetectionParams.class, detectionParams);
    }

    public DetectionParams() {
        this.label = "";
        // Both regions start as the same z_2.c object; the other defaults are ratios 0.25, 0.25,
        // 0.5 and 0.85, and mode 1.
        y_2 regionToSet = (y_2) z_2.c;
        this.region = regionToSet;
        this.text = "";
        this.fallbackRegion = regionToSet;
        this.minRatioX = 0.25F;
        this.minRatioY = 0.25F;
        this.midRatio = 0.5F;
        this.maxRatio = 0.85F;
        this.mode = 1;
    }

    public static DetectionParamsBuilder newBuilder() {
        return (DetectionParamsBuilder) defaultInstance.d();
    }

    public static void setRegion(DetectionParams params, z_2 value) {
        // Calling getClass() on null throws NullPointerException, so a null region is rejected
        // before bit 2 is set; setFallbackRegion does the same before setting bit 8.
        value.getClass();
        params.bitField |= 2;
        params.region = value;
    }

    public static void setFallbackRegion(DetectionParams params, z_2 value) {
        value.getClass();
        params.bitField |= 8;
        params.fallbackRegion = value;
    }

    @Override
    public final Object m(int i, N_2 message) {
        // The switch subtracts one first: m(1, …) returns byte 1, m(2, …) null, m(4, …) a fresh
        // instance, m(5, …) a new DetectionParamsBuilder and m(6, …) the default. Any number below
        // 1 or above 6 gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = new Object[10];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                objArr[7] = "";
                objArr[8] = "";
                objArr[9] = "";
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new DetectionParams();
            }
            case 4: {
                return new DetectionParamsBuilder(defaultInstance);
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

/*
 * Message type that groups a ScanSettings, a DetectionParams and a ScanResultList, with one
 * default instance made at class load. Callers build it from newBuilder and attach parts through
 * the static setters, which record each attached field in bitField.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class ScanConfig extends N_2 implements g0_2 {
    private static final ScanConfig defaultInstance;
    private ScanSettings settings;
    private DetectionParams detectionParams;
    private ScanResultList extras;
    private int bitField;

    static {
        ScanConfig scanConfig = new ScanConfig();
        defaultInstance = scanConfig;
        N_2.h(ScanConfig.class, scanConfig);
    }

    /**
     * All three parts stay null on a new instance until they are set.
     */
    public ScanConfig() {
    }

    public static ScanConfigBuilder newBuilder() {
        return (ScanConfigBuilder) defaultInstance.d();
    }

    public static void setSettings(ScanConfig scanConfig, ScanSettings settings) {
        // Unlike the DetectionParams setters, no null check runs here, so a null settings value is
        // stored and bit 1 is still set.
        scanConfig.settings = settings;
        scanConfig.bitField |= 1;
    }

    public static void setDetectionParams(ScanConfig scanConfig, DetectionParams detectionParams) {
        scanConfig.detectionParams = detectionParams;
        // Bit 2 marks detectionParams as set.
        scanConfig.bitField |= 2;
    }

    @Override
    public final Object m(int i, N_2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            // The four-slot array goes into the n0_2 together with the default instance.
            case 2: {
                Object[] objArr = new Object[4];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new ScanConfig();
            }
            case 4: {
                return new ScanConfigBuilder(defaultInstance);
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

/*
 * Stores a latitude and longitude as doubles, both 0.0 in a new instance, and exposes them through
 * two getters. A static block creates and registers the shared default instance. The m method
 * dispatches operation numbers to the initialization flag, a field table, a new instance, a
 * builder or that default.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class GeoPoint extends N_2
    implements g0_2 {
  private static final GeoPoint DEFAULT_INSTANCE;
  /**
   * Stays 2 until the default branch of m stores 0 for a null other or 1 for a non-null one. m
   * returns this value for op 1.
   */
  private byte memoizedIsInitialized = 2;
  private int bitField0_;
  private double latitude;
  private double longitude;

  static {
    GeoPoint defaultInstance = new GeoPoint();
    DEFAULT_INSTANCE = defaultInstance;
    N_2.h(GeoPoint.class, defaultInstance);
  }

  @Override
  public final Object m(int opEnum, N_2 other) {
    switch (opEnum - 1) {
      case 0:
        return this.memoizedIsInitialized;
      case 2: {
        Object[] objects = new Object[]{"", "", ""};
        String info =
            "";
        return new n0_2(DEFAULT_INSTANCE, info, objects);
      }
      case 3:
        return new GeoPoint();
      case 4:
        return new GenericBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // The write lands on whichever instance m is called on, including DEFAULT_INSTANCE when m
        // is invoked on it.
        this.memoizedIsInitialized = (byte) (other == null ? 0 : 1);
        return null;
    }
  }

  public static GeoPoint getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }
}

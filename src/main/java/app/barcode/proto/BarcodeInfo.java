/*
 * Holds one barcode's format, raw value, display value, URL and title strings, plus two Geometry
 * values named corners and bounds. A static block builds and registers a shared default instance.
 * The m method maps operation numbers to a fixed flag, a field table, a new instance, a builder or
 * that default. The getters only read fields, and the two Geometry getters substitute Geometry's
 * default when a value is unset.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import barcode.model.GenericBuilder;

public final class BarcodeInfo extends N_2 implements g0_2 {
  private int bitField0_;
  private String format = "";
  private String rawValue = "";
  private String displayValue = "";
  private String url = "";
  private String title = "";
  private Geometry corners;
  private Geometry bounds;

  private static final BarcodeInfo DEFAULT_INSTANCE;

  static {
    BarcodeInfo defaultInstance = new BarcodeInfo();
    DEFAULT_INSTANCE = defaultInstance;
    N_2.h(BarcodeInfo.class, defaultInstance);
  }

  @Override
  public final Object m(int opEnum, N_2 other) {
    switch (opEnum - 1) {
      case 0:
        // Returns a constant 1 for op 1, because this class stores no initialization flag that
        // could change.
        return (byte) 1;
      case 2:
        {
          Object[] objects =
              new Object[] {
                "", "", "", "", "", "", "", ""
              };
          String info =
              "";
          return new n0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new BarcodeInfo();
      case 4:
        return new GenericBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        // Op 2 and every unmatched op number return null with no side effect.
        return null;
    }
  }

  public static BarcodeInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * A null corners value yields Geometry.getDefaultInstance(), so callers never receive null here.
   * getBounds below follows the same rule.
   */
  public Geometry getCorners() {
    return this.corners == null
      ? Geometry.getDefaultInstance()
      : this.corners;
  }

  public Geometry getBounds() {
    return this.bounds == null
      ? Geometry.getDefaultInstance()
      : this.bounds;
  }

  public String getRawValue() {
    return rawValue;
  }

  public String getDisplayValue() {
    return displayValue;
  }

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public String getFormat() {
    return format;
  }
}

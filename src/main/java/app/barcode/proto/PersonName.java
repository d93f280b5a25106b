/*
 * Holds prefix, message and suffix strings plus a stored number that getValueType decodes. Its
 * field table places ValueTypeVerifier.INSTANCE among the field entries. A static block registers
 * a shared default instance, and m dispatches operation numbers to a constant flag of 1, that
 * table, a new instance, a builder or the default.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class PersonName extends N_2
    implements g0_2 {

  private int bitField0_;
  /**
   * Raw stored number. Read it through getValueType, which maps it into the range 1 to 3.
   */
  private int valueType;
  private String prefix = "";
  private String message = "";
  private String suffix = "";

  private static final PersonName DEFAULT_INSTANCE;

  public static PersonName getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    // DEFAULT_INSTANCE is assigned here even though getDefaultInstance is declared above it; the
    // order of declaration does not affect the getter.
    PersonName defaultInstance = new PersonName();
    DEFAULT_INSTANCE = defaultInstance;
    N_2.h(PersonName.class, defaultInstance);
  }

  @Override
  public final Object m(int opEnum, N_2 other) {
    switch (opEnum - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects =
              new Object[] {
                "", "", ValueTypeVerifier.INSTANCE, "", "", ""
              };
          String info = "";
          return new n0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new PersonName();
      case 4:
        return new GenericBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public String getPrefix() {
    return prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public String getMessage() {
    return this.message;
  }

  // Stored numbers 0, 1 and 2 map to 1, 2 and 3; any other number maps to 1.
  public int getValueType() {
    // Example traces: a stored 1 gives 2, a stored 2 gives 3, and a stored 7 gives 0, which the
    // check below turns into 1.
    int n = this.valueType != 0
      ? this.valueType != 1
      ? this.valueType != 2
      ? 0
      : 3
      : 2
      : 1;
    // A result of 0 marks an unrecognized number. Returning 1 gives it the same result as a stored
    // 0.
    if (n == 0) {
      return 1;
    }
    return n;
  }
}

/*
 * Pairs a label string with a list of items, and its field table names BarcodeItem as the element
 * class. The class has no getters. A static block registers a shared default instance, and m
 * answers operation numbers with a constant flag of 1, a field table, a new instance, a builder or
 * that default.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class BarcodeList extends N_2 implements g0_2 {
  private String label = "";
  /**
   * Starts as the shared m0_2.e object rather than as a list owned by this instance.
   */
  private U_2 items = m0_2.e;

  private static final BarcodeList DEFAULT_INSTANCE;
  private int bitField0_;

  static {
    BarcodeList defaultInstance = new BarcodeList();
    DEFAULT_INSTANCE = defaultInstance;
    N_2.h(BarcodeList.class, defaultInstance);
  }

  @Override
  public final Object m(int opEnum, N_2 other) {
    // Op 1 returns the flag, op 3 the n0_2 table, op 4 a new instance, op 5 a builder and op 6 the
    // default instance. Every other number returns null.
    switch (opEnum - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objects =
              new Object[] {
                "", "", "", BarcodeItem.class
              };
          String info = "";
          return new n0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new BarcodeList();
      case 4:
        return new GenericBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}

/*
 * Holds parsed details for a scanned item, read through getters: four list fields, a metadata
 * object, and title, summary and note strings. A static block builds one shared default instance
 * and registers it with N_2.h. The m method dispatches on an operation number and returns the
 * initialization flag, a field table, a new empty instance, a builder or that default. The
 * initialization flag is the only field that m writes.
 */
package app.barcode.proto;

import barcode.model.GenericBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class BarcodeDetails extends N_2 implements g0_2 {
  private static final BarcodeDetails DEFAULT_INSTANCE;
  /**
   * Starts at 2. m returns it for op 1 and overwrites it with 0 or 1 for any op number that no
   * case matches.
   */
  private byte memoizedIsInitialized = 2;
  private int bitField0_;
  /**
   * All four list fields start out pointing at the same m0_2.e object, because each initializer
   * below copies the field before it.
   */
  private U_2 emails = m0_2.e;
  private U_2 phones = emails;
  private U_2 links = phones;
  private U_2 addresses = links;
  private com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2 metadata;
  private String title = "";
  private String summary = "";
  private String note = "";

  static {
    BarcodeDetails defaultInstance = new BarcodeDetails();
    DEFAULT_INSTANCE = defaultInstance;
    N_2.h(BarcodeDetails.class, defaultInstance);
  }

  @Override
  public final Object m(int opEnum, N_2 other) {
    // Subtracting one aligns the cases with op numbers. Op 1 hits case 0, and ops 3 to 6 hit cases
    // 2 to 5, so op 4 reaches case 3 and yields a new empty BarcodeDetails. Op 2 and any unlisted
    // number fall to default.
    switch (opEnum - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        {
          // The array names the nested types p_2, PersonName and n_2 among its entries. It is
          // combined with the info string and the default instance to build the n0_2 result.
          Object[] objects =
              new Object[] {
                "",
                "",
                "",
                "",
                "",
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.p_2.class,
                "",
                PersonName.class,
                "",
                "",
                com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2.class,
                ""
              };
          String info =
              "";
          return new n0_2(DEFAULT_INSTANCE, info, objects);
        }
      case 3:
        return new BarcodeDetails();
      case 4:
        return new GenericBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        {
          // A null other sets the flag to 0, and any non-null other sets it to 1. Nothing is
          // returned.
          memoizedIsInitialized = (byte) (other == null ? 0 : 1);
          return null;
        }
    }
  }

  public static BarcodeDetails getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Never returns null, because an unset metadata falls back to o_2.n().
   */
  public com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2 getMetadata() {
    return this.metadata == null
      ? com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2.n()
      : this.metadata;
  }

  public String getTitle() {
    return this.title;
  }

  public String getSummary() {
    return this.summary;
  }

  public U_2 getAddresses() {
    return this.addresses;
  }

  public U_2 getPhones() {
    return this.phones;
  }

  public U_2 getEmails() {
    return this.emails;
  }

  public U_2 getLinks() {
    return this.links;
  }
}

/*
 * Message type holding a U_2 list of GeometryData items, with one default instance made at class
 * load and a builder from newBuilder. Before adding, addItem swaps in the list returned by items.a
 * whenever the current list's b flag is false.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r_2;

public final class GeometryList extends N_2 implements g0_2 {
    private static final GeometryList defaultInstance;
    private U_2 items;

    static {
        GeometryList geometryList = new GeometryList();
        defaultInstance = geometryList;
        N_2.h(GeometryList.class, geometryList);
    }

    public GeometryList() {
        // Every new instance starts with the same m0_2.e object as its items.
        U_2 emptyList = m0_2.e;
        this.items = emptyList;
    }

    public static GeometryListBuilder newBuilder() {
        return (GeometryListBuilder) defaultInstance.d();
    }

    public static void addItem(GeometryList list, GeometryData data) {
        U_2 items = list.items;
        if (!((r_2) items).b) {
            int size = items.size();
            // The requested capacity is 10 for an empty list, otherwise twice the size: 4 items
            // ask for 8.
            list.items = items.a(size == 0 ? 10 : size + size);
        }
        // Reads list.items again, so the add goes into the replacement list when one was just
        // made.
        list.items.add(data);
    }

    @Override
    public final Object m(int i, N_2 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = new Object[2];
                objArr[0] = "";
                // The array pairs a string slot with GeometryData.class, the type that addItem
                // stores.
                objArr[1] = GeometryData.class;
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new GeometryList();
            }
            case 4: {
                return new GeometryListBuilder(defaultInstance);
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

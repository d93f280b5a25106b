/*
 * Message type for a point set: count, index, width and height ints plus x and y float lists,
 * filled through static helpers that record each set scalar in bitField. The add helpers grow a
 * list by copying it into a larger array before appending, and both lists start as the one I_2.e
 * object.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.S_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r_2;

import java.util.Arrays;

public final class GeometryData extends N_2 implements g0_2 {
    private static final GeometryData defaultInstance;
    private int bitField;
    private int count;
    private int index;
    private int width;
    private int height;
    private S_2 xValues;
    private S_2 yValues;

    static {
        GeometryData geometryData = new GeometryData();
        defaultInstance = geometryData;
        N_2.h(GeometryData.class, geometryData);
    }

    public GeometryData() {
        // xValues and yValues point to this one object, as does every other new instance, until an
        // add helper replaces it.
        S_2 emptyList = I_2.e;
        this.xValues = emptyList;
        this.yValues = emptyList;
    }

    public static GeometryDataBuilder newBuilder() {
        return (GeometryDataBuilder) defaultInstance.d();
    }

    public static void setCount(GeometryData geometryData, int value) {
        // Bit 2 marks count as set; setIndex uses bit 1.
        geometryData.bitField |= 2;
        geometryData.count = value;
    }

    public static void addXValue(GeometryData geometryData, float value) {
        S_2 list = geometryData.xValues;
        // Replace a non-mutable list with a larger mutable copy before adding.
        if (!((r_2) list).b) {
            I_2 current = (I_2) list;
            int size = current.d;
            // The new capacity is twice the current size, or 10 for an empty list: size 0 gives
            // 10, size 7 gives 14.
            int newCapacity = size == 0 ? 10 : size + size;
            // Doubling a size above Integer.MAX_VALUE / 2 wraps to a negative number. For example,
            // 1,500,000,000 becomes -1,294,967,296, which this check turns into
            // IllegalArgumentException.
            if (newCapacity < size) {
                throw new IllegalArgumentException();
            }
            // The copy keeps the old element count d, so existing values stay in order and the new
            // one goes after them.
            geometryData.xValues = new I_2(Arrays.copyOf(current.c, newCapacity), current.d, true);
        }
        I_2 floatList = (I_2) geometryData.xValues;
        floatList.e(value);
    }

    public static void addYValue(GeometryData geometryData, float value) {
        S_2 list = geometryData.yValues;
        // Replace a non-mutable list with a larger mutable copy before adding.
        if (!((r_2) list).b) {
            I_2 current = (I_2) list;
            int size = current.d;
            // Same growth rule as addXValue: 0 gives 10, otherwise twice the size.
            int newCapacity = size == 0 ? 10 : size + size;
            if (newCapacity < size) {
                throw new IllegalArgumentException();
            }
            geometryData.yValues = new I_2(Arrays.copyOf(current.c, newCapacity), current.d, true);
        }
        I_2 floatList = (I_2) geometryData.yValues;
        // Appending goes through the field, so the value lands in the replacement when one was
        // just made.
        floatList.e(value);
    }

    public static void setIndex(GeometryData geometryData, int value) {
        geometryData.bitField |= 1;
        geometryData.index = value;
    }

    @Override
    public final Object m(int i, N_2 message) {
        // m(5, …) returns a GeometryDataBuilder, the type newBuilder casts to.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = new Object[7];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                objArr[6] = "";
                return new n0_2(defaultInstance, "", objArr);
            }
            case 3: {
                return new GeometryData();
            }
            case 4: {
                return new GeometryDataBuilder(defaultInstance);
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

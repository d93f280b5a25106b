package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n0_2;

public final class ImageSize extends N_2 implements g0_2 {
    private static final ImageSize DEFAULT_INSTANCE = new ImageSize();
    /**
     * Presence bits of the set fields.
     */
    private int flags;
    private int height;
    private int width;
    private byte memoizedIsInitialized = 2;

    static {
        N_2.h(ImageSize.class, DEFAULT_INSTANCE);
    }

    /**
     * Instantiates a new Image size.
     */
    public ImageSize() {

    }

    /**
     * New builder image size builder.
     *
     * @return the image size builder
     */
    public static ImageSizeBuilder newBuilder() {
        return (ImageSizeBuilder) DEFAULT_INSTANCE.d();
    }

    /**
     * Set width.
     *
     * @param imageSize the image size
     * @param width  the width
     */
    public static void setWidth(final ImageSize imageSize, final int width) {
        imageSize.flags |= 0x1;
        imageSize.width = width;
    }

    /**
     * Set height.
     *
     * @param imageSize the image size
     * @param height the height
     */
    public static void setHeight(final ImageSize imageSize, final int height) {
        imageSize.flags |= 0x2;
        imageSize.height = height;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    public final int getHeight() {
        return height;
    }

    @Override
    public final Object m(final int operation, final N_2 other) {
        switch (operation - 1) {
            default: {
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            }
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                final Object[] array = {"", "", ""};
                final ImageSize defaultInstance = ImageSize.DEFAULT_INSTANCE;
                return new n0_2(defaultInstance, "", array);
            }
            case 3: {
                return new ImageSize();
            }
            case 4: {
                return new ImageSizeBuilder(ImageSize.DEFAULT_INSTANCE);
            }
            case 5: {
                return ImageSize.DEFAULT_INSTANCE;
            }
        }
    }
}

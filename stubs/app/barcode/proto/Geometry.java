// Stand-in for a message type of ML Kit's bundled barcode model, renamed into the app's packages (no
// registry serves it under this name); only its default instance is asked for.
package app.barcode.proto;

public final class Geometry {
    private static final Geometry DEFAULT_INSTANCE = new Geometry();

    public static Geometry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

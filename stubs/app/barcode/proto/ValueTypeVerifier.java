// Stand-in for the enum verifier of a value type field in ML Kit's bundled barcode model, renamed into the
// app's packages (no registry serves it under this name); only its single instance is named.
package app.barcode.proto;

public final class ValueTypeVerifier {
    public static final ValueTypeVerifier INSTANCE = new ValueTypeVerifier();
}

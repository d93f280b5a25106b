// Stand-in for an obfuscated ML Kit internal: the barcode scanner class (see ZoomSuggestionOptions for why
// it can't come from the served artifact), of which the code reads only the static zzc.
package com.google.mlkit.vision.barcode.internal;

public final class zzh {
    public static int zzc;
}

// Stand-in for a message type of ML Kit's bundled barcode model (obfuscated library internal), used only as
// a field type.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class I0 {
}

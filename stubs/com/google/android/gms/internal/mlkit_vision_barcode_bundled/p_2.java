// Stand-in for a message type of ML Kit's bundled barcode model (obfuscated library internal), named only
// in a message schema.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class p_2 {
}

// Stand-in for an obfuscated ML Kit internal: the barcode scanner's options holder (see
// ZoomSuggestionOptions for why it can't come from the served artifact); zza is the zoom options.
package com.google.mlkit.vision.barcode.internal;

import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

public final class zze {
    public final ZoomSuggestionOptions zza;

    public zze(ZoomSuggestionOptions zza) {
        this.zza = zza;
    }
}

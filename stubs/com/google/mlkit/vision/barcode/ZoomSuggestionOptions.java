// Stand-in for ML Kit's ZoomSuggestionOptions: the served artifact (play-services-mlkit-barcode-scanning)
// has this class, but its sibling classes zze and zzh that the code reads have those members only as
// synthetic ones no source can name, so this class stands in with them. zzb() gives the zoom callback.
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
    private final ZoomCallback callback;

    public ZoomSuggestionOptions(ZoomCallback callback) {
        this.callback = callback;
    }

    public final ZoomCallback zzb() {
        return callback;
    }

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}

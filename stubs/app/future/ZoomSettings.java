// Stand-in for the zoom request a ZoomSuggestionTask runs, an ML Kit internal renamed into the app's
// packages (no registry serves it under this name): the zoom scale asked for, and the scanner's zoom
// options with the highest zoom the camera allows (0 or less: no cap).
package app.future;

import com.google.mlkit.vision.barcode.internal.zze;

public final class ZoomSettings {
    public final float scale;
    public final Config config;

    public ZoomSettings(float scale, Config config) {
        this.scale = scale;
        this.config = config;
    }

    public static final class Config {
        public final zze options;
        public final float maxZoom;

        public Config(zze options, float maxZoom) {
            this.options = options;
            this.maxZoom = maxZoom;
        }
    }
}

// Stand-in for Play services' module install feature list, known here only by an obfuscated name (no
// registry serves it under this name): the feature the module install service must offer, as the served
// play-services-base names it ("moduleinstall", version 7).
package binder;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature REQUIRED = new Feature("moduleinstall", 7L);
    public static final Feature[] ALL = {REQUIRED};

    private Features() {
    }
}

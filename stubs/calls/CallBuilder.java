// Stand-in for Play services' task API call builder, known here only by an obfuscated name (no registry
// serves it under this name): the features the call needs, its method key and the call itself.
package calls;

import checks.Require;

import com.google.android.gms.common.Feature;

public final class CallBuilder {
    public Feature[] features;
    public int methodKey;
    public boolean autoResolveMissingFeatures;
    public ClientCall call;

    public CallBuilder build() {
        Require.notNull(call, "execute parameter required");
        return this;
    }
}

// Stand-in for Play services' optional module API type, known here only by an obfuscated name (no registry
// serves it under this name): it extends the real OptionalModuleApi, whose features a module needs.
package api;

import com.google.android.gms.common.api.OptionalModuleApi;

public interface OptionalModule extends OptionalModuleApi {
}

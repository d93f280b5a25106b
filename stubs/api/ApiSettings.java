// Stand-in for Play services' API client settings, known here only by an obfuscated name (no registry serves
// it under this name); used only as a type.
package api;

public final class ApiSettings {
}

// Stand-in for Play services' connection callbacks type, known here only by an obfuscated name (no registry
// serves it under this name); used only as a type.
package api;

public interface ConnectionListener {
}

// Stand-in for a message type of ML Kit's bundled barcode model, renamed into the app's packages (no
// registry serves it under this name); used only as a field type.
package barcode.model;

public final class ScanSettings {
}

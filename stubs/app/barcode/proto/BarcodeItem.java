// Stand-in for a message type of ML Kit's bundled barcode model, renamed into the app's packages (no
// registry serves it under this name); named only in a message schema.
package app.barcode.proto;

public final class BarcodeItem {
}

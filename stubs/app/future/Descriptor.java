// Stand-in for a field descriptor of the SchemaRegistrar classes, a library internal renamed into the app's
// packages (no registry serves it under this name): tag is the field number.
package app.future;

public final class Descriptor {
    public final int tag;

    public Descriptor(int tag) {
        this.tag = tag;
    }
}

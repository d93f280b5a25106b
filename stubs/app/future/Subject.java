// Stand-in for the annotation type the SchemaRegistrar classes name in their field descriptors, a library
// internal renamed into the app's packages (no registry serves it under this name).
package app.future;

public final class Subject {
}

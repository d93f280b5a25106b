// Stand-in for the encoder context the SchemaRegistrar classes are handed, a library internal renamed into
// the app's packages (no registry serves it under this name); used only as a type.
package app.handler;

public interface Context {
}

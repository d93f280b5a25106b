// Stand-in for the encoder interface the SchemaRegistrar classes implement, a library internal renamed into
// the app's packages (no registry serves it under this name).
package app.handler;

public interface Handler {
    void handle(Object value, Object context);
}

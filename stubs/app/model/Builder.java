// Stand-in for the builder KeyWrapper is made from, a library internal renamed into the app's packages (no
// registry serves it under this name): value holds the key being built.
package app.model;

public class Builder {
    public Object value;
}

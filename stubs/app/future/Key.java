// Stand-in for the key type that KeyWrapper holds, a library internal renamed into the app's packages (no
// registry serves it under this name); used only as a type.
package app.future;

public class Key {
}

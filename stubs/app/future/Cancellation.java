// Stand-in for the cancelled state of a future, a concurrency library internal renamed into the app's
// packages (no registry serves it under this name); tested for only by type.
package app.future;

public final class Cancellation {
}

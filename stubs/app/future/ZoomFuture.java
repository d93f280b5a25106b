// Stand-in for the future a ZoomSuggestionTask fills, a concurrency library internal renamed into the app's
// packages (no registry serves it under this name).
package app.future;

public final class ZoomFuture extends AbstractZoomFuture {
}

// Stand-in for the finished future ZoomSuggestionTask completes its own with, a concurrency library
// internal renamed into the app's packages (no registry serves it under this name): zoom is the zoom applied.
package app.future;

public final class ZoomResult {
    public final Float zoom;

    public ZoomResult(Float zoom) {
        this.zoom = zoom;
    }
}

/*
 * Empty abstract class in app.future; it declares no fields or methods.
 */
package app.future;

public abstract class AbstractMarkerF8 {
}

/*
 * Empty serializable class; LazyLogger synchronizes on an instance of it.
 */
package app.future;

import java.io.Serializable;

public final class LockToken implements Serializable {
}

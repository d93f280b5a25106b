// Stand-in for a collections library's unchangeable map entry, renamed into the app's packages (no
// registry serves it under this name).
package app.future;

import java.util.AbstractMap;

public final class ImmutableEntry extends AbstractMap.SimpleImmutableEntry {
    public ImmutableEntry(Object key, Object value) {
        super(key, value);
    }
}

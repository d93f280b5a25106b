// Stand-in for the map-based multimap that EntryIterator and EntrySetView serve, a collections library
// internal renamed into the app's packages (no registry serves it under this name): map holds each key's
// collection of values, size the count of all values.
package app.future;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiMap {
    public final Map map = new HashMap();
    public int size;

    public Collection createValues() {
        List values = new ArrayList();
        for (Object collection : map.values()) {
            values.addAll((Collection) collection);
        }
        return values;
    }
}

// Stand-in for a multimap's map view, a collections library internal renamed into the app's packages (no
// registry serves it under this name): map is the part of multiMap's map it shows.
package app.future;

import java.util.Iterator;
import java.util.Map;

public class MapView {
    public final MultiMap multiMap;
    public final Map map;

    public MapView(MultiMap multiMap, Map map) {
        this.multiMap = multiMap;
        this.map = map;
    }

    public void clear() {
        Iterator entries = new MapViewEntryIterator(this);
        while (entries.hasNext()) {
            entries.next();
            entries.remove();
        }
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }
}

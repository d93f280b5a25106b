// Stand-in for the entry iterator of a multimap's map view, a collections library internal renamed into
// the app's packages (no registry serves it under this name): remove() also takes the key's values off the
// multimap's count.
package app.future;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapViewEntryIterator implements Iterator {
    public final MapView view;
    public final Iterator entries;
    public Collection current;

    public MapViewEntryIterator(MapView view) {
        this.view = view;
        this.entries = view.map.entrySet().iterator();
    }

    public boolean hasNext() {
        return entries.hasNext();
    }

    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        current = (Collection) entry.getValue();
        return entry;
    }

    public void remove() {
        entries.remove();
        view.multiMap.size -= current.size();
        current.clear();
    }
}

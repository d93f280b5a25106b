/*
 * Entry-set view over a MapView whose map holds one collection per key of a MultiMap. Lookups go
 * to the backing map's entrySet, and a removal drops a key's whole collection while lowering the
 * MultiMap's value count by that collection's size. Bulk removeAll and retainAll first try the
 * general implementations and, when those throw UnsupportedOperationException, fall back to
 * per-entry removal or a retain by key. Size counts keys, not values, and clear, isEmpty and
 * iteration all go through the backing view.
 */
package app.future;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import app.collect.SetUtils;
import app.receiver.StringConcat;

public final class EntrySetView extends AbstractEntrySet {
    public final MapView backing;

    public EntrySetView(MapView backing) {
        this.backing = backing;
    }

    @SuppressWarnings("unchecked")
    public boolean contains(Object o) {
        Collection entries = backing.map.entrySet();
        Objects.requireNonNull(entries);
        try {
            // A wrong-typed or null argument can make the backing set throw; either case is
            // reported as not contained.
            return entries.contains(o);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    public boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return SetUtils.removeAllImpl(this, collection);
        } catch (UnsupportedOperationException e) {
            // Fall back to removing the entries one at a time
            boolean result = false;
            // OR-ing the results makes the method return true when at least one entry was removed.
            for (Object entry : collection) {
                result |= remove(entry);
            }
            return result;
        }
    }

    @SuppressWarnings("unchecked")
    public boolean retainAll(Collection c) {
        Objects.requireNonNull(c);
        try {
            return super.retainAll(c);
        } catch (UnsupportedOperationException e) {
            // Fall back to retaining by key; the set is sized for c's entries at a 0.75 load factor
            int capacity = c.size();
            // Worked sizes: c.size() of 0 gives 1 and 2 gives 3; 6 gives ceil(8.0) = 8 and 7 gives
            // ceil(9.33) = 10; 1073741824 or more gives Integer.MAX_VALUE.
            if (capacity < 3) {
                if (capacity < 0) {
                    // A negative size ends the fallback with IllegalArgumentException.
                    String message = StringConcat.j(capacity, "expectedSize cannot be negative but was: ");
                    throw new IllegalArgumentException(message);
                }
                capacity++;
            } else if (capacity < 1073741824) {
                capacity = (int) Math.ceil(capacity / 0.75);
            } else {
                capacity = Integer.MAX_VALUE;
            }
            Set keys = new HashSet<>(capacity);
            for (Object o : c) {
                // Only elements that are both present in this view and Map.Entry instances add
                // their key.
                if (contains(o) && o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    keys.add(entry.getKey());
                }
            }
            // The key-based retain runs on the object returned by the MultiMap's createValues(),
            // and its result is what this method reports.
            return ((AbstractEntrySet) backing.multiMap.createValues()).retainAll(keys);
        }
    }

    public boolean remove(Object o) {
        // The contains check filters out non-entries and absent entries, so those return false
        // without touching the map.
        if (contains(o)) {
            Map.Entry entry = (Map.Entry) o;
            Objects.requireNonNull(entry);
            Object key = entry.getKey();
            MultiMap multiMap = backing.multiMap;
            Map map = multiMap.map;
            Object removed = null;
            try {
                // Removing by key removes every value stored under that key, not just the entry's
                // single value.
                removed = map.remove(key);
            } catch (ClassCastException | NullPointerException e) {
                // Treated as nothing removed
            }
            Collection values = (Collection) removed;
            if (values != null) {
                // The count is taken before clear so the MultiMap's size drops by the exact number
                // of values removed.
                int count = values.size();
                values.clear();
                multiMap.size -= count;
            }
            // A contained entry reports true even when map.remove returned null or threw.
            return true;
        }
        return false;
    }

    public void clear() {
        backing.clear();
    }

    public int size() {
        // Counts keys of the backing map, not individual values.
        return backing.map.size();
    }

    public boolean isEmpty() {
        return backing.isEmpty();
    }

    public Iterator iterator() {
        return new MapViewEntryIterator(backing);
    }
}

/*
 * Walks every key/value pair of a MultiMap's map of collections and yields one ImmutableEntry per
 * value, so a key with three values appears three times. It steps the outer entry iterator and
 * switches to the next key's collection once the current value iterator is spent. Removal goes
 * through the value iterator, drops the key when its collection empties, and keeps the owner's
 * size count in step.
 */
package app.future;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntryIterator implements Iterator {
    public final MultiMap owner;
    public final Iterator outerIterator;
    public Object currentKey;
    public Collection currentValues;
    public Iterator valueIterator;

    public EntryIterator(MultiMap owner) {
        this.owner = owner;
        this.outerIterator = owner.map.entrySet().iterator();
        currentKey = null;
        currentValues = null;
        // Starting with an empty value iterator makes the first next() load the first key's
        // collection.
        valueIterator = EmptyIterator.INSTANCE;
    }

    public boolean hasNext() {
        return outerIterator.hasNext() || valueIterator.hasNext();
    }

    public Object next() {
        if (!valueIterator.hasNext()) {
            // The current values are used up, so move on to the next key's collection
            Map.Entry mapEntry = (Map.Entry) outerIterator.next();
            currentKey = mapEntry.getKey();
            currentValues = (Collection) mapEntry.getValue();
            valueIterator = currentValues.iterator();
        }
        Object value = valueIterator.next();
        return new ImmutableEntry(currentKey, value);
    }

    /**
     * Only valid after next(); currentValues stays null until a collection has been loaded, which
     * requireNonNull reports.
     */
    public void remove() {
        valueIterator.remove();
        Objects.requireNonNull(currentValues);
        if (currentValues.isEmpty()) {
            outerIterator.remove();
        }
        // The owner's size counts values rather than keys, so each single removal lowers it by
        // one.
        owner.size--;
    }
}

// Stand-in for a collections library's set helper, renamed into the app's packages (no registry serves it
// under this name): removes every element of the collection from the set.
package app.collect;

import java.util.Collection;
import java.util.Set;

public final class SetUtils {
    private SetUtils() {
    }

    public static boolean removeAllImpl(Set set, Collection collection) {
        boolean changed = false;
        for (Object element : collection) {
            changed |= set.remove(element);
        }
        return changed;
    }
}

// Stand-in for the entry set base of a multimap's map view, a collections library internal renamed into
// the app's packages (no registry serves it under this name).
package app.future;

import java.util.AbstractSet;

public abstract class AbstractEntrySet extends AbstractSet {
}

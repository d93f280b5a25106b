/*
 * Resolves the java.util.logging Logger named after the owning class only on the first getLogger
 * call and caches it. A volatile field plus a lock-guarded second check lets later calls return
 * the cached logger without taking the lock.
 */
package app.future;

import java.util.logging.Logger;

public final class LazyLogger {
    public final String name;
    public volatile Logger logger;
    public final LockToken lock = new LockToken();

    public LazyLogger(Class ownerOfLogger) {
        name = ownerOfLogger.getName();
    }

    public Logger getLogger() {
        // Reading the volatile field once into a local keeps the fast path to a single volatile
        // read.
        Logger result = logger;
        if (result != null) {
            return result;
        }
        synchronized (lock) {
            // A second check under the lock stops two racing threads from each storing a lookup.
            if (logger == null) {
                return logger = Logger.getLogger(name);
            }
            return logger;
        }
    }
}

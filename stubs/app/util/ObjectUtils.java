// Stand-in for a library's null-safe equality helper, renamed into the app's packages (no registry serves
// it under this name).
package app.util;

import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

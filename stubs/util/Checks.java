// Stand-in for a Play services precondition helper known here only by an obfuscated name (no registry
// serves it under this name): throws NullPointerException on null.
package util;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        return Objects.requireNonNull(value);
    }
}

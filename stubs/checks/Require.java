// Stand-in for Play services' precondition helper, known here only by an obfuscated name (no registry serves
// it under this name): the real Preconditions checks.
package checks;

import com.google.android.gms.common.internal.Preconditions;

public final class Require {
    private Require() {
    }

    public static void isTrue(boolean condition, String message) {
        Preconditions.checkArgument(condition, message);
    }

    public static <T> T notNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}

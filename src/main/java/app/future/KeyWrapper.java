/*
 * Wraps the Key taken from a Builder's value so equality and hashing depend on that key alone. Two
 * wrappers with equal keys, checked through ObjectUtils.equal, are equal and share a hash code,
 * which lets them act as keys in hash-based collections.
 */
package app.future;

import app.model.Builder;
import app.util.ObjectUtils;
import java.util.Arrays;

public final class KeyWrapper {
    public final Key key;

    public KeyWrapper(Builder builder) {
        key = (Key) builder.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyWrapper)) {
            return false;
        }
        KeyWrapper other = (KeyWrapper) obj;
        return ObjectUtils.equal(key, other.key);
    }

    @Override
    public int hashCode() {
        // Hashing a one-element array yields 31 + key.hashCode(), or 31 when the key is null.
        return Arrays.hashCode(new Object[] {key});
    }
}

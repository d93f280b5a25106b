package app.receiver;

import java.util.AbstractMap;
import java.util.Objects;

/**
 * Shared helpers the compiled code calls in place of inline code: string building, and the pairing
 * and null checks the SchemaRegistrar classes use to build their field descriptors.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String j(int number, String text) {
        return text + number;
    }

    /** Pairs a property type with the value it describes. */
    public static Object s(Class<?> type, Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(type, value);
    }

    /** Pairs a descriptor with its nesting level. */
    public static Object h(Object descriptor, int level) {
        return new AbstractMap.SimpleImmutableEntry<>(descriptor, level);
    }

    public static void y(Object descriptor) {
        Objects.requireNonNull(descriptor);
    }

    public static void x(Object value) {
        Objects.requireNonNull(value);
    }
}

package app.receiver;

public final class StringConcat {

    private StringConcat() {
    }

    public static String wrap(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}

/*
 * Singleton Handler whose static initializer, run once at class initialization, calls
 * StringConcat.y on a chain built from Descriptor(1) by seven StringConcat.s calls on
 * Subject.class joined by StringConcat.h with arguments 2 through 7.
 */
package app.future;

import app.handler.Context;
import app.handler.Handler;
import app.receiver.StringConcat;

public final class SchemaRegistrar1 implements Handler {
    public static final SchemaRegistrar1 instance = new SchemaRegistrar1();

    static {
        StringConcat.y(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, new Descriptor(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override // app.handler.Handler
    public final void handle(Object method, Object context) {
        StringConcat.x(method);
        Context ctx = (Context) context;
        // throw null raises NullPointerException, so handle never returns normally.
        throw null;
    }
}

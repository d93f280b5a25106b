/*
 * Singleton Handler whose static initializer passes to StringConcat.y two StringConcat.s calls on
 * Subject.class over Descriptor(1), joined by StringConcat.h with 2.
 */
package app.future;

import app.handler.Context;
import app.handler.Handler;
import app.receiver.StringConcat;

public final class SchemaRegistrar3b implements Handler {
    public static final SchemaRegistrar3b instance = new SchemaRegistrar3b();

    static {
        StringConcat.y(StringConcat.s(Subject.class, StringConcat.h(StringConcat.s(Subject.class, new Descriptor(1)), 2)));
    }

    @Override // app.handler.Handler
    public final void handle(Object method, Object context) {
        StringConcat.x(method);
        Context ctx = (Context) context;
        // throw null raises NullPointerException, so handle never returns normally.
        throw null;
    }
}

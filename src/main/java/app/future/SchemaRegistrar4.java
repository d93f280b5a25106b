/*
 * Singleton Handler whose static initializer passes StringConcat.s of Subject.class and
 * Descriptor(1) to StringConcat.y.
 */
package app.future;

import app.handler.Context;
import app.handler.Handler;
import app.receiver.StringConcat;

public final class SchemaRegistrar4 implements Handler {
    public static final SchemaRegistrar4 instance = new SchemaRegistrar4();

    static {
        StringConcat.y(StringConcat.s(Subject.class, new Descriptor(1)));
    }

    @Override // app.handler.Handler
    public final void handle(Object method, Object context) {
        StringConcat.x(method);
        Context ctx = (Context) context;
        // throw null raises NullPointerException, so handle never returns normally.
        throw null;
    }
}
